package com.selvanix.yzl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvanix.yzl.utils.LogUtils;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class AnScrollViewPager extends ViewPager {
    //左右滑动开关
    public boolean canScroll;
    // 按当前页自适应高度的开关
    public boolean autoHeight = true;

    public AnScrollViewPager(Context context) {
        this(context, null);
    }

    public AnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws at once if context is null.
        Intrinsics.checkNotNull(context);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
                LogUtils.INSTANCE.d("xviewpager", "onPageScrollStateChanged".toString());
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.INSTANCE.d("xviewpager", "onPageScrolled".toString());
            }

            public void onPageSelected(int position) {
                LogUtils.INSTANCE.d("xviewpager", "onPageSelected".toString());
                // The new page may have a different height, so measure the pager again.
                AnScrollViewPager.this.requestLayout();
            }
        });
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.INSTANCE.d("xviewpager", "widthMeasureSpec:" + widthMeasureSpec + "  heightMeasureSpec:" + heightMeasureSpec);
        // With auto height off, the plain ViewPager measure stands.
        if (!autoHeight) {
            return;
        }

        // The child that shows the current page sets the height; with no such child the wrapped
        // height is 0.
        View curView = currentPageView(this);
        if (curView != null) {
            curView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int widthSize = getMeasuredWidth();

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int h;
        // EXACTLY keeps the given height. Otherwise the pager wraps the current page, capped by
        // AT_MOST, and stays uncapped when UNSPECIFIED.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            h = heightSize;
        } else {
            h = curView == null ? 0 : curView.getMeasuredHeight();
            if (heightMode == View.MeasureSpec.AT_MOST) {
                h = Math.min(h, heightSize);
            }
        }

        this.setMeasuredDimension(widthSize, h);
    }

    /** ViewPager.LayoutParams.position, looked up once rather than on every measure. */
    private static Field pagePosition;

    /**
     * The child that shows the pager's current page, or null. Pages outside the offscreen limit are
     * removed and new ones added last, so a child's index is not its page: ViewPager keeps the page
     * in the package-private position field of the child's LayoutParams.
     */
    static View currentPageView(ViewPager pager) {
        try {
            if (pagePosition == null) {
                pagePosition = ViewPager.LayoutParams.class.getDeclaredField("position");
                pagePosition.setAccessible(true);
            }
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
                if (!params.isDecor && pagePosition.getInt(params) == pager.getCurrentItem()) {
                    return child;
                }
            }
        } catch (ReflectiveOperationException e) {
            // Without the field no child is known to show the page, as when the page has none.
        }
        return null;
    }

    // 设置ViewPager是否按当前页自适应高度
    public final void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
        requestLayout();
    }

    // 设置ViewPager的可滑动开关
    public final void setCanScroll(boolean canScroll) {
        // canScroll starts false, so swiping stays off until this is called with true.
        this.canScroll = canScroll;
    }

    // 不可滑动时不拦截事件
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.canScroll ? super.onInterceptTouchEvent(motionEvent) : false;
    }

    // 不可滑动时不处理触摸事件
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.canScroll ? super.onTouchEvent(motionEvent) : false;
    }


}
