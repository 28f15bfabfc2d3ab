/*
 * Toggles out-play broadcasting from AudioFragment, following the same pattern as the in-store
 * toggle. With a cached status of 1 the user must confirm before it is switched off, and
 * OutPlayConfirmListener sends the off request; any other or missing status shows a loading dialog
 * and requests switching on right away.
 */
package ad.ui;

import android.view.View;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.model.AudioViewModel;

public final class OutPlayToggleClick implements View.OnClickListener {
   public final AudioFragment owner;

   public OutPlayToggleClick(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      AudioFragment fragment = this.owner;
      int mode = AudioFragment.INITIAL_MODE;
      // bindOutAudioSwitch runs on every click, before the status is read.
      fragment.bindOutAudioSwitch();
      DeviceInfoManager manager = DeviceInfoManager.INSTANCE;
      DeviceInfoBean deviceInfo;
      if (manager == null) {
         deviceInfo = null;
      } else {
         deviceInfo = manager.getDeviceInfo();
      }

      Integer outPlaySwitchStatus;
      readStatus: {
         if (deviceInfo != null) {
            DeviceInfoBean.InfoBean info = deviceInfo.getInfo();
            if (info != null) {
               outPlaySwitchStatus = info.getOutPlaySwitchStatus();
               break readStatus;
            }
         }

         outPlaySwitchStatus = null;
      }

      // A null status, from missing device info or a missing info block, counts as off and so
      // takes the switch-on path.
      boolean enabled = false;
      if (outPlaySwitchStatus != null) {
         if (outPlaySwitchStatus == 1) {
            enabled = true;
         }
      }

      if (enabled) {
         fragment.showConfirmDialog("关闭离店播报", (CharSequence)"仅双向传感器（区分进出）可使用，关闭后客人离店将不播报", new OutPlayConfirmListener(fragment));
      } else {
         fragment.showLoadingDialog("正在开启离店播报");
         AudioViewModel viewModel = fragment.viewModel;
         if (viewModel != null) {
            viewModel.setOutAudioSwitch(true);
         }
      }

   }
}
