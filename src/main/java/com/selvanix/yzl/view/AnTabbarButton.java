/*
 * A bottom-bar button with a title, an icon and a small badge (numTips). The three-argument
 * constructor reads the animation duration, the selected and unselected icon resources and the
 * title from styled attributes, then inflates the button layout. setSelectedWithAnimation records
 * the new selection. It then either applies the look at once through updateSelectedState or runs a
 * 0-to-1 decelerating ValueAnimator, whose updates go to TabbarAnimUpdateListener.
 * updateSelectedState swaps the icon and the title weight. It acts only when the shown state
 * differs from selected.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selvanix.yzl.R;

import app.core.base.ui.TabbarAnimUpdateListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** @noinspection CanBeFinal*/
public final class AnTabbarButton extends LinearLayout {

    public AnTabbarButton(Context context) {
        this(context, null);
    }

    public AnTabbarButton(Context context, @Nullable AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one, which does all setup.
        this(context, attrs, -1);
    }

    public TextView titleView;
    public ImageView iconView;
    public CardView tipsView;

    public boolean selected = false;
    public boolean selectedImageShown = false;
    public ValueAnimator animator;
    /**
     * The default is 150 ms; the constructor overwrites it from attribute index 0, with 150 as the
     * fallback.
     */
    public long duration = 150;

    public Integer selectImageRes;
    public Integer unselectImageRes;

    public AnTabbarButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the AnTabbarButton styleable: 0 is duration, 1 is
        // scale, 2 is the selected image, 3 is the text, and 4 is the unselected image.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.AnTabbarButton, defStyleAttr, 0);
        float scale = typeArray.getFloat(1, 0.95f);
        duration = typeArray.getInt(0, 150);

        // getResourceId returns 0 when the attribute is absent, so both image fields are non-null
        // after construction.
        selectImageRes = typeArray.getResourceId(2, 0);

        unselectImageRes = typeArray.getResourceId(4, 0);

        String text = typeArray.getString(3);

        // The TypedArray is recycled once all values are copied out, before the layout is
        // inflated.
        typeArray.recycle();

        LinearLayout.inflate(context, R.layout.layout_tabbar_button, this);
        titleView = this.findViewById(R.id.text);
        iconView = this.findViewById(R.id.image);
        tipsView = this.findViewById(R.id.numTips);
        // getString gives null when no text attribute is set, and the layout's own text is then
        // kept.
        if (titleView != null && text != null) {
            titleView.setText(text);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMinProgress(float progress) {

    }

    public void setItemNumTips(@Nullable Boolean isShow) {
        if (tipsView != null) {
            // Only Boolean.TRUE shows the badge; null or false hides it and frees its layout
            // space.
            tipsView.setVisibility(Boolean.TRUE.equals(isShow) ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(@NotNull String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setSelectImageResource(int resId) {
        // Only stored; it shows the next time updateSelectedState switches to the selected look.
        selectImageRes = resId;
    }

    public void setUnSelectImageResource(int resId) {
        unselectImageRes = resId;
        if (iconView != null) {
            // Unlike the selected image, this is shown on the icon at once, whatever the current
            // selection.
            iconView.setImageResource(resId);
        }
    }

    public static void setSelectedWithAnimation(AnTabbarButton owner, boolean selected, @Nullable Boolean needAnimation, int i) {
        // When the value 2 bit is set in i, needAnimation is ignored and treated as true; for
        // example, i = 2 with needAnimation FALSE still animates.
        Boolean needAnimation2 = (i & 2) != 0 ? Boolean.TRUE : needAnimation;
        // Calls that do not change selected return at once, so they neither restart nor cancel a
        // running animation.
        if (!(owner.selected == selected)) {
            owner.selected = selected;
            // Only an explicit FALSE skips the animation; a null needAnimation animates.
            if (Boolean.FALSE.equals(needAnimation2)) {
                // Case of no animation
                owner.updateSelectedState();
            } else {
                // Case of animation
                if (owner.animator != null) {
                    // Cancelling the previous animator means only one animation drives this button
                    // at a time.
                    owner.animator.cancel();
                }
                // Animates from 0 to 1 over duration ms, slowing near the end; the update listener
                // is given this button.
                owner.animator = ValueAnimator.ofFloat(0f, 1f);

                if (owner.animator != null) {
                    owner.animator.setInterpolator(new DecelerateInterpolator());
                }
                if (owner.animator != null) owner.animator.addUpdateListener(new TabbarAnimUpdateListener(owner));
                if (owner.animator != null) owner.animator.setDuration(owner.duration);
                if (owner.animator != null) owner.animator.start();
            }
        }
    }
    public void updateSelectedState() {
        if (selected) {
            // selectedImageShown records which look is on screen, so repeated calls with the same
            // selected value return without resetting the icon or font.
            if (selectedImageShown) return;

            selectedImageShown = true;

            if (selectImageRes != null) {
                int drawable = selectImageRes;
                if (iconView != null) {
                    iconView.setImageResource(drawable);
                }
            }
            if (titleView != null) {
                titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        } else {
            // Mirrors the selected branch: it restores the unselected icon and a normal-weight
            // title only if the selected look is showing.
            if (!selectedImageShown) return;

            selectedImageShown = false;

            if (unselectImageRes != null) {
                int drawable = unselectImageRes;
                if (iconView != null) {
                    iconView.setImageResource(drawable);
                }
            }
            if (titleView != null) {
                titleView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        }
    }

    public static final int NONE = 0;
}
