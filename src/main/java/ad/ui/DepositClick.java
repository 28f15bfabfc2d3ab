/*
 * Opens the audio depository screen from AudioFragment, but only while the device's cached
 * in-store switch status is 1; otherwise a short toast asks the user to turn in-store broadcasting
 * on first.
 */
package ad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

public final class DepositClick implements View.OnClickListener {
   public final AudioFragment owner;

   public DepositClick(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      Fragment fragment = this.owner;
      int mode = AudioFragment.INITIAL_MODE;
      DeviceInfoManager manager = DeviceInfoManager.INSTANCE;
      DeviceInfoBean deviceInfo;
      if (manager == null) {
         deviceInfo = null;
      } else {
         deviceInfo = manager.getDeviceInfo();
      }

      Integer switchStatus = null;
      if (deviceInfo != null) {
         DeviceInfoBean.InfoBean info = deviceInfo.getInfo();
         if (info != null) {
            switchStatus = info.getSwitchStatus();
         }
      }

      // A missing manager, device info, info block or status counts as off, so any gap in the
      // cached data leads to the toast, not the screen.
      if (switchStatus != null && switchStatus == 1) {
         fragment.startActivity(new Intent(fragment.getContext(), AudioDepositoryActivity.class));
      } else {
         Toast.makeText(fragment.getContext(), (CharSequence)"请先开启进店播报", Toast.LENGTH_SHORT).show();
      }

   }
}
