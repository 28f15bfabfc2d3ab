package app.ui.adapter;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class SwipeOpenClickListener implements View.OnClickListener {
    public final l.p.c.t holderRef;
    public final AudioListAdapter adapter;
    public final String srlId;

    public SwipeOpenClickListener(l.p.c.t holderRef, AudioListAdapter adapter, String srlId) {
        this.holderRef = holderRef;
        this.adapter = adapter;
        this.srlId = srlId;
    }

    /**
     * Toggles this row's swipe layout. holderRef.a must be an AnimatedViewHolder, or the cast
     * fails.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioListAdapter.AnimatedViewHolder holder = (AudioListAdapter.AnimatedViewHolder) holderRef.a;
        Boolean isOpen = null;
        if (holder != null) {
            SwipeRevealLayout swipeLayout = holder.swipeLayout;
            if (swipeLayout != null) {
                // Only state 2 counts as open. A missing holder or layout leaves isOpen null,
                // which takes the else branch.
                isOpen = swipeLayout.m == 2;
            }
        }
        // 已展开时收起，否则记录当前 srlId 并展开
        if (Boolean.TRUE.equals(isOpen)) {
            AudioListAdapter.AnimatedViewHolder currentHolder = (AudioListAdapter.AnimatedViewHolder) holderRef.a;
            if (currentHolder != null) {
                SwipeRevealLayout swipeLayout = currentHolder.swipeLayout;
                if (swipeLayout != null) {
                    swipeLayout.e(true);
                }
            }
        } else {
            // Set before the holder check, so the id changes even when no layout exists to open.
            adapter.openedSrlId = srlId;
            AudioListAdapter.AnimatedViewHolder currentHolder = (AudioListAdapter.AnimatedViewHolder) holderRef.a;
            if (currentHolder != null) {
                SwipeRevealLayout swipeLayout = currentHolder.swipeLayout;
                if (swipeLayout != null) {
                    swipeLayout.g(true);
                }
            }
        }
    }
}
