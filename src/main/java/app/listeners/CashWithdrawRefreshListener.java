/*
 * When the dialog action is confirmed, reloads score info through the cash-withdraw activity's
 * view model; if that view model is still null, the confirmation does nothing.
 */
package app.listeners;

import app.ui.dialog.ActionCallback;
import com.selvanix.yzl.activity.CashWithdrawActivity;
import com.selvanix.yzl.model.CashWithdrawViewModel;

public final class CashWithdrawRefreshListener implements ActionCallback {

  public final CashWithdrawActivity activity;

  public CashWithdrawRefreshListener(CashWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    CashWithdrawViewModel cashWithdrawViewModel = this.activity.viewModel;
    if (cashWithdrawViewModel != null) {
      cashWithdrawViewModel.getScoreInfo();
    }
  }
}
