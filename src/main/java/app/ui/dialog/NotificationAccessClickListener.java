/*
 * Opens the system screen that grants notification listener access.
 */
package app.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class NotificationAccessClickListener implements View.OnClickListener {
    public final PaymentServiceDialog dialog;

    public NotificationAccessClickListener(PaymentServiceDialog paymentServiceDialog) {
        this.dialog = paymentServiceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentServiceDialog paymentServiceDialog = this.dialog;
        Context context = paymentServiceDialog.getContext();
        try {
            // The public settings action is tried first. Only an ActivityNotFoundException moves
            // on to the explicit component below; other exceptions from this attempt are not
            // caught here.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(268435456);
            // A null context skips the launch without an error.
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException unused) {
            try {
                Intent intent2 = new Intent();
                intent2.addFlags(268435456);
                // The fallback names the settings activity class directly and asks for the
                // notification-access fragment through an extra. Any failure here is swallowed, so
                // the click may open nothing.
                intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent2.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                if (context != null) {
                    context.startActivity(intent2);
                }
            } catch (Exception unused2) {
            }
        }
    }
}
