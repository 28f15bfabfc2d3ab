/*
 * Connects the refresh layout's load-more gesture to AudioDepositoryActivity. Each time the user
 * pulls up at the end of the list, loadAudioList is called with both flags false, and the activity
 * does the actual fetching and appending.
 */
package app.listeners;

import com.selvanix.yzl.activity.AudioDepositoryActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRefreshListener implements OnLoadMoreListener {
    public final AudioDepositoryActivity activity;

    public AudioRefreshListener(AudioDepositoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        AudioDepositoryActivity this_ = activity;
        int INITIAL_CODE = AudioDepositoryActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this_.loadAudioList(false, false);
    }
}
