/*
 * Click handler tied to one fixed position. Each click passes that same position to the
 * AudioIntervalDialog's updateSelection, whichever view fired it.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {

    public final AudioIntervalDialog dialog;
    public final int position;

    public PositionClickListener(AudioIntervalDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AudioIntervalDialog dialog = this.dialog;
        int position = this.position;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.updateSelection(position);
    }
}
