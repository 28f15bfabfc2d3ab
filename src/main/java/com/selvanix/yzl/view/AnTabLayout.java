/*
 * Lays out a row of bottom-aligned text tabs and shows the selected one by scaling it up.
 * setValues inflates one item per title, keeps each item's TextView, starts it at minScale and
 * attaches a TabClickListener. It then applies the current selection without animation. selectTab
 * runs one ValueAnimator per tab, keyed by index in animators. It grows the selected tab to
 * maxScale and shrinks the rest to minScale, cancelling any animation still running for that tab.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanix.yzl.R;

import app.ui.OnTabSelectListener;
import app.ui.TabClickListener;
import app.core.base.ui.TabScaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** @noinspection CanBeFinal*/
public final class AnTabLayout extends LinearLayout {
    public static final int NONE = 0;
    /**
     * Holds the inner TextViews that get scaled, not the inflated item roots added as children.
     */
    public List<View> tabViews = new ArrayList<View>();
    public List<String> tabTitles = new ArrayList<String>();
    public OnTabSelectListener listener;
    public HashMap<Integer, ValueAnimator> animators = new HashMap<Integer, ValueAnimator>();
    public final float minScale = 0.65f;
    public final float maxScale = 1;
    /**
     * Starts at NONE (0), so the first tab is shown as selected after setValues unless selectTab
     * is called first.
     */
    public int selectedIndex = NONE;

    {
        setGravity(Gravity.BOTTOM);
    }

    public AnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnTabLayoutListener(@NotNull OnTabSelectListener onAnTabLayoutListener) {
        listener = onAnTabLayoutListener;
    }

    /**
     * tabTitles is replaced, but child views and tabViews are appended to, so a second call adds
     * tabs after those already present.
     */
    public void setValues(@NotNull List<String> values) {
        this.tabTitles.clear();
        this.tabTitles.addAll(values);

        int count = values.size();
        for (int index = 0; index < count; index++) {
            View view = null;
            if (this.getContext() != null) {
                view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_tab_item, null);
            }
            if (view != null) {
                View textView = view.findViewById(R.id.text);
                addView(view);
                tabViews.add((TextView)textView);
                ((TextView)textView).setText(values.get(index));
                ((TextView)textView).setScaleX(minScale);
                ((TextView)textView).setScaleY(minScale);
                view.setOnClickListener(new TabClickListener(this, index, values));
            }
        }
        // Snaps every tab to its scale immediately, with a zero duration.
        selectTab(selectedIndex, false);
    }

    public void selectTab(int index, boolean needAnimation) {
        selectedIndex = index;

        int count = tabViews.size();
        for (int i = 0; i < count; i++) {
            // true means tab i is not selected and heads to minScale; false means it is the
            // selected tab and heads to maxScale.
            boolean target = selectedIndex != i;
            View view = tabViews.get(i);
            // Starting from the current scale lets an interrupted animation continue from where it
            // stopped.
            float originScale = view.getScaleX();

            ValueAnimator animator = animators.get(i);
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(originScale, target ? minScale : maxScale);
            float total = Math.abs(maxScale - minScale);

            if (needAnimation) {
                if (animator != null) {
                    // Duration is the remaining fraction of the 0.35 scale range times 200 ms. For
                    // example, a tab at 0.8 being selected gets (1 - 0.8) / 0.35 * 200 ≈ 114 ms,
                    // and a full trip takes 200 ms.
                    animator.setDuration((long)((target ? (originScale - minScale) / total : (maxScale - originScale) / total) * 200));
                }
            } else {
                if (animator != null) {
                    animator.setDuration(0);
                }
            }
            if (animator != null) {
                // The listener is given the tab's TextView and receives each animated scale value.
                animator.addUpdateListener(new TabScaleListener(view));
            }
            if (animator != null) {
                animator.start();
            }
            // Kept by index so the next selectTab can cancel this animator before starting a new
            // one.
            animators.put(i, animator);
        }
    }


}
