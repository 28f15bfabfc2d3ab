/*
 * Starts playback once the audio fragment's MediaPlayer finishes asynchronous preparation;
 * DingdongSelectListener registers it after calling prepareAsync.
 */
package ad.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class
AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioFragment audioFragment;

    public AudioPreparedListener(AudioFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioFragment audioFragment = this.audioFragment;
        Intrinsics.checkNotNullParameter(audioFragment, "this$0");
        // Starts the fragment's current player field rather than the player passed to the
        // callback.
        MediaPlayer mediaPlayer2 = audioFragment.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
    }
}
