/*
 * Click listener that dismisses the DeviceBindDialog it holds; checkNotNullParameter throws if the
 * listener was built with a null dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener4 implements View.OnClickListener {
    public final DeviceBindDialog dialog;

    public DismissClickListener4(DeviceBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
