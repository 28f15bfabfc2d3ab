/*
 * Dialog dismiss listener for the business history screen; when the dialog closes, it calls
 * animateExcelTips(false) on the held activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selvanix.yzl.activity.HistoryBusinessActivity;

public final class HistoryDismissListener implements DialogInterface.OnDismissListener {
    public final HistoryBusinessActivity activity;

    public HistoryDismissListener(HistoryBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        this.activity.animateExcelTips(false);
    }
}
