package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.HistoryBusinessActivity;

import java.util.List;

import app.ui.dialog.DataExportDialog;

/**
 * Opens the export dialog for the list given at construction.
 */
public final class HistoryListClickListener implements View.OnClickListener {

    public final HistoryBusinessActivity activity;

    public final List items;

    public HistoryListClickListener(HistoryBusinessActivity historyBusinessActivity, List list) {
        this.activity = historyBusinessActivity;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        HistoryBusinessActivity activity = this.activity;
        List items = this.items;
        // The tips arrow turns first, and the dismiss listener (which turns it back) is attached
        // before show so that no dismissal is missed.
        activity.animateExcelTips(true);
        DataExportDialog dialog = new DataExportDialog(activity, items);
        dialog.listener = new HistoryDateListener(activity, dialog);
        dialog.setOnDismissListener(new HistoryDismissListener(activity));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
