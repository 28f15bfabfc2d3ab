/*
 * Draws a horizontal slider with stepCount evenly spaced dots and a round thumb at progress, a
 * fraction from 0 to 1 of the track. onTouchEvent moves the thumb with the finger and reports each
 * move through listener.onTabScrolled. On release it picks the nearest step, starts a
 * ValueAnimator toward it whose frames go to AnProgressViewAnimListener, and calls onTabChanged
 * when the step differs. setProgress sets the position from code, updating selectedIndex without
 * calling the listener.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.AnProgressViewAnimListener;
import app.ui.OnTabScrollListener;

/**
 * 分档进度条（音量）：5档，拖动时滑块跟随手指，松手后吸附到最近的一档并回调档位变化
 */
public class AnProgressView extends View {
    // 档位数
    public final int stepCount = 5;
    // 进度 0..1
    private float progress;
    /**
     * Step index from 0 to stepCount - 1, set by the last setProgress call or release.
     */
    public int selectedIndex;
    public int activeColor = Color.parseColor("#3789FF");
    public int inactiveColor = Color.parseColor("#E5E5E5");
    public int thumbColor = Color.WHITE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long duration = 150L;
    public ValueAnimator animator;
    public OnTabScrollListener listener;

    public AnProgressView(Context context) {
        this(context, null);
    }

    public AnProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getProgress() {
        return progress;
    }

    // 设置进度，同时记录所在档位
    public final void setProgress(float progress) {
        this.progress = progress;
        // Rounds to the nearest step: progress 0.6 gives 0.6 * 4 = 2.4, which is step 2.
        selectedIndex = Math.round(progress * (stepCount - 1));
        invalidate();
    }

    public final void setOnAnProgressViewListener(OnTabScrollListener listener) {
        this.listener = listener;
    }

    // 轨道两端留出滑块半径
    public final float thumbRadius() {
        // The 2-pixel inset keeps the thumb's edge inside the view; a height of 40 gives a radius
        // of 18.
        return getHeight() / 2F - 2;
    }

    public final float trackLength() {
        // The track starts at paddingLeft + radius, so progress 0 and 1 put the thumb's centre one
        // radius in from each padded edge.
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float start = getPaddingLeft() + radius;
        float length = trackLength();
        float cy = getHeight() / 2F;
        float x = start + length * progress;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(inactiveColor);
        canvas.drawLine(start, cy, start + length, cy, paint);
        paint.setColor(activeColor);
        canvas.drawLine(start, cy, x, cy, paint);
        // One dot per step, blue up to the thumb.
        for (int i = 0; i < stepCount; i++) {
            // Dots are spaced length / (stepCount - 1) apart; a 400-pixel track gets dots at 0,
            // 100, 200, 300 and 400.
            float stepX = start + length * i / (stepCount - 1);
            paint.setColor(stepX <= x ? activeColor : inactiveColor);
            canvas.drawCircle(stepX, cy, radius / 2, paint);
        }
        paint.setColor(activeColor);
        canvas.drawCircle(x, cy, radius, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, cy, radius * 0.6F, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        float length = trackLength();
        float offset = event.getX() - getPaddingLeft() - thumbRadius();
        // Turns the touch into a 0..1 fraction of the track, clamped at both ends; a track of zero
        // or negative length yields 0 rather than a division by it.
        float value = length <= 0 ? 0F : Math.max(0F, Math.min(1F, offset / length));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so it does not pull the thumb away from the new touch.
                if (animator != null) {
                    animator.cancel();
                }
                // Keeps a scrolling parent from taking over the drag. Control then falls into the
                // MOVE case, so the thumb jumps to the touch point.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                progress = value;
                invalidate();
                if (listener != null) {
                    // The second argument is the thumb's distance in pixels from the start of the
                    // track.
                    listener.onTabScrolled(progress, (int) (value * length));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int oldIndex = selectedIndex;
                // ACTION_CANCEL snaps like a release. A release at 0.6 picks step 2 and animates
                // from 0.6 to 0.5.
                int newIndex = Math.round(value * (stepCount - 1));
                selectedIndex = newIndex;
                // Snaps to the nearest step.
                animator = ValueAnimator.ofFloat(value, newIndex / (float) (stepCount - 1));
                animator.setDuration(duration);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new AnProgressViewAnimListener(this));
                animator.start();
                // onTabChanged fires at release time, before the animation ends, and only when the
                // step changed.
                if (oldIndex != newIndex && listener != null) {
                    listener.onTabChanged(oldIndex, newIndex);
                }
                return true;
            default:
                return true;
        }
    }
}
