/*
 * Passes one export entry's raw date string to the dialog's current listener when that entry is
 * clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class ExportItemClickListener implements View.OnClickListener {
    public final DataExportDialog dialog;
    public final String it;

    public ExportItemClickListener(DataExportDialog dialog, String it) {
        this.dialog = dialog;
        this.it = it;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after the dialog was built is still used.
        TextResultCallback listener = dialog.listener;
        if (listener != null) {
            listener.onResult(it);
        }
    }
}
