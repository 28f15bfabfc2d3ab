/*
 * Rx success handler for a password change: it resets the dialog's cancel settings and confirm
 * button, and opens LoginActivity as a fresh task when LoginManager reports a successful logout.
 * The success toast and the dismiss run in both cases.
 */
package app.ui.dialog;

import android.content.Intent;
import android.widget.Toast;

import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordSuccessConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final ChangePasswordDialog dialog;

    public ChangePasswordSuccessConsumer(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object result) {
        ChangePasswordDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton button = dialog.confirmButton;
        if (button != null) {
            button.setChecked(false, Boolean.TRUE);
        }

        // A false result from logout skips only the navigation; the toast and dismiss below still
        // run.
        if (LoginManager.INSTANCE.logout()) {
            Intent intent = new Intent(dialog.getContext(), LoginActivity.class);
            // The login screen replaces the whole back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dialog.getContext().startActivity(intent);
        }

        Toast.makeText(dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
