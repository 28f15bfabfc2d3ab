package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LayoutSyncRunnable implements Runnable {
    public final AudioListAdapter.AudioFixedHolder holderRef;

    public LayoutSyncRunnable(AudioListAdapter.AudioFixedHolder holderRef) {
        this.holderRef = holderRef;
    }

    /**
     * Same height copy for AudioFixedHolder rows. A null holder, menu or params makes the run a
     * no-op, and it must run after layout or the height is 0.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // 让 menuLayout 的高度与 contentLayout 一致
        AudioListAdapter.AudioFixedHolder holder = holderRef;
        LinearLayout targetLayout = null;
        LinearLayout menuLayout;
        ViewGroup.LayoutParams layoutParams;
        if (holder != null && (menuLayout = holder.getSwipeLayout()) != null) {
            layoutParams = menuLayout.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            AudioListAdapter.AudioFixedHolder currentHolder = holderRef;
            LinearLayout contentLayout;
            if (currentHolder == null) {
                contentLayout = null;
            } else {
                contentLayout = currentHolder.getItemLayout();
            }
            // -1 is MATCH_PARENT when the content view is missing.
            layoutParams.height = contentLayout == null ? -1 : contentLayout.getHeight();
        }
        if (layoutParams != null) {
            AudioListAdapter.AudioFixedHolder currentHolder = holderRef;
            if (currentHolder != null) {
                targetLayout = currentHolder.getSwipeLayout();
            }
            if (targetLayout != null) {
                // Reapplying the params triggers the relayout; mutating height alone does not.
                targetLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
