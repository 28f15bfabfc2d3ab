/*
 * Runs when the user confirms the ad on/off dialog raised by AdSwitchListener. It logs one of two
 * statistics events chosen by the requested state, marks the dialog busy and asks the fragment's
 * view model to apply the switch. Here open is the state the user asked for, not the switch's
 * current position, which AdSwitchListener has already reverted.
 */
package ad.ui;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.model.AdViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class
AdSwitchConfirmListener implements app.ui.dialog.OnResultListener {
    public final boolean open;
    public final AdFragment adFragment;

    public AdSwitchConfirmListener(boolean open, AdFragment adFragment) {
        this.open = open;
        this.adFragment = adFragment;
    }

    @Override // app.ui.dialog.OnResultListener
    public void onResult(app.ui.dialog.ConfirmActionDialog dismissableDialog) {
        boolean open = this.open;
        AdFragment adFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(dismissableDialog, "dialog");
        // For example, open=true logs A085 and open=false logs A086.
        String type = open ? "A085" : "A086";
        Context appContext = Application.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(appContext, type, "");
        app.ui.dialog.ConfirmActionDialog.setBusy$default(dismissableDialog, true, null, 2);
        AdViewModel adViewModel = adFragment.viewModel;
        if (adViewModel != null) {
            // When the fragment has no view model, no switch request is made, and the dialog stays
            // in its busy state.
            adViewModel.setAdSwitch(open);
        }
    }
}
