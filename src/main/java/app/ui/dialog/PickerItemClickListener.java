/*
 * Click handler that, unless the ConfirmActionDialog is marked busy, passes that dialog to its
 * result callback; it never dismisses the dialog itself.
 */
package app.ui.dialog;

import android.view.View;

public final class PickerItemClickListener implements View.OnClickListener {
    public final ConfirmActionDialog target;


    public PickerItemClickListener(ConfirmActionDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ConfirmActionDialog dialog = target;
        if (!dialog.busy) {
            OnResultListener callback = dialog.callback;
            if (callback != null) {
                callback.onResult(dialog);
            }

        }
    }
}
