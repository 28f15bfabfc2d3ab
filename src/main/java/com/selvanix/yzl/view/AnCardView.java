/*
 * Card container that shrinks toward pressedScale while touched and returns to normalScale on
 * release, clicking only when the finger stayed within touchSlop. onTouchEvent turns raw touch
 * coordinates into setClick calls. setClick flips the pressed flag, runs startAnimation and
 * applies the clickDelay throttle. A new animation cancels the previous one and starts from
 * currentScale.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import com.selvanix.yzl.R;

import app.ui.AnCardViewScaleListener;

/**
 * 自定义CardView，点击有带有Scale的效果
 */
public class AnCardView extends CardView{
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
    public long lastClickTime;
    public int clickDelay = 500;
    public ValueAnimator animator;

    public AnCardView(Context context) {
        this(context, null);
    }

    public AnCardView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnCardView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Values come from the shared AnView styleable by index: 2 normal scale, 1 pressed scale,
        // 0 duration in ms, defaulting to 1.0, 0.95 and 130.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnView, defStyleAttr, 0);
        this.normalScale = ta.getFloat(2, 1.0F);
        this.pressedScale = ta.getFloat(1, 0.95F);
        this.animDuration = (long)ta.getInt(0, 130);
        ta.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event while enabled keeps the gesture's move and up events
        // arriving here; when disabled, CardView's own handling runs.
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            Integer action = event == null ? null : event.getAction();
            // A drift beyond 10 px on either axis cancels the press with no click; later moves
            // back inside the slop do not restore it, because setClick ignores a release when
            // nothing is pressed.
            if (action != null && action == MotionEvent.ACTION_MOVE) {
                this.deltaX = (event == null ? null : event.getRawX()) - this.downX;
                this.deltaY = (event == null ? null : event.getRawY()) - this.downY;
                if (Math.abs(this.deltaX) > this.touchSlop || Math.abs(this.deltaY) > this.touchSlop) {
                    setClickDefaults(this, false, false, 2, null);
                }
            } else if (action != null && action == MotionEvent.ACTION_DOWN) {
                this.downX = event == null ? null : event.getRawX();
                this.downY = event == null ? null : event.getRawY();
                this.deltaX = 0.0F;
                this.deltaY = 0.0F;
                setClickDefaults(this, true, false, 2, null);
            } else if (action != null && action == MotionEvent.ACTION_UP) {
                // Only an UP within the slop requests a click, e.g. a 6 px drift qualifies while
                // 12 px does not.
                if (Math.abs(this.deltaX) <= this.touchSlop && Math.abs(this.deltaY) <= this.touchSlop) {
                    this.setClick(false, true);
                } else {
                    setClickDefaults(this, false, false, 2, null);
                }
            } else if (action != null && action == MotionEvent.ACTION_CANCEL) {
                setClickDefaults(this, false, false, 2, null);
            }
            return true;
        }
    }

    /**
     * When bit 2 of value is set, setClick is forced false so the call only updates the press
     * state; args is not used.
     */
    public static void setClickDefaults(AnCardView view, boolean pressed, boolean setClick, int value, Object args) {
        if ((value & 2) != 0) {
            setClick = false;
        }

        view.setClick(pressed, setClick);
    }

    /**
     * Repeated presses or releases are ignored. A release clicks only if clickDelay ms have passed
     * since lastClickTime; with 500, a second tap after 400 ms is dropped and does not reset the
     * timer.
     */
    public final void setClick(boolean pressed, boolean setClick) {
        if (pressed && !this.pressed) {
            this.pressed = pressed;
            this.startAnimation(true);
        } else if (!pressed && this.pressed) {
            this.pressed = pressed;
            this.startAnimation(false);
            long time = System.currentTimeMillis() - this.lastClickTime;
            if (setClick && time >= (long)this.clickDelay) {
                this.lastClickTime = System.currentTimeMillis();
                this.performClick();
            }
        }
    }

    public final void startAnimation(boolean pressed) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.startScale = this.currentScale;
        this.targetScale = pressed ? this.pressedScale : this.normalScale;
        // Share of the full travel still left, used to scale the duration: releasing from 0.96
        // with 1.0 and 0.95 gives (1.0-0.96)/0.05 = 0.8, so 104 of 130 ms.
        float timeRatio = pressed ? (this.currentScale - this.pressedScale) / (this.normalScale - this.pressedScale) : (this.normalScale - this.currentScale) / (this.normalScale - this.pressedScale);
        this.animator = ValueAnimator.ofFloat(this.startScale, this.targetScale);
        ValueAnimator anim = this.animator;
        if (anim != null) {
            anim.setInterpolator(new DecelerateInterpolator());
        }

        anim = this.animator;
        if (anim != null) {
            anim.addUpdateListener(new AnCardViewScaleListener(this));
        }

        anim = this.animator;
        if (anim != null) {
            anim.setDuration((long)((float)this.animDuration * timeRatio));
        }

        anim = this.animator;
        if (anim != null) {
            anim.start();
        }
    }
}
