/*
 * Once preparation ends, starts playback on the player held by the audio edit activity, not on the
 * player passed to the callback.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.selvanix.yzl.activity.AudioEditActivity;

public final class AudioEditPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioEditActivity activity;

    public AudioEditPreparedListener(AudioEditActivity audioEditActivity) {
        this.activity = audioEditActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer player = this.activity.mediaPlayer;
        // If the activity holds no player at that moment, nothing happens.
        if (player != null) {
            player.start();
        }
    }

}
