/*
 * Starts the ad fragment's MediaPlayer once it is prepared; AdPlayListener registers it after
 * calling prepareAsync.
 */
package ad.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class
MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AdFragment adFragment;

    public MediaPreparedListener(AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AdFragment adFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        // Reads the fragment's field rather than the argument, so it starts whatever player the
        // fragment holds at that moment.
        MediaPlayer mediaPlayer2 = adFragment.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
    }
}
