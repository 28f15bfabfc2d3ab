/*
 * Receives the interval value picked in AudioFragment's interval dialog, marks the dialog's
 * confirm button checked, then passes the value to the view model as the new frequency.
 */
package ad.ui;

import com.selvanix.yzl.model.AudioViewModel;
import com.selvanix.yzl.view.AnConfirmButton;

import app.ui.dialog.AudioIntervalDialog;
import app.ui.dialog.IntValueListener;

public final class CancelClickListener implements IntValueListener {
   public final AudioFragment owner;

   public CancelClickListener(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onSelected(int value) {
      AudioIntervalDialog dialog = this.owner.pendingDialog;
      if (dialog != null) {
         AnConfirmButton button = dialog.confirmButton;
         if (button != null) {
            int zeroValue = AnConfirmButton.ZERO_VALUE;
            button.setChecked(true, Boolean.TRUE);
         }
      }

      // The frequency is still sent when the dialog or its button is gone; only a missing view
      // model skips it.
      AudioViewModel viewModel = this.owner.viewModel;
      if (viewModel != null) {
         viewModel.setFrequency(value);
      }

   }
}
