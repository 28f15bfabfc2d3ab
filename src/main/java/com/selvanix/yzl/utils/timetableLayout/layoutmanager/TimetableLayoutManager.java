/*
 * Positions RecyclerView items on a two-dimensional grid built from Slot values and scrolls that
 * grid on both axes. onLayoutChildren asks slotProvider for the Slot of every position and turns
 * each into a rectangle in content coordinates (computeItemRects). It then clamps the scroll
 * offsets, and fill places only the views whose rectangles meet the viewport. The two scroll
 * methods move scrollX or scrollY and call fill again. itemRects, the content size and the scroll
 * offsets come from a layout pass, so scrolling and scrollToPosition do nothing before the first
 * one.
 */
package com.selvanix.yzl.utils.timetableLayout.layoutmanager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

/**
 * Lays items out as a timetable: the slot of each adapter position gives its column (stage) and
 * its vertical span (start to end, periodHeight pixels per minute, counted from the earliest
 * start). The grid scrolls in both directions inside the padding.
 */
public final class TimetableLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Width in pixels of one stage column; a Slot with stage 2 starts at x = 2 * columnWidth.
     */
    public final int columnWidth;
    /**
     * Pixels per whole minute of a slot; a 45-minute slot with periodHeight 4 is 180 pixels tall.
     */
    public final int periodHeight;
    /**
     * Maps an adapter position (boxed Integer) to its Slot.
     */
    public final Function1 slotProvider;

    /**
     * Content-space rectangle of each adapter position, indexed by position and rebuilt on every
     * layout pass.
     */
    private final List<Rect> itemRects = new ArrayList<>();
    private int contentWidth;
    private int contentHeight;
    /**
     * Offset of the viewport into the content, kept between 0 and the content size minus the
     * viewport size, or at 0 when the content is smaller than the viewport.
     */
    private int scrollX;
    private int scrollY;

    public TimetableLayoutManager(int columnWidth, int periodHeight, Function1 slotProvider) {
        this.columnWidth = columnWidth;
        this.periodHeight = periodHeight;
        this.slotProvider = slotProvider;
    }

    /**
     * Time span (milliseconds) and column of one item.
     */
    public static final class Slot {
        public final long start;
        public final long end;
        public final int stage;

        public Slot(long start, long end, int stage) {
            this.start = start;
            this.end = end;
            this.stage = stage;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every piece of state is reset, so a later dataset starts at the top-left
        // corner.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            itemRects.clear();
            contentWidth = 0;
            contentHeight = 0;
            scrollX = 0;
            scrollY = 0;
            return;
        }
        computeItemRects(state.getItemCount());
        // The content may have shrunk since the last pass.
        scrollX = Math.max(0, Math.min(scrollX, contentWidth - getViewportWidth()));
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getViewportHeight()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemRects.isEmpty()) {
            return 0;
        }
        // Clamps the requested offset and returns only what was applied. At scrollX 580, with a
        // 1000-pixel content and a 400-pixel viewport, dx 50 gives target 600 and returns 20,
        // which tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(scrollX + dx, contentWidth - getViewportWidth()));
        int consumed = target - scrollX;
        scrollX += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemRects.isEmpty()) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getViewportHeight()));
        int consumed = target - scrollY;
        scrollY += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // itemRects comes from the last layout pass, so positions added since then are ignored
        // until the next pass.
        if (position < 0 || position >= itemRects.size()) {
            return;
        }
        Rect rect = itemRects.get(position);
        // Puts the item's top-left corner at the viewport's top-left. requestLayout leads to
        // onLayoutChildren, which clamps the offsets when the item lies too near the content's
        // end.
        scrollX = rect.left;
        scrollY = rect.top;
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getViewportWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return contentWidth;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getViewportHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    private int getViewportWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getViewportHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Content coordinates of every item, measured from the earliest start and column 0.
     */
    private void computeItemRects(int itemCount) {
        List<Slot> slots = new ArrayList<>(itemCount);
        // The earliest start becomes row 0, so the grid begins at the first slot rather than at
        // time zero.
        long origin = Long.MAX_VALUE;
        for (int i = 0; i < itemCount; i++) {
            // Each Slot is fetched once per pass; a provider that returns anything other than a
            // Slot fails this cast.
            Slot slot = (Slot) slotProvider.invoke(i);
            slots.add(slot);
            origin = Math.min(origin, slot.start);
        }
        itemRects.clear();
        contentWidth = 0;
        contentHeight = 0;
        for (Slot slot : slots) {
            int left = slot.stage * columnWidth;
            // toMinutes truncates partial minutes. With an origin of 9:00 and periodHeight 4, a
            // slot from 9:30 to 10:15 gets top 30 * 4 = 120 and height 45 * 4 = 180, and a
            // 90-second offset counts as one minute.
            int top = (int) (TimeUnit.MILLISECONDS.toMinutes(slot.start - origin) * periodHeight);
            // An end before the start gives height 0 instead of a negative height.
            int height = (int) (TimeUnit.MILLISECONDS.toMinutes(Math.max(0L, slot.end - slot.start)) * periodHeight);
            Rect rect = new Rect(left, top, left + columnWidth, top + height);
            itemRects.add(rect);
            // The content size is the furthest right and bottom edge; stages 0 to 2 at columnWidth
            // 200 give contentWidth 600.
            contentWidth = Math.max(contentWidth, rect.right);
            contentHeight = Math.max(contentHeight, rect.bottom);
        }
    }

    /**
     * Lays out the items that intersect the viewport, in adapter order, and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Detaching every child into the scrap lets getViewForPosition below hand back the views
        // of items still on screen instead of creating new ones.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(scrollX, scrollY, scrollX + getViewportWidth(), scrollY + getViewportHeight());
        // Converts content coordinates to child coordinates: with paddingLeft 16 and scrollX 100,
        // an item at content x 200 is placed at x 116.
        int offsetX = getPaddingLeft() - scrollX;
        int offsetY = getPaddingTop() - scrollY;
        for (int i = 0; i < itemRects.size(); i++) {
            Rect rect = itemRects.get(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Each view is measured to exactly its slot's rectangle, so its own layout params do
            // not change its size.
            view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
            layoutDecorated(view, rect.left + offsetX, rect.top + offsetY, rect.right + offsetX, rect.bottom + offsetY);
        }
        // Views still in scrap belong to items that are no longer visible. The list is copied
        // because recycling removes entries from it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
