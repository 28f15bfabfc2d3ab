/*
 * Dismisses the data export dialog when its cancel button is clicked, without calling the export
 * listener.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final DataExportDialog dialog;

    public DismissClickListener2(DataExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
