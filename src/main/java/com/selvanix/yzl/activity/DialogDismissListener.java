package com.selvanix.yzl.activity;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;

/**
 * Closes the permission dialog on its confirm click and does nothing else.
 */
public final class DialogDismissListener implements OnResultListener {
    @Override
    public void onResult(ConfirmActionDialog dialog) {
        dialog.dismiss();
    }
}
