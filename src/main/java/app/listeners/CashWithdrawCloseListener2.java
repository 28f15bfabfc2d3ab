/*
 * Click listener that finishes the cash withdraw activity it was built with, closing that screen
 * whenever the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.CashWithdrawActivity;

public final class CashWithdrawCloseListener2 implements View.OnClickListener {
    public final CashWithdrawActivity activity;

    public CashWithdrawCloseListener2(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
