/*
 * Opens the audio text editor for the out-play broadcast from AudioFragment, but only while the
 * cached out-play switch status is 1; otherwise a short toast asks the user to turn that broadcast
 * on first. The editor receives the current template id and text taken from the cached device
 * info.
 */
package ad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selvanix.yzl.activity.AudioEditActivity;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

public final class OutPlayEditClick implements View.OnClickListener {
   public final AudioFragment owner;

   public OutPlayEditClick(AudioFragment owner) {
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

      Integer outPlaySwitchStatus;
      readStatus: {
         if (deviceInfo != null) {
            DeviceInfoBean.InfoBean info = deviceInfo.getInfo();
            if (info != null) {
               outPlaySwitchStatus = info.getOutPlaySwitchStatus();
               break readStatus;
            }
         }

         // A missing manager, device info or info block leaves the status null, which leads to the
         // toast.
         outPlaySwitchStatus = null;
      }

      if (outPlaySwitchStatus != null && outPlaySwitchStatus == 1) {
         // Only reached with a non-null manager, since a null manager makes the status null; the
         // info is fetched from it again here.
         deviceInfo = manager.getDeviceInfo();
         DeviceInfoBean.InfoBean info;
         if (deviceInfo == null) {
            info = null;
         } else {
            info = deviceInfo.getInfo();
         }

         Intent intent = new Intent(fragment.getActivity(), AudioEditActivity.class);
         // The editor gets mode 1003 and a maxContentLength of 50 as fixed values.
         intent.putExtra("mode", 1003);
         intent.putExtra("maxContentLength", 50);
         Integer templateId;
         if (info != null) {
            templateId = info.getOutAudioTemplateId();
         } else {
            templateId = null;
         }

         intent.putExtra("templateId", templateId);
         String content;
         if (info != null) {
            content = info.getOutPlayAudioContent();
         } else {
            content = null;
         }

         String audioContent = content;
         // A null text becomes an empty string so the editor always receives a String extra; the
         // template id may still be null.
         if (content == null) {
            audioContent = "";
         }

         intent.putExtra("audioContent", audioContent);
         fragment.startActivity(intent);
      } else {
         Toast.makeText(fragment.getContext(), (CharSequence)"请先开启离店播报", Toast.LENGTH_SHORT).show();
      }

   }
}
