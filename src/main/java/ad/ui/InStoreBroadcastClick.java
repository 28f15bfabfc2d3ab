/*
 * Toggles in-store broadcasting from AudioFragment based on the cached device switch status. When
 * the status is 1 the switch is treated as on, and the user must confirm before it is turned off,
 * with part of the warning text colored; InStoreConfirmListener then sends the off request.
 * Otherwise a loading dialog appears and the view model is asked to switch it on at once.
 */
package ad.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.model.AudioViewModel;

public final class InStoreBroadcastClick implements View.OnClickListener {
   public final AudioFragment owner;

   public InStoreBroadcastClick(AudioFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      AudioFragment fragment = this.owner;
      int mode = AudioFragment.INITIAL_MODE;
      // bindInAudioSwitch runs on every click, before the status is read.
      fragment.bindInAudioSwitch();
      DeviceInfoManager manager = DeviceInfoManager.INSTANCE;
      DeviceInfoBean deviceInfo;
      if (manager == null) {
         deviceInfo = null;
      } else {
         deviceInfo = manager.getDeviceInfo();
      }

      Integer switchStatus;
      readStatus: {
         if (deviceInfo != null) {
            DeviceInfoBean.InfoBean info = deviceInfo.getInfo();
            if (info != null) {
               switchStatus = info.getSwitchStatus();
               break readStatus;
            }
         }

         // Reached when device info or its info block is missing, leaving the status null and so
         // treated as off.
         switchStatus = null;
      }

      boolean enabled;
      if (switchStatus != null && switchStatus == 1) {
         enabled = true;
      } else {
         enabled = false;
      }

      if (enabled) {
         CharSequence message = (CharSequence)"关闭后设备将不播报文字内容，请确保提示声已打开，否则设备将完全静音";
         SpannableStringBuilder highlighted = null;

         try {
            // color the reminder part of the message red
            SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence)"关闭后设备将不播报文字内容，请确保提示声已打开，否则设备将完全静音");
            int start = kotlin.text.StringsKt.indexOf((CharSequence)"关闭后设备将不播报文字内容，请确保提示声已打开，否则设备将完全静音", "请确保提示声已打开", 0, false);
            // The span covers the 9 characters of the searched phrase, and flag 33 is
            // SPAN_INCLUSIVE_EXCLUSIVE; if the phrase were not found, indexOf gives -1, setSpan
            // throws, and the catch keeps highlighted null so the plain message is used.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), start, start + 9, 33);
            highlighted = builder;
         } catch (Exception ignored) {
         }

         if (highlighted != null) {
            message = (CharSequence)highlighted;
         }

         fragment.showConfirmDialog("关闭进店播报", message, new InStoreConfirmListener(fragment));
      } else {
         fragment.showLoadingDialog("正在开启进店播报");
         AudioViewModel viewModel = fragment.viewModel;
         if (viewModel != null) {
            viewModel.setInAudioSwitch(true);
         }
      }

   }
}
