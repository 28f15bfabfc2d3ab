/*
 * Constraint layout that shrinks while pressed and fires a click on release, using its own touch
 * handling instead of the framework's. onTouchEvent turns down, move, up and cancel events into
 * setPressed calls. setPressed flips the pressed flag and calls animateScale; on a release allowed
 * to click, it runs performClick at most once per minClickInterval. animateScale replaces any
 * running animator with one from currentScale to the target scale and gives this layout to the
 * animator's update listener.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AnConstraintLayoutScaleListener;

import com.selvanix.yzl.R;

public class AnConstraintLayout extends ConstraintLayout {
    public float normalScale = 1.0f;
    public float pressedScale = 0.95f;
    public float startScale = 1.0f;
    public float targetScale = 1.0f;
    public long pressDuration = 130L;

    public ValueAnimator animator;
    public boolean pressed;
    public float currentScale = 1.0f;
    public float touchDownX;
    public float touchDownY;
    public long lastClickTime;
    public int minClickInterval;
    public final float touchSlop;
    public float deltaX;
    public float deltaY;

    public AnConstraintLayout(Context context) {
        this(context, null);
    }

    public AnConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Slop is a fixed 10 raw pixels and clicks are spaced at least 500 ms apart; neither value
        // comes from attributes.
        this.touchSlop = 10.0f;
        this.minClickInterval = 500;

        // Reads the shared AnView attributes by index; unset ones keep the defaults of 1.0, 0.95
        // and 130 ms.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnView, defStyleAttr, ZERO_VALUE);

        this.normalScale = ta.getFloat(2, 1.0f);
        this.pressedScale = ta.getFloat(1,  0.95f);
        this.pressDuration = (long) ta.getInt(0, 130);
        ta.recycle();
    }

    public static final int ZERO_VALUE = 0;

    /**
     * Bit 2 of mask forces sendClick to false. Every call in this class passes 2, so these calls
     * only press or release and never click.
     */
    public static void setPressed$default(AnConstraintLayout anConstraintLayout, boolean isPress, boolean sendClick, int mask, Object marker) {
        boolean click;
        if ((mask & 2) != 0) {
            click = false;
        } else {
            click = sendClick;
        }
        anConstraintLayout.setPressed(isPress, click);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Action codes are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. getAction is
        // compared unmasked, so pointer events carrying an index reach the final branch and are
        // consumed without effect.
        Integer action = event == null ? null : Integer.valueOf(event.getAction());
        if (action != null && action.intValue() == 2) {
            float rawY = 0.0f;
            float rawX;
            if (event == null) {
                rawX = 0.0f;
            } else {
                rawX = event.getRawX();
            }
            this.deltaX = rawX - this.touchDownX;
            if (event != null) {
                rawY = event.getRawY();
            }
            this.deltaY = rawY - this.touchDownY;

            // Moving past the slop on either axis, for example 12 px sideways, releases without a
            // click. Later moves leave the layout released.
            if (Math.abs(this.deltaX) > this.touchSlop || Math.abs(this.deltaY) > this.touchSlop) {
                setPressed$default(this, false, false, 2, null);
            }
            return true;
        } else if (action != null && action.intValue() == 0) {
            Float downX;
            if (event == null) {
                downX = null;
            } else {
                downX = Float.valueOf(event.getRawX());
            }
            // Raw screen coordinates are stored, so later deltas are measured in screen pixels
            // whatever the view's scale.
            this.touchDownX = downX.floatValue();
            Float downY;
            if (event == null) {
                downY = null;
            } else {
                downY = Float.valueOf(event.getRawY());
            }
            this.touchDownY = downY.floatValue();
            this.deltaX = 0.0f;
            this.deltaY = 0.0f;

            setPressed$default(this, true, false, 2, null);
            
            return true;
        } else if (action != null && action.intValue() == 1) {
            // A release within the slop on both axes clicks; otherwise control falls through to
            // the no-click release below.
            if (!(Math.abs(this.deltaX) > this.touchSlop) && !(Math.abs(this.deltaY) > this.touchSlop)) {

                setPressed(false, true);

                return true;
            }
        } else if (action != null && action.intValue() == 3) {
            setPressed$default(this, false, false, 2, null);

            return true;
        } else {
            // Every event is consumed while enabled, so the default click handling in super never
            // sees it.
            return true;
        }

        setPressed$default(this, false, false, 2, null);

        return true;

    }

    public final void setPressed(boolean isPress, boolean sendClick) {
        if (isPress && !this.pressed) {
            this.pressed = isPress;
            animateScale(true);
        } else if (!isPress && this.pressed) {
            this.pressed = isPress;
            animateScale(false);

            // A click closer than minClickInterval to the last one is dropped, but the pressed
            // state and the animation still change.
            if (sendClick && System.currentTimeMillis() - this.lastClickTime >= ((long) this.minClickInterval)) {
                this.lastClickTime = System.currentTimeMillis();

                performClick();
            }
        }
    }

    public final void animateScale(boolean isPress) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // The new animation starts from currentScale rather than from one of the end scales.
        this.startScale = this.currentScale;
        this.targetScale = isPress ? this.pressedScale : this.normalScale;

        // 按剩余的缩放距离按比例缩短动画时长
        float speedAdjust = 1.0f;
        if (isPress) {
            // With 1.0 and 0.95, pressing from 0.98 gives (0.98 - 0.95) / 0.05 = 0.6, so 130 ms
            // becomes 78 ms; releasing from 0.98 gives 0.4, or 52 ms.
            speedAdjust = (this.currentScale - this.pressedScale) / (this.normalScale - this.pressedScale);
        } else if (!isPress) {
            speedAdjust = (this.normalScale - this.currentScale) / (this.normalScale - this.pressedScale);
        }

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(this.startScale, this.targetScale);
        this.animator = valueAnimator2;
        if (valueAnimator2 != null) {
            valueAnimator2.setInterpolator(new DecelerateInterpolator());
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.addUpdateListener(new AnConstraintLayoutScaleListener(this));
        }
        ValueAnimator valueAnimator4 = this.animator;
        if (valueAnimator4 != null) {
            valueAnimator4.setDuration((long) (((float) this.pressDuration) * speedAdjust));
        }
        ValueAnimator valueAnimator5 = this.animator;
        if (valueAnimator5 != null) {
            valueAnimator5.start();
        }
    }
}
