/*
 * Forwards an interval change from the dialog to the audio edit activity. It boxes both ints and
 * passes them, unchanged and in order, to setStartTime.
 */
package app.listeners;

import com.selvanix.yzl.activity.AudioEditActivity;

import app.ui.dialog.OnIntervalChangeListener;

public final class AudioEditTimeListener implements OnIntervalChangeListener {

    public final AudioEditActivity activity;

    public AudioEditTimeListener(AudioEditActivity audioEditActivity) {
        this.activity = audioEditActivity;
    }

    @Override
    public void onIntervalChanged(int i, int i2) {
        this.activity.setStartTime(Integer.valueOf(i), Integer.valueOf(i2));
    }

}
