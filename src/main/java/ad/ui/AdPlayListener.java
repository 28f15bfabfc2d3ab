/*
 * Plays an ad's audio preview through the fragment's shared MediaPlayer when the ad's play control
 * is clicked. Each click logs a statistics event, creates the player on the fragment if it has
 * none, resets it, points it at the ad URL and starts asynchronous preparation.
 * MediaPreparedListener then starts playback once the player is prepared. The same player is
 * reused across clicks, so a new click cuts off any clip still playing.
 */
package ad.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import kotlin.jvm.internal.Intrinsics;

public final class
AdPlayListener implements android.view.View.OnClickListener {
    public final AdFragment adFragment;
    public final com.selvanix.yzl.entity.AdBean adBean;

    public AdPlayListener(AdFragment adFragment, com.selvanix.yzl.entity.AdBean adBean) {
        this.adFragment = adFragment;
        this.adBean = adBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        AdFragment adFragment = this.adFragment;
        com.selvanix.yzl.entity.AdBean adBean = this.adBean;
        Intrinsics.checkNotNullParameter(adFragment, "this$0");
        Intrinsics.checkNotNullParameter(adBean, "$its");
        String url = adBean.getUrl();
        // The application context must have been set before any click; otherwise the Kotlin
        // uninitialized-property exception is thrown and no event is logged.
        Context appContext = Application.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(appContext, "A144", "");
        if (!TextUtils.isEmpty(url)) {
            // Errors while setting up the source show the same failure message as an empty URL.
            try {
                if (adFragment.mediaPlayer == null) {
                    adFragment.mediaPlayer = new MediaPlayer();
                }
                MediaPlayer mediaPlayer = adFragment.mediaPlayer;
                if (mediaPlayer != null) {
                    // reset puts a reused player back in the idle state, which setDataSource
                    // requires; without it, a second click would fail into the catch below.
                    mediaPlayer.reset();
                }
                MediaPlayer mediaPlayer2 = adFragment.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setDataSource(url);
                }
                MediaPlayer mediaPlayer3 = adFragment.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.prepareAsync();
                }
                MediaPlayer mediaPlayer4 = adFragment.mediaPlayer;
                if (mediaPlayer4 != null) {
                    // Registered after prepareAsync returns. The prepared callback arrives
                    // asynchronously, and MediaPreparedListener starts the fragment's current
                    // player field.
                    mediaPlayer4.setOnPreparedListener(new MediaPreparedListener(adFragment));
                }
            } catch (Exception unused) {
                Toast.makeText(adFragment.getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adFragment.getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
