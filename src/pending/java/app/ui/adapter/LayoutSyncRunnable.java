package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LayoutSyncRunnable implements Runnable {
    public final l.p.c.t holderRef;

    public LayoutSyncRunnable(l.p.c.t holderRef) {
        this.holderRef = holderRef;
    }

    /**
     * Same height copy for ItemViewHolder rows. A null holder, menu or params makes the run a
     * no-op, and it must run after layout or the height is 0.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // 让 menuLayout 的高度与 contentLayout 一致
        AudioListAdapter.ItemViewHolder holder = (AudioListAdapter.ItemViewHolder) holderRef.a;
        LinearLayout targetLayout = null;
        LinearLayout menuLayout;
        ViewGroup.LayoutParams layoutParams;
        if (holder != null && (menuLayout = holder.menuLayout) != null) {
            layoutParams = menuLayout.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            AudioListAdapter.ItemViewHolder currentHolder = (AudioListAdapter.ItemViewHolder) holderRef.a;
            LinearLayout contentLayout;
            if (currentHolder == null) {
                contentLayout = null;
            } else {
                contentLayout = currentHolder.contentLayout;
            }
            // -1 is MATCH_PARENT when the content view is missing.
            layoutParams.height = contentLayout == null ? -1 : contentLayout.getHeight();
        }
        if (layoutParams != null) {
            AudioListAdapter.ItemViewHolder currentHolder = (AudioListAdapter.ItemViewHolder) holderRef.a;
            if (currentHolder != null) {
                targetLayout = currentHolder.menuLayout;
            }
            if (targetLayout != null) {
                // Reapplying the params triggers the relayout; mutating height alone does not.
                targetLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
