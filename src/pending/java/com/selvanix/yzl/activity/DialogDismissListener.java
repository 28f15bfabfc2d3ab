package com.selvanix.yzl.activity;

import app.main.common.dialog.DialogListener;
import app.main.common.dialog.PermissionDialog;

/**
 * Closes the permission dialog on its dismiss click and does nothing else.
 */
public final class DialogDismissListener implements DialogListener {
    @Override
    public void onDismissClick(PermissionDialog dialog) {
        dialog.dismiss();
    }
}
