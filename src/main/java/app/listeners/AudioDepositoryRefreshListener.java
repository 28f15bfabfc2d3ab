/*
 * Pull-to-refresh handler that reloads the audio depository screen. It calls the activity's
 * loadAudioList with TRUE as the first flag and FALSE as the second.
 */
package app.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selvanix.yzl.activity.AudioDepositoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioDepositoryRefreshListener implements OnRefreshListener {

    public final AudioDepositoryActivity activity;

    public AudioDepositoryRefreshListener(AudioDepositoryActivity audioDepositoryActivity) {
        this.activity = audioDepositoryActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A null refresh layout throws here, before any reload is requested.
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        this.activity.loadAudioList(Boolean.TRUE, Boolean.FALSE);
    }

}
