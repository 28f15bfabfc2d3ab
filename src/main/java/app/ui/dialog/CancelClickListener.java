/*
 * Closes the contact name dialog when its cancel view is clicked, with no other state change.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ChangeContactNameDialog dialog;

    public CancelClickListener(ChangeContactNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
