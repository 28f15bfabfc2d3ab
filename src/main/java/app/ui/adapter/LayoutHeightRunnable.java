/*
 * Copies the current height of a row's item layout onto its swipe layout so the two views match.
 * The swipe layout's params are fetched and their height is set to the item layout's height. When
 * the item layout is null the height is -1, which is MATCH_PARENT. The params are then written
 * back, and a null swipe layout skips every step.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LayoutHeightRunnable implements Runnable {
    public final AudioListAdapter.AudioDefaultHolder holderRef;

    public LayoutHeightRunnable(AudioListAdapter.AudioDefaultHolder holderRef) {
        this.holderRef = holderRef;
    }

    /**
     * Must run after contentLayout is laid out, because getHeight() returns 0 before that.
     * holderRef must be non-null.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // 让 menuLayout 的高度与 contentLayout 一致
        LinearLayout menuLayout = holderRef.getSwipeLayout();
        ViewGroup.LayoutParams params;
        if (menuLayout == null) {
            params = null;
        } else {
            params = menuLayout.getLayoutParams();
        }
        if (params != null) {
            ViewGroup contentLayout = holderRef.getItemLayout();
            params.height = contentLayout == null ? -1 : contentLayout.getHeight();
        }
        if (params != null) {
            // Handing the params back through setLayoutParams makes the view request a new layout.
            // Only changing the height field would leave the old size on screen.
            LinearLayout targetLayout = holderRef.getSwipeLayout();
            if (targetLayout != null) {
                targetLayout.setLayoutParams(params);
            }
        }
    }
}
