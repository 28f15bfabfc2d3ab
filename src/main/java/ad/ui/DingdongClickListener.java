/*
 * Opens the prompt-sound picker for the audio fragment with the device's current prompt
 * preselected. The picker is created once per fragment, loaded with dingdongList, wired to
 * DingdongSelectListener and kept in popupDialog for reuse. Each click reads the prompt code from
 * DeviceInfoManager's device info and builds a DingdongBean to select.
 */
package ad.ui;

import android.text.TextUtils;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

import app.ui.dialog.DingdongPickerDialog;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class
DingdongClickListener implements android.view.View.OnClickListener {
    public final AudioFragment audioFragment;

    public DingdongClickListener(AudioFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        AudioFragment audioFragment = this.audioFragment;
        Intrinsics.checkNotNullParameter(audioFragment, "this$0");
        // The picker is created only on the first click; a later change to dingdongList does not
        // reach an existing picker through this path.
        if (audioFragment.popupDialog == null) {
            FragmentActivity activity = audioFragment.getActivity();
            DingdongPickerDialog newDialog;
            if (activity == null) {
                newDialog = null;
            } else {
                newDialog = new DingdongPickerDialog(activity);
                DingdongPickerDialog.setDingdongBeans(newDialog, audioFragment.dingdongList);
                newDialog.listener = new DingdongSelectListener(audioFragment);
            }
            audioFragment.popupDialog = newDialog;
        }
        // A missing link anywhere in device info, info and promptCode yields "", which selects the
        // "off" entry.
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.InfoBean info = deviceInfo == null ? null : deviceInfo.getInfo();
        String promptCode = info == null ? null : info.getPromptCode();
        if (promptCode == null) {
            promptCode = "";
        }
        // preselect the device's current prompt, or "off" when none is set
        com.selvanix.yzl.entity.DingdongBean dingdongBean = null;
        if (TextUtils.isEmpty(promptCode)) {
            if (audioFragment.popupDialog != null) {
                // The "off" entry carries the code -1 and the label 关闭 ("off").
                dingdongBean = new com.selvanix.yzl.entity.DingdongBean();
                dingdongBean.setContent("关闭");
                dingdongBean.setCode("-1");
            }
        } else if (audioFragment.popupDialog != null) {
            dingdongBean = new com.selvanix.yzl.entity.DingdongBean();
            // For an existing prompt, only the code is set and the content stays empty, while the
            // "off" entry carries a label.
            dingdongBean.setContent("");
            dingdongBean.setCode(promptCode);
        }
        DingdongPickerDialog dingdongPickerDialog = audioFragment.popupDialog;
        if (dingdongPickerDialog != null) {
            // With no picker, which happens when there was no activity at the first click,
            // dingdongBean stays null and nothing is selected or shown.
            dingdongPickerDialog.selectBean(dingdongBean);
        }
        android.app.Dialog dialog = audioFragment.popupDialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
