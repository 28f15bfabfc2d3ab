/*
 * Horizontally scrolling tab bar that draws a short rounded indicator beneath the selected tab.
 * setTabs builds one vertical title-and-subtitle view per TabEntity inside tabContainer and
 * reapplies the selection. setCurrentTab either jumps to a tab or starts a ValueAnimator whose
 * frames go to TabIndicatorAnimator. updateIndicator computes the indicator's place from
 * currentTab plus currentPositionOffset; it runs after every layout because tab bounds are known
 * only then, and onDraw paints the result.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvanix.yzl.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

import app.ui.TabIndicatorAnimator;
import app.ui.TabLayoutClickListener;

/**
 * 可滑动的tab栏：每个tab显示TabEntity的标题和副标题，选中的tab下方绘制指示条
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public LinearLayout tabContainer;
    public List<TabEntity> tabEntities = new ArrayList<TabEntity>();
    /**
     * Index of the selected tab into both tabEntities and tabContainer; the two share indices
     * because setTabs builds one view per entity, in order.
     */
    public int currentTab;
    // 指示条从currentTab向下一个tab移动的比例
    public float currentPositionOffset;
    public ViewPager viewPager;
    public boolean smoothScroll;
    public OnTabSelectListener tabSelectListener;
    public ValueAnimator animator;
    public long duration = 200L;

    public int selectedColor = Color.parseColor("#3789FF");
    public int normalColor = Color.parseColor("#333333");
    public int subtitleColor = Color.parseColor("#9A9A9A");
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF indicatorRect = new RectF();
    /**
     * Pixels per dp, used for the tab padding and the indicator size.
     */
    public float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // fillViewport stretches tabContainer to the bar's width when the tabs are narrower, which
        // lets the equal weights spread them out.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorPaint.setColor(selectedColor);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final List<TabEntity> getTabs() {
        return tabEntities;
    }

    // 设置tab数据并重建tab
    public final void setTabs(List<TabEntity> tabs) {
        tabEntities.clear();
        // The entries are copied into this bar's own list, so later changes to the caller's list
        // do not reach the bar.
        tabEntities.addAll(tabs);
        tabContainer.removeAllViews();
        for (TabEntity entity : tabEntities) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(entity.getTabTitle());
            title.setTextSize(15);
            tab.addView(title);
            TextView subtitle = new TextView(getContext());
            subtitle.setText(entity.getTabSubtitle());
            subtitle.setTextSize(11);
            subtitle.setTextColor(subtitleColor);
            // A tab without a subtitle hides it with GONE, so the title is centred on its own.
            subtitle.setVisibility(TextUtils.isEmpty(entity.getTabSubtitle()) ? View.GONE : View.VISIBLE);
            tab.addView(subtitle);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new TabLayoutClickListener(this));
            // Each tab is as wide as its title; equal weights share what is left when the tabs fit,
            // otherwise the bar scrolls.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1F));
        }
        // A selection past the end of the new list falls back to the first tab; with an empty list
        // it becomes 0 and no tab is highlighted.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        currentPositionOffset = 0F;
        updateTabSelection(currentTab);
        // requestLayout leads to onLayout, which recomputes the indicator for the new views.
        requestLayout();
    }

    public final void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    public final void setCurrentTab(int position, boolean animate) {
        setCurrentTab(position, animate, false);
    }

    /**
     * Moves the selection to position, sliding the indicator when animate is true. notify also
     * hands the tab's entity to tabSelectListener.
     */
    public final void setCurrentTab(int position, boolean animate, boolean notify) {
        // Out-of-range positions are ignored, as is any position when there are no tabs.
        if (position < 0 || position >= tabEntities.size()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            // Starts from the indicator's current fractional position, so a new selection made
            // mid-animation continues from where the indicator is, for example from 1.4 rather
            // than from 1.
            animator = ValueAnimator.ofFloat(currentTab + currentPositionOffset, position);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(duration);
            // On this path currentTab is not changed here; TabIndicatorAnimator receives the
            // target position instead.
            animator.addUpdateListener(new TabIndicatorAnimator(this, position));
            animator.start();
        } else {
            currentTab = position;
            currentPositionOffset = 0F;
            updateIndicator();
            updateTabSelection(position);
            invalidate();
        }
        if (notify && tabSelectListener != null) {
            // The listener is told at once, before any animation finishes.
            tabSelectListener.onTabSelect(tabEntities.get(position));
        }
    }

    // 按currentTab与currentPositionOffset计算指示条位置
    public final void updateIndicator() {
        View tab = tabContainer.getChildAt(currentTab);
        if (tab == null) {
            indicatorRect.setEmpty();
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabContainer.getChildAt(currentTab + 1);
        // The offset only moves the indicator toward the following tab; on the last tab there is
        // no next view, so the indicator stays where it is.
        if (next != null && currentPositionOffset > 0F) {
            // Interpolates both edges: tab 0 at 0..100 and tab 1 at 100..260 with an offset of 0.5
            // give 50..180, centred at 115.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        float halfWidth = 10 * density;
        float bottom = getHeight() - getPaddingBottom();
        // The indicator is 20 dp wide and 3 dp tall and rests on the bottom padding edge.
        indicatorRect.set(center - halfWidth, bottom - 3 * density, center + halfWidth, bottom);
    }

    // 更新tab的选中样式
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            if (tab instanceof LinearLayout && ((LinearLayout) tab).getChildCount() > 0) {
                // Child 0 is the title, because setTabs adds it first.
                TextView title = (TextView) ((LinearLayout) tab).getChildAt(0);
                title.setTextColor(i == position ? selectedColor : normalColor);
                title.setTypeface(Typeface.SANS_SERIF, i == position ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        View selected = tabContainer.getChildAt(position);
        // For example, a 100-pixel tab at left 300 in a 400-pixel bar scrolls the bar to 150.
        if (selected != null) {
            // Keeps the selected tab centred when the bar scrolls.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab bounds change only during layout, so the indicator is recomputed here rather than in
        // onDraw.
        updateIndicator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!indicatorRect.isEmpty()) {
            // Using half the height as the corner radius gives the indicator round ends.
            float radius = indicatorRect.height() / 2;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        }
    }

    public interface OnTabSelectListener {
        void onTabSelect(TabEntity tabEntity);
    }
}
