/*
 * Click listener that asks the DeviceBindDialog to request camera permission; a null dialog makes
 * checkNotNullParameter throw.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener2 implements View.OnClickListener {
    public final DeviceBindDialog dialog;

    public SubmitClickListener2(DeviceBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DeviceBindDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.requestCameraPermission();
    }
}
