/*
 * On click, shows a confirmation dialog over the store info activity, with a LogoutConfirm
 * callback that holds both the dialog and the activity. This handler only shows the prompt; the
 * callback acts on the answer.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.StoreInfoActivity;

import app.ui.dialog.ConfirmActionDialog;

public final class StoreLogoutClickListener implements View.OnClickListener {

    public final StoreInfoActivity activity;

    public StoreLogoutClickListener(StoreInfoActivity storeInfoActivity) {
        this.activity = storeInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        StoreInfoActivity activity = this.activity;
        ConfirmActionDialog dialog = new ConfirmActionDialog(activity, null, null, 6);
        dialog.setTitle("\u63d0\u793a");
        dialog.setContent("\u662f\u5426\u9000\u51fa\u767b\u5f55", null);
        dialog.callback = new LogoutConfirm(dialog, activity);
        // Shown with no isShowing check, so each click creates and shows another dialog.
        dialog.show();
    }

}
