/*
 * Opens the audio editor from the audio depository screen after logging event A063. The store's
 * timer switch, read from DeviceInfoManager's current device info, decides both Intent extras: the
 * int mode and the boolean playMode.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.activity.AudioEditActivity;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

import kotlin.jvm.internal.Intrinsics;

public final class EditAudioClickListener implements View.OnClickListener {
    public final AudioDepositoryActivity activity;

    public EditAudioClickListener(AudioDepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        AudioDepositoryActivity this_ = activity;
        int INITIAL_CODE = AudioDepositoryActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter("A063", "type");
        // If Application.appContext is unset, throwUninitializedPropertyAccessException throws and
        // the editor is not opened.
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        String label = "A063";
        StatService.onEvent(context, label, "");
        Intent intent = new Intent(this_, AudioEditActivity.class);
        DeviceInfoManager deviceInfoManager = DeviceInfoManager.INSTANCE;
        // A missing manager, device info, store or timer switch makes the chain yield null.
        DeviceInfoBean deviceInfo = deviceInfoManager == null ? null : deviceInfoManager.getDeviceInfo();
        DeviceInfoBean.StoreBean store_ = deviceInfo != null ? deviceInfo.getStore() : null;
        Integer _int = store_ == null ? null : store_.getTimerSwitch();
        // Only a timer switch of exactly 1 gives mode 1002; null or any other value, such as 0,
        // gives 1001.
        int mode = _int == null || _int != 1 ? 1001 : 1002;
        intent.putExtra("mode", mode);
        DeviceInfoBean deviceInfo2 = deviceInfoManager == null ? null : deviceInfoManager.getDeviceInfo();
        DeviceInfoBean.StoreBean store_2 = deviceInfo2 != null ? deviceInfo2.getStore() : null;
        Integer timerSwitch_ = store_2 != null ? store_2.getTimerSwitch() : null;
        // The device info is fetched again here; playMode follows the same rule, so timerSwitch 1
        // gives mode 1002 with playMode true.
        boolean playMode = timerSwitch_ != null && timerSwitch_ == 1;
        intent.putExtra("playMode", playMode);
        this_.startActivity(intent);
    }
}
