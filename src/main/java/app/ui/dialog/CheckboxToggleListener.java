/*
 * Each click flips the tips dialog's don't-show-again flag and swaps the checkbox image to match.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.selvanix.yzl.R;

public final class CheckboxToggleListener implements View.OnClickListener {
    public final ImproveTipsDialog holder;

    public CheckboxToggleListener(ImproveTipsDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The flag is toggled and read in one step, so the image always shows the new value.
        boolean notShowAgain = holder.notShowAgain = !holder.notShowAgain;
        ImageView tipsImage = holder.tipsImage;
        if (tipsImage != null) {
            tipsImage.setImageResource(notShowAgain ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
        }
    }
}
