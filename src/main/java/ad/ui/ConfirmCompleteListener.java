/*
 * When the payment service dialog reports completion, refreshes the payment broadcast tips shown
 * by its MeFragment.
 */
package ad.ui;

import app.ui.dialog.CompletionCallback;

public final class ConfirmCompleteListener implements CompletionCallback {
   public final MeFragment owner;

   public ConfirmCompleteListener(MeFragment owner) {
      this.owner = owner;
   }

   @Override
   public void complete() {
      MeFragment fragment = this.owner;
      int value = MeFragment.DEFAULT_VALUE;
      fragment.refreshPaymentBroadcastTips();
   }
}
