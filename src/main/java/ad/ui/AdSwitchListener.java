/*
 * Intercepts flips of the ad switch so that a change only takes effect after confirmation. The
 * switch is first put back to its old position without firing events. Enabling is then refused
 * with a toast when the fragment has no ads. Otherwise the fragment's shared confirm dialog is
 * created on first use, given a message for the requested state and an AdSwitchConfirmListener
 * carrying that state, and shown.
 */
package ad.ui;

import android.widget.Toast;

import com.selvanix.yzl.R;

import kotlin.jvm.internal.Intrinsics;

public final class
AdSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final AdFragment adFragment;

    public AdSwitchListener(AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean z) {
        AdFragment adFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        android.view.View view = adFragment.getView();
        // The switch is looked up from the fragment's root view on each change; if there is no
        // view, nothing is reverted, but the dialog path still runs.
        com.selvanix.yzl.view.SwitchButton switchButton = (com.selvanix.yzl.view.SwitchButton) (view == null ? null : view.findViewById(R.id.adSwitch));
        // revert the switch; the new state is applied only after the dialog is confirmed
        if (switchButton != null) {
            switchButton.setCheckedNoEvent(!z);
        }
        java.util.List<com.selvanix.yzl.entity.AdBean> list = adFragment.adList;
        boolean z2 = true;
        // z2 is true when adList is null or empty.
        if (list != null && !list.isEmpty()) {
            z2 = false;
        }
        // Only turning ads on is refused without ads; turning them off with an empty list still
        // asks for confirmation.
        if (z2 && z) {
            Toast.makeText(adFragment.getActivity(), "未添加广告音频,无法开启", Toast.LENGTH_SHORT).show();
        } else {
            String str = !z ? "关闭音频广告，门店不播报广告内容，无法获得额外广告收益" : "开启音频广告可获得广告收益，设备将播报\"自定义内容+广告内容\"";
            app.ui.dialog.OnResultListener on = new AdSwitchConfirmListener(z, adFragment);
            // The dialog is built once and kept in loadingDialog. Later flips reuse it and
            // overwrite its title, content and callback, so the callback carries the latest
            // requested state. With no host activity, the dialog stays null and nothing is shown.
            if (adFragment.loadingDialog == null) {
                androidx.appcompat.app.AppCompatActivity baseActivity = adFragment.hostActivity;
                adFragment.loadingDialog = baseActivity == null ? null : new app.ui.dialog.ConfirmActionDialog(baseActivity, null, null, 6);
            }
            app.ui.dialog.ConfirmActionDialog dismissableDialog = adFragment.loadingDialog;
            if (dismissableDialog != null) {
                dismissableDialog.setTitle("提示");
            }
            app.ui.dialog.ConfirmActionDialog dismissableDialog2 = adFragment.loadingDialog;
            if (dismissableDialog2 != null) {
                dismissableDialog2.setContent(str, null);
            }
            app.ui.dialog.ConfirmActionDialog dismissableDialog3 = adFragment.loadingDialog;
            if (dismissableDialog3 != null) {
                dismissableDialog3.callback = on;
            }
            if (dismissableDialog3 != null) {
                dismissableDialog3.show();
            }
        }
    }
}
