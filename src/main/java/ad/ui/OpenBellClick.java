/*
 * Shows the interval dialog for AudioFragment's open-bell setting, creating it on the first click
 * and caching it in the fragment's pendingDialog so later clicks reuse it. Before each showing,
 * the dialog's selection is reset to the interval stored in the cached device info, or to 0 when
 * any part of that info is missing.
 */
package ad.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.OpenBellInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

import app.ui.dialog.AudioIntervalDialog;

public final class OpenBellClick implements View.OnClickListener {
   public final AudioFragment owner;

   public OpenBellClick(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      AudioFragment fragment = this.owner;
      int mode = AudioFragment.INITIAL_MODE;
      AudioIntervalDialog existing = fragment.pendingDialog;
      OpenBellInfoBean openBellInfo = null;
      if (existing == null) {
         FragmentActivity activity = fragment.getActivity();
         AudioIntervalDialog created;
         // Without an attached activity no dialog is built and pendingDialog stays null, so
         // nothing is shown and the next click tries again.
         if (activity == null) {
            created = null;
         } else {
            created = new AudioIntervalDialog(activity);
            // This listener passes a picked interval back to the fragment's view model as the
            // frequency.
            created.listener = new CancelClickListener(fragment);
         }

         fragment.pendingDialog = created;
      }

      AudioIntervalDialog dialog = fragment.pendingDialog;
      if (dialog != null) {
         DeviceInfoManager manager = DeviceInfoManager.INSTANCE;
         if (manager != null) {
            DeviceInfoBean deviceInfo = manager.getDeviceInfo();
            if (deviceInfo != null) {
               openBellInfo = deviceInfo.getOpenBellInfo();
            }
         }

         int interval = 0;
         if (openBellInfo != null) {
            Integer value = openBellInfo.getInterval();
            if (value != null) {
               interval = value;
            }
         }

         dialog.updateSelection(interval);
      }

      Dialog shown = fragment.pendingDialog;
      if (shown != null) {
         shown.show();
      }

   }
}
