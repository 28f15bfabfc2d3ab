/*
 * Click handler that toggles a default row's SwipeRevealLayout. An open layout is closed with
 * animation. A layout in any other state first has the adapter's playing id set to srlId and is
 * then opened with animation. If the holder or layout is null, isOpen remains null and is treated
 * as closed, so setPlayingId runs and the open call is skipped.
 */
package app.ui.adapter;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class SwipeOpenClickListener implements View.OnClickListener {
    public final AudioListAdapter.AudioDefaultHolder holderRef;
    public final AudioListAdapter adapter;
    public final String srlId;

    public SwipeOpenClickListener(AudioListAdapter.AudioDefaultHolder holderRef, AudioListAdapter adapter, String srlId) {
        this.holderRef = holderRef;
        this.adapter = adapter;
        this.srlId = srlId;
    }

    /**
     * Toggles this row's swipe layout.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioListAdapter.AudioDefaultHolder holder = holderRef;
        // A nullable Boolean keeps a missing holder or layout apart from a real false, and
        // TRUE.equals counts both as not open.
        Boolean isOpen = null;
        if (holder != null) {
            SwipeRevealLayout swipeLayout = holder.getSwipeReveal();
            if (swipeLayout != null) {
                isOpen = swipeLayout.isOpened();
            }
        }
        // 已展开时收起，否则记录当前 srlId 并展开
        if (Boolean.TRUE.equals(isOpen)) {
            AudioListAdapter.AudioDefaultHolder currentHolder = holderRef;
            if (currentHolder != null) {
                SwipeRevealLayout swipeLayout = currentHolder.getSwipeReveal();
                if (swipeLayout != null) {
                    swipeLayout.close(true);
                }
            }
        } else {
            // setPlayingId runs before open(true), so the adapter holds this row's id by the time
            // the layout starts opening. Closing does not change it.
            adapter.setPlayingId(srlId);
            AudioListAdapter.AudioDefaultHolder currentHolder = holderRef;
            if (currentHolder != null) {
                SwipeRevealLayout swipeLayout = currentHolder.getSwipeReveal();
                if (swipeLayout != null) {
                    swipeLayout.open(true);
                }
            }
        }
    }
}
