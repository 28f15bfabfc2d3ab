/*
 * Receives the two callbacks of the prompt-sound picker. onAccept previews the chosen sound
 * through the audio fragment's shared MediaPlayer: it creates the player on first use, resets it,
 * loads the bean's URL and prepares it asynchronously, and AudioPreparedListener starts playback.
 * onReject marks the picker's confirm button checked and hands the chosen bean to the fragment's
 * view model as the new setting. Both read the fragment's fields at call time.
 */
package ad.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.model.AudioViewModel;

import java.util.Objects;

import app.ui.dialog.DingdongListener;
import app.ui.dialog.DingdongPickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class
DingdongSelectListener implements DingdongListener {
    public final AudioFragment audioFragment;

    public DingdongSelectListener(AudioFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override // app.ui.dialog.DingdongListener
    public void onAccept(com.selvanix.yzl.entity.DingdongBean dingdongBean) {
        String url;
        // A null bean or null URL returns silently, before any event is logged; an empty URL logs
        // the event and then shows the failure toast.
        if (dingdongBean != null && (url = dingdongBean.getUrl()) != null) {
            AudioFragment audioFragment = this.audioFragment;
            Objects.requireNonNull(audioFragment);
            Context appContext = Application.appContext;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(appContext, "A145", "");
            if (!TextUtils.isEmpty(url)) {
                // Setup errors show the same failure message as an empty URL.
                try {
                    if (audioFragment.mediaPlayer == null) {
                        audioFragment.mediaPlayer = new MediaPlayer();
                    }
                    MediaPlayer mediaPlayer = audioFragment.mediaPlayer;
                    if (mediaPlayer != null) {
                        // reset puts a reused player back in the idle state, which setDataSource
                        // requires; without it, a second preview would fall into the catch.
                        mediaPlayer.reset();
                    }
                    MediaPlayer mediaPlayer2 = audioFragment.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setDataSource(url);
                    }
                    MediaPlayer mediaPlayer3 = audioFragment.mediaPlayer;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.prepareAsync();
                    }
                    MediaPlayer mediaPlayer4 = audioFragment.mediaPlayer;
                    if (mediaPlayer4 != null) {
                        // AudioPreparedListener starts audioFragment.mediaPlayer, the same
                        // instance prepared here.
                        mediaPlayer4.setOnPreparedListener(new AudioPreparedListener(audioFragment));
                    }
                } catch (Exception e) {
                    Toast.makeText(audioFragment.getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(audioFragment.getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // app.ui.dialog.DingdongListener
    public void onReject(com.selvanix.yzl.entity.DingdongBean dingdongBean) {
        DingdongPickerDialog dingdongPickerDialog = this.audioFragment.popupDialog;
        // The confirm button is checked only when the picker and its button exist; the setting is
        // sent either way.
        if (!(dingdongPickerDialog == null || dingdongPickerDialog.confirmButton == null)) {
            dingdongPickerDialog.confirmButton.setChecked(true, Boolean.TRUE);
        }
        AudioViewModel audioViewModel = this.audioFragment.viewModel;
        if (audioViewModel != null) {
            // Passes the bean as given, which may be null; the call is skipped when the fragment
            // has no view model.
            audioViewModel.setDingdong(dingdongBean);
        }
    }
}
