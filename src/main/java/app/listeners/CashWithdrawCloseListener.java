/*
 * Click handler that finishes the CashWithdrawRecordActivity passed to its constructor; the
 * clicked view is never read, so any view it is set on closes that screen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.activity.CashWithdrawRecordActivity;

public final class CashWithdrawCloseListener implements View.OnClickListener {

    public final CashWithdrawRecordActivity activity;

    public CashWithdrawCloseListener(CashWithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.finish();
    }
}
