/*
 * Runs when the user confirms turning out-play broadcasting off: marks the confirm dialog busy,
 * then asks AudioFragment's view model to switch it off.
 */
package ad.ui;

import com.selvanix.yzl.model.AudioViewModel;

import app.ui.dialog.OnResultListener;
import app.ui.dialog.ConfirmActionDialog;

public final class OutPlayConfirmListener implements OnResultListener {
   public final AudioFragment owner;

   public OutPlayConfirmListener(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(ConfirmActionDialog dialog) {
      ConfirmActionDialog.setBusy$default(dialog, true, null, 2);
      AudioViewModel viewModel = this.owner.viewModel;
      if (viewModel != null) {
         viewModel.setOutAudioSwitch(false);
      }

   }
}
