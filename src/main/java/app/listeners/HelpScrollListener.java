/*
 * Scroll listener for the help list that stops video playback when the playing row scrolls out of
 * view. On each scroll it checks GSYVideoManager's play position and tag. If a video tagged
 * "HelpAdapter" lies outside the visible range and no full-screen player exists, it releases all
 * videos and refreshes the activity's adapter so that the rows redraw.
 */
package app.listeners;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HelpActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import kotlin.jvm.internal.Intrinsics;

public final class HelpScrollListener implements AbsListView.OnScrollListener {
    public final HelpActivity activity;

    public HelpScrollListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean visible = false;
        Intrinsics.checkNotNullParameter(view, "view");
        // One past the last visible index: first 3 with 4 visible gives 7, and positions 3 to 7
        // all count as visible.
        int lastItem = firstVisibleItem + visibleItemCount;
        // Only non-negative play positions are checked against the visible range.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            int currentPosition = GSYVideoManager.instance().getPlayPosition();
            if (Intrinsics.areEqual(GSYVideoManager.instance().getPlayTag(), "HelpAdapter") && (currentPosition < firstVisibleItem || currentPosition > lastItem)) {
                ViewGroup contentContainer = (ViewGroup) CommonUtil.scanForActivity(this.activity).findViewById(android.R.id.content);
                // The full-screen player is searched in the content root by full_id; while it
                // exists, playback is kept even when its row is off-screen.
                GSYVideoPlayer fullScreenPlayer = (GSYVideoPlayer) contentContainer.findViewById(R.id.full_id);
                if (fullScreenPlayer != null) {
                    visible = true;
                }
                if (!visible) {
                    GSYVideoManager.releaseAllVideos();
                    BaseAdapter adapter = this.activity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
