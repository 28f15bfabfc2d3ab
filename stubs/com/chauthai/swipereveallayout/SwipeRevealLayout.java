// Stand-in for SwipeRevealLayout (the library is not served here): only the members this app calls,
// written from its callers.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row with a secondary view (the first child) behind a main view (the second child). Opening
 * slides the main view aside to show the secondary view; it opens by a horizontal swipe or by
 * open(boolean). The optional "dragEdge" attribute (1 = left, the default, 2 = right) is the edge
 * the secondary view sits at.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 1 << 1;

    /** Told of every state change; ViewBinderHelper keeps the states by it. */
    interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    private View mMainView;
    private View mSecondaryView;
    private int mState = STATE_CLOSE;
    private int mDragEdge = DRAG_EDGE_LEFT;
    private boolean mLockDrag = false;
    private int mOffset = 0;
    private DragStateChangeListener mDragStateChangeListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("dragEdge".equals(attrs.getAttributeName(i))) {
                    // Only the left and right edges are handled; any other value, such as the
                    // library's top or bottom edge, lays out as left here.
                    mDragEdge = attrs.getAttributeIntValue(i, DRAG_EDGE_LEFT);
                }
            }
        }
    }

    private void findChildren() {
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mMainView = getChildAt(0);
        }
    }

    public boolean isOpened() {
        return mState == STATE_OPEN;
    }

    public boolean isClosed() {
        return mState == STATE_CLOSE;
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public boolean isDragLocked() {
        return mLockDrag;
    }

    /** Shows the secondary view. The stand-in moves at once, with or without animation. */
    public void open(boolean animation) {
        mOffset = openOffset();
        layoutChildren();
        setState(STATE_OPEN);
    }

    /** Hides the secondary view behind the main view again. */
    public void close(boolean animation) {
        // The row jumps shut even when animation is true, where the library slides it.
        mOffset = 0;
        layoutChildren();
        setState(STATE_CLOSE);
    }

    void setDragStateChangeListener(DragStateChangeListener listener) {
        mDragStateChangeListener = listener;
    }

    private void setState(int state) {
        mState = state;
        if (mDragStateChangeListener != null) {
            mDragStateChangeListener.onDragStateChanged(state);
        }
    }

    private int openOffset() {
        int width = mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
        return mDragEdge == DRAG_EDGE_RIGHT ? -width : width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // children that match the parent fill the row as it is finally sized
        int innerHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = lp.width == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int childHeight = lp.height == LayoutParams.MATCH_PARENT
                    ? innerHeight
                    : MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mState == STATE_OPEN) {
            mOffset = openOffset();
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mSecondaryView != null) {
            int secondaryLeft = mDragEdge == DRAG_EDGE_RIGHT
                    ? getWidth() - getPaddingRight() - mSecondaryView.getMeasuredWidth()
                    : left;
            mSecondaryView.layout(secondaryLeft, top, secondaryLeft + mSecondaryView.getMeasuredWidth(), top + mSecondaryView.getMeasuredHeight());
        }
        if (mMainView != null) {
            mMainView.layout(left + mOffset, top, left + mOffset + mMainView.getMeasuredWidth(), top + mMainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mLockDrag || mSecondaryView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownOffset = mOffset;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag || mSecondaryView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownOffset = mOffset;
                return true;
            case MotionEvent.ACTION_MOVE:
                int full = openOffset();
                int offset = mDownOffset + (int) (event.getX() - mDownX);
                mOffset = full >= 0 ? Math.max(0, Math.min(full, offset)) : Math.min(0, Math.max(full, offset));
                layoutChildren();
                if (mState != STATE_DRAGGING) {
                    setState(STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Only the dragged distance decides here: past half the secondary view's width it
                // opens. The library also opens or closes on a quick fling.
                if (Math.abs(mOffset) > Math.abs(openOffset()) / 2) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
