/*
 * Click listener that closes the given AudioIntervalDialog through its overridden dismiss, which
 * resets the confirm button first.
 */
package app.ui.dialog;

import android.view.View;

public final class AudioIntervalDismissListener implements View.OnClickListener {
    public final AudioIntervalDialog dialog;

    public AudioIntervalDismissListener(AudioIntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AudioIntervalDialog dialog = this.dialog;

        dialog.dismiss();
    }
}
