/*
 * Linear layout with the same press-to-shrink behaviour: touch events are mapped to setPressed,
 * which animates the scale toward pressedScale or normalScale and may call performClick on
 * release. Scale values and press time come from the AnView attributes, while the slop and the 500
 * ms click spacing are fixed fields. The pressed flag, touch-down point, deltas and lastClickTime
 * carry state between onTouchEvent and setPressed across a gesture.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.ui.AnLinearLayoutScaleListener;

import com.selvanix.yzl.R;

/**
 * 可以缩放的线性布局
 */
public class AnLinearLayout extends LinearLayout {
    public float normalScale = 1.0f;
    public float pressedScale = 0.95f;
    public float startScale = 1.0f;
    public float targetScale = 1.0f;
    public long pressDuration = 130;

    public ValueAnimator animator;
    public boolean pressed;
    public float currentScale = 1.0f;
    public float touchDownX;
    public float touchDownY;
    public long lastClickTime;
    public int minClickInterval = 500;

    public final float touchSlop = 10.0f; // 按下滑动多少像素判断是否响应点击事件

    public float deltaX;
    public float deltaY;

    public AnLinearLayout(Context context) {
        this(context, null);
    }

    public AnLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // With a null context no attributes are read and the field defaults stay.
        if (context == null) return;
        
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnView, defStyleAttr, ZERO_VALUE);

        normalScale = ta.getFloat(2, 1.0f);
        pressedScale = ta.getFloat(1,  0.95f);
        pressDuration = (long) ta.getInt(0, 130);
        ta.recycle();
    }

    public static final int ZERO_VALUE = 0;

    public static void
    setPressed$default(AnLinearLayout anLinearLayout, boolean isPress, boolean sendClick, int mask, Object marker) {
        // Bit 2 in mask overrides sendClick with false. Each caller in this class passes 2, so
        // only the direct setPressed(false, true) call on ACTION_UP can click.
        if ((mask & 2) != 0) {
            sendClick = false;
        }
        anLinearLayout.setPressed(isPress, sendClick);
    }

    public final void setPressed(boolean isPress, boolean sendClick) {

        // Only a change of state acts, so repeated down or move events do not restart the
        // animation.
        if (isPress && !pressed) {
            pressed = isPress;

            animateScale(true);

        } else if (!isPress && pressed) {
            pressed = isPress;

            animateScale(false);

            if (sendClick) {
                // The gap is measured from the last accepted click: a release 300 ms after it is
                // dropped, while one at 500 ms or later clicks.
                boolean longClick = System.currentTimeMillis() - lastClickTime >= minClickInterval;
                if (longClick) {
                    lastClickTime = System.currentTimeMillis();
                    performClick();
                }
            }
        }
    }

    public final void animateScale(boolean isPress) {

        ValueAnimator valueAnimator = animator;

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // The animation always begins at currentScale, not at normalScale or pressedScale.
        startScale = currentScale;

        targetScale = isPress ? pressedScale : normalScale;

        // 按剩余的缩放距离按比例缩短动画时长
        float speedAdjust = 1f;
        if (isPress) {
            // The fraction is the share of the normal-to-pressed span still left to cover. With
            // the defaults, a release from 0.96 gives (1.0 - 0.96) / 0.05 = 0.8, so 104 ms.
            speedAdjust = (currentScale - pressedScale)/(normalScale - pressedScale);
        } else if(!isPress) {
            speedAdjust = (normalScale - currentScale) / (normalScale - pressedScale);
        }

        ValueAnimator ofFloat = ValueAnimator.ofFloat(startScale, targetScale);
        animator = ofFloat;

        ValueAnimator animatorsA = animator;
        if (animatorsA != null) {
            animatorsA.setInterpolator(new DecelerateInterpolator());
        }

        ValueAnimator animatorsB = animator;
        if (animatorsB != null) {
            animatorsB.addUpdateListener(new AnLinearLayoutScaleListener(this));
        }

        ValueAnimator animatorsC = animator;
        if (animatorsC != null) {
            // Multiplying and then casting to long drops any fraction of a millisecond.
            animatorsC.setDuration((long) (pressDuration * speedAdjust));
        }

        ValueAnimator animatorsD = animator;
        if (animatorsD != null) {
            animatorsD.start();
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }


        // getAction is not masked, so pointer down and up events from a second finger land in the
        // last branch.
        Integer valueA = event == null ? null : event.getAction();

        if (valueA != null && valueA == MotionEvent.ACTION_MOVE) {

                float moveX = event == null ? 0 : event.getRawX();

                deltaX = moveX - touchDownX;

                float moveY = event == null ? 0 : event.getRawY();

                deltaY = moveY - touchDownY;

                // 按下滑动X,Y的距离判断是否继续
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    setPressed$default(this, false, false, 2, null);
                }

            return true;

        } else if (valueA != null && valueA == MotionEvent.ACTION_DOWN) {

            // Stores the raw press point and clears the deltas so that movement from an earlier
            // gesture cannot block this release.
            touchDownX = event == null ? 0 : event.getRawX();

            touchDownY = event == null ? 0 : event.getRawY();

            deltaX = 0.0f;

            deltaY = 0.0f;

            setPressed$default(this, true, false, 2, null);

            return true;

        } else if (valueA != null && valueA == MotionEvent.ACTION_UP) {

            // A release inside the slop clicks; a release after moving out falls through to the
            // no-click release at the end.
            if (!(Math.abs(deltaX) > touchSlop) && !(Math.abs(deltaY) > touchSlop)) {

                setPressed(false, true);

                return true;
            }

        } else if (valueA != null && valueA == MotionEvent.ACTION_CANCEL) {

            setPressed$default(this, false, false, 2, null);

            return true;
        } else {

            // All other actions are consumed without changing state.
            return true;
        }

        setPressed$default(this, false, false, 2, null);

        return true;

    }
}
