/*
 * Enables or disables the app's NotificationListenerService component through PackageManager. It
 * does nothing for a null context and swallows any failure.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.selvanix.yzl.service.NotificationListenerService;

public final class NotificationListenerUtils {
    public static final void setListenerEnabled(Context context, boolean z) {
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // setComponentEnabledSetting stores the new state for the component, so it
                    // lasts until it is set again.
                    packageManager.setComponentEnabledSetting(new ComponentName(context, NotificationListenerService.class), z ? 1 : 2, 1);
                }
            } catch (Exception unused) {
            }
        }
    }
}
