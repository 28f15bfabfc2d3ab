/*
 * Click handler that finishes the audio edit activity it holds, closing that screen when the bound
 * view is tapped.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.AudioEditActivity;

public final class AudioEditCloseListener implements View.OnClickListener {

    public final AudioEditActivity activity;

    public AudioEditCloseListener(AudioEditActivity audioEditActivity) {
        this.activity = audioEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
