/*
 * Forwards a confirm click to the ContentDialog's ItemSelectListener, passing the dialog itself.
 * The listener field is read on each click, so it may be assigned after the button is wired. A
 * null listener makes the click a no-op that also leaves the dialog open.
 */
package app.ui.dialog;

import android.view.View;

public final class ContentConfirmClickListener implements View.OnClickListener {
    public final ContentDialog dialog;

    public ContentConfirmClickListener(ContentDialog contentDialog) {
        this.dialog = contentDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentDialog dialog = this.dialog;
        ItemSelectListener listener = dialog.listener;
        if (listener != null) {
            listener.onItem(dialog);
        }
    }
}
