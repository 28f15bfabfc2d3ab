/*
 * Date callback from a DataExportDialog that sets the date as HistoryBusinessActivity's data
 * title, asks the view model for that month's data, then dismisses the dialog.
 */
package app.listeners;

import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.model.HistoryBusinessViewModel;

import app.ui.dialog.DataExportDialog;
import app.ui.dialog.TextResultCallback;

public final class HistoryDateListener implements TextResultCallback {

    public final HistoryBusinessActivity activity;

    public final DataExportDialog dialog;

    public HistoryDateListener(HistoryBusinessActivity activity, DataExportDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String date) {
        HistoryBusinessActivity activity = this.activity;
        activity.setDataTitle(date);
        HistoryBusinessViewModel viewModel = this.activity.viewModel;
        // A null view model skips only the fetch; the title still changes and the dialog still
        // closes.
        if (viewModel != null) {
            viewModel.getMonthData(date);
        }
        dialog.dismiss();
    }
}
