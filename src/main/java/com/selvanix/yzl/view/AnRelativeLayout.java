/*
 * A RelativeLayout that shrinks while pressed, animates back on release and treats a release
 * without much movement as a click. onTouchEvent turns touch actions into updatePressed calls,
 * which change the pressed state and start animateScale; each animator reports frames to a
 * ScaleUpdateListener built with this view. The pressed flag, the down position and the drag
 * deltas are shared across the events of one gesture.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.selvanix.yzl.R;

import app.ui.widget.ScaleUpdateListener;

/*
* 为ViewGroup添加点击事件
* */
public class AnRelativeLayout extends RelativeLayout {

    public static final int DEFAULT_ZERO = 0;

    public float deltaX;
    public float deltaY;
    public float downX;
    public float downY;
    public float normalScale = 1f;
    public float pressedScale = 0.95f;
    public float startScale = 1f;
    public float targetScale = 1f;
    public float currentScale = 1f;
    public long animDuration = 130;
    public long lastClickTime;
    public boolean pressed;
    public ValueAnimator scaleAnimator;
    /**
     * Slop in raw screen pixels; a drag beyond it on either axis ends the press without a click.
     */
    public final float touchSlop = 10;
    /**
     * Minimum gap in milliseconds between two clicks that performClick actually fires.
     */
    public int clickDelay = 500;

    public AnRelativeLayout(Context context) {
        this(context, null);
    }

    public AnRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public AnRelativeLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        if (context != null) {
            // The styleable is read by index, and each default equals the field's initial value,
            // so a missing attribute keeps the class default.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AnView, n, 0);
            normalScale = typedArray.getFloat(2, 1f);
            pressedScale = typedArray.getFloat(1, 0.95f);
            animDuration = typedArray.getInt(0, 130);
            typedArray.recycle();
        }
    }

    /**
     * Acts only on a change of state, so repeated calls with the same value do nothing. A click
     * needs isCallClick and at least clickDelay ms since the last one: with clicks at 1000 and
     * 1300 ms, the second is dropped because 300 is less than 500.
     */
    public final void updatePressed(boolean pressed, boolean isCallClick) {
        long currentTime;
        if (pressed && !this.pressed) {
            this.pressed = pressed;
            animateScale(true);
        } else if (!pressed && this.pressed) {
            this.pressed = pressed;
            animateScale(false);
            currentTime = System.currentTimeMillis();
            if (isCallClick && (currentTime - lastClickTime) >= clickDelay) {
                lastClickTime = System.currentTimeMillis();
                performClick();
            }
        }
    }

    public final void animateScale(boolean isShrink) {
        // Cancelling first keeps two animators from driving the scale at once.
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        startScale = currentScale;
        targetScale = isShrink ? pressedScale : normalScale;
        // Duration is scaled by the part of the distance still left. With normal 1, pressed 0.95
        // and current 0.97, a shrink gives (0.97 − 0.95) / 0.05 = 0.4, so 130 × 0.4 = 52 ms.
        float ratio = isShrink ? (currentScale - pressedScale) / (normalScale - pressedScale) : (normalScale - currentScale) / (normalScale - pressedScale);
        scaleAnimator = ValueAnimator.ofFloat(startScale, targetScale);
        if (scaleAnimator != null) {
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
        }
        if (scaleAnimator != null) {

            ScaleUpdateListener scaleUpdateListener = new ScaleUpdateListener(this);

            scaleAnimator.addUpdateListener(scaleUpdateListener);
        }
        if (scaleAnimator != null) {
            scaleAnimator.setDuration((long) ((float) animDuration * ratio));
        }
        if (scaleAnimator != null) {
            scaleAnimator.start();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return super.onTouchEvent(motionEvent);
        }
        // Action codes are those of MotionEvent: 0 down, 1 up, 2 move and 3 cancel.
        Integer valueOf = motionEvent == null ? null : motionEvent.getAction();

        // 如果手指移动,则重置
        if (valueOf == null || valueOf.intValue() != 2) {
            if (valueOf != null) {
                if (valueOf.intValue() == 0) {
                    this.downX = motionEvent == null ? 0f : motionEvent.getRawX();
                    this.downY = motionEvent == null ? 0f : motionEvent.getRawY();
                    // Deltas are reset so movement left from an earlier gesture cannot cancel this
                    // click.
                    this.deltaX = 0f;
                    this.deltaY = 0f;
                    updatePressed(true, false);
                    return true;
                }
            }
            if (valueOf != null) {
                if (valueOf.intValue() == 1) {
                    // The deltas come from the last move event, so a drag past the slop releases
                    // the press without clicking.
                    if (Math.abs(this.deltaX) > this.touchSlop || Math.abs(this.deltaY) > this.touchSlop) {
                        updatePressed(false, false);
                        return true;
                    }
                    updatePressed(false, true);
                    return true;
                }
            }
            if (valueOf != null && valueOf.intValue() == 3) {
                updatePressed(false, false);
            }
            return true;
        }
        // Offsets are measured from the down position in raw coordinates. Once the press is
        // released here, a later up finds pressed already false and fires no click.
        this.deltaX = (motionEvent == null ? 0f : motionEvent.getRawX() - this.downX);
        this.deltaY = motionEvent == null ? 0f : (motionEvent.getRawY() - this.downY);
        if (Math.abs(this.deltaX) > this.touchSlop || Math.abs(this.deltaY) > this.touchSlop) {
            updatePressed(false, false);
            return true;
        }
        return true;
    }

}
