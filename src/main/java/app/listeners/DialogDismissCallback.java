/*
 * Item callback that only dismisses the content dialog that reported the selection.
 */
package app.listeners;

import app.ui.dialog.ContentDialog;
import app.ui.dialog.ItemSelectListener;

public final class DialogDismissCallback implements ItemSelectListener {
    @Override
    public void onItem(ContentDialog dialog) {
        dialog.dismiss();
    }
}
