/*
 * Text button that scales toward pressedScale while touched and back to normalScale on release,
 * and fires performClick only for a tap. onTouchEvent follows the finger in raw screen coordinates
 * and drives setClick. setClick keeps the pressed flag, calls startAnimation and throttles clicks
 * with clickDelay. Each animation starts from currentScale.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvanix.yzl.R;

import app.ui.AnButtonScaleListener;

/**
 * 自定义按钮，点击有带有Scale的效果
 */
public class AnButton extends AppCompatTextView {
    public float normalScale = 1.0F;
    public float pressedScale = 0.95F;
    public float startScale = 1.0F;
    public float targetScale = 1.0F;
    public float currentScale = 1.0F;
    public long animDuration = 130L;

    public float downX;
    public float downY;
    public float deltaX;
    public float deltaY;
    public final float touchSlop = 10.0F;
    public boolean pressed;

    public int clickDelay = 500;
    public long lastClickTime;

    public ValueAnimator animator;

    public AnButton(Context context, AttributeSet attrs){
        this(context, attrs,-1);
    }

    public AnButton(Context context) {
        this(context, null);
    }

    public AnButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from AnView: 2 is the normal scale, 1 the pressed scale and
        // 0 the duration in ms, with defaults 1.0, 0.95 and 130.
        TypedArray taskArray = context.obtainStyledAttributes(attrs, R.styleable.AnView, defStyleAttr, 0);
        this.normalScale = taskArray.getFloat(2, 1.0F);
        this.pressedScale = taskArray.getFloat(1, 0.95F);
        this.animDuration = (long)taskArray.getInt(0, 130);
        taskArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When enabled every event is consumed by returning true, which keeps later move and up
        // events coming here; a disabled button uses default handling.
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            Integer action = event == null ? null : event.getAction();
            // Codes are MotionEvent actions: 2 MOVE, 0 DOWN, 1 UP, 3 CANCEL. Moving over touchSlop
            // (10 px) on either axis releases without a click, and a later UP finds pressed
            // already false and does nothing.
            if (action != null && action == 2) {
                this.deltaX = (event == null ? null : event.getRawX()) - this.downX;
                this.deltaY = (event == null ? null : event.getRawY()) - this.downY;
                if (Math.abs(this.deltaX) > this.touchSlop || Math.abs(this.deltaY) > this.touchSlop) {
                    setClick$default(this, false, false, 2, (Object)null);
                }
            } else if (action != null && action == 0) {
                this.downX = event == null ? null : event.getRawX();
                this.downY = event == null ? null : event.getRawY();
                this.deltaX = 0.0F;
                this.deltaY = 0.0F;
                setClick$default(this, true, false, 2, (Object)null);
            } else if (action != null && action == 1) {
                if (Math.abs(this.deltaX) <= this.touchSlop && Math.abs(this.deltaY) <= this.touchSlop) {
                    this.setClick(false, true);
                } else {
                    setClick$default(this, false, false, 2, (Object)null);
                }
            } else if (action != null && action == 3) {
                setClick$default(this, false, false, 2, (Object)null);
            }
            return true;
        }
    }

    /**
     * Bit 2 of mask forces performClick off, so calls here only change the pressed state; marker
     * is ignored.
     */
    public static void setClick$default(AnButton button, boolean pressed, boolean performClick, int mask, Object marker) {
        if ((mask & 2) != 0) {
            performClick = false;
        }

        button.setClick(pressed, performClick);
    }

    /**
     * Acts only on a change of state. A click also needs clickDelay ms since the last one: taps
     * 300 ms apart with 500 give one click, and a rejected tap leaves lastClickTime unchanged.
     */
    public final void setClick(boolean pressed, boolean setClick) {
        if (pressed && !this.pressed) {
            this.pressed = pressed;
            this.startAnimation(true);
        } else if (!pressed && this.pressed) {
            this.pressed = pressed;
            this.startAnimation(false);
            long timeD = System.currentTimeMillis() - this.lastClickTime;
            if (setClick && timeD >= (long)this.clickDelay) {
                this.lastClickTime = System.currentTimeMillis();
                this.performClick();
            }
        }

    }

    public final void setTips(String tips) {
        this.setText(tips);
    }

    public final void startAnimation(boolean pressed) {
        if (this.animator != null) {
            this.animator.cancel();
        }

        this.startScale = this.currentScale;
        this.targetScale = pressed ? this.pressedScale : this.normalScale;
        // Duration scales with the distance left: with 1.0 and 0.95, pressing from 0.97 gives
        // (0.97-0.95)/0.05 = 0.4, so 52 of 130 ms, and releasing from 0.97 gives 0.6, so 78 ms.
        float time = pressed ? (this.currentScale - this.pressedScale) / (this.normalScale - this.pressedScale) : (this.normalScale - this.currentScale) / (this.normalScale - this.pressedScale);
        this.animator = ValueAnimator.ofFloat(this.startScale, this.targetScale);
        ValueAnimator anim = this.animator;
        if (anim != null) {
            anim.setInterpolator(new DecelerateInterpolator());
        }

        anim = this.animator;
        if (anim != null) {
            anim.addUpdateListener(new AnButtonScaleListener(this));
        }

        anim = this.animator;
        if (anim != null) {
            anim.setDuration((long)((float)this.animDuration * time));
        }

        anim = this.animator;
        if (anim != null) {
            anim.start();
        }
    }
}
