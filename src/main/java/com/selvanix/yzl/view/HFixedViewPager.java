/*
 * ViewPager whose measured height is the tallest of its children's natural heights, with the width
 * left as the superclass measured it.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class HFixedViewPager extends ViewPager {
    public HFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Height becomes that of the tallest page
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = 0;
        int childCount = this.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // Mode 0 is UNSPECIFIED, so each child reports its full natural height; the parent's
            // height limit is not applied to the result.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > h) {
                h = childHeight;
            }
        }

        // With no children, or only children of zero height, the superclass height stays.
        if (h > 0) {
            this.setMeasuredDimension(this.getMeasuredWidth(), h);
        }

    }

    public HFixedViewPager(Context context) {
        this(context, null);
    }
}
