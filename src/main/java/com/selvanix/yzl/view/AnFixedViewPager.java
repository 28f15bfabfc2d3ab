package com.selvanix.yzl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores touch input and sizes its height to the current page.
 */
public final class AnFixedViewPager extends ViewPager {
    /**
     * Returning false here and in onTouchEvent means swipes never change the page. Only code can
     * change it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child that shows the current page, whatever its index among the children.
        View currentChild = AnScrollViewPager.currentPageView(this);
        if (currentChild != null) {
            currentChild.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // The width measured by super is kept as is.
        int mode = this.getMeasuredWidth();
        int number = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Unless the height is exact, wrap the current page (capped by an AT_MOST limit)
        if (number != 1073741824) {
            int measuredHeight = currentChild == null ? 0 : currentChild.getMeasuredHeight();
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. A 600px page under a 400px limit gives
            // 400. With UNSPECIFIED the page height is used, and 0 when there is no page.
            if (number == Integer.MIN_VALUE) {
                size = Math.min(measuredHeight, size);
            } else {
                size = measuredHeight;
            }
        }

        this.setMeasuredDimension(mode, size);
    }

    public AnFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Re-measure whenever the page changes so the height follows the new page
        this.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AnFixedViewPager.this.requestLayout();
            }
        });
    }

    public AnFixedViewPager(Context context) {
        this(context, null);
    }
}
