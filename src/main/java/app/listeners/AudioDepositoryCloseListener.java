/*
 * Click handler that finishes the audio depository activity it was built with, so tapping the
 * bound view closes that screen.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.AudioDepositoryActivity;

public final class AudioDepositoryCloseListener implements View.OnClickListener {

    public final AudioDepositoryActivity activity;

    public AudioDepositoryCloseListener(AudioDepositoryActivity audioDepositoryActivity) {
        this.activity = audioDepositoryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
