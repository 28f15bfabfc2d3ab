/*
 * Draws a toggle switch in place of CompoundButton's own drawing: a rounded track in checkedColor
 * or uncheckedColor and a round thumb at its left or right end. The listener is kept in a field so
 * that setCheckedNoEvent can detach it, change the state and attach it again.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角轨道加白色圆形滑块，选中时轨道为蓝色、滑块在右侧
 */
public class SwitchButton extends CompoundButton {
    // 选中轨道色
    public int checkedColor = Color.parseColor("#3789FF");
    // 未选中轨道色
    public int uncheckedColor = Color.parseColor("#E5E5E5");
    // 滑块色
    public int thumbColor = Color.WHITE;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();
    /**
     * CompoundButton offers no getter for its listener, so the last one set is kept here for
     * setCheckedNoEvent.
     */
    public OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets a tap reach CompoundButton's toggling.
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    // 设置状态但不通知监听器
    public void setCheckedNoEvent(boolean checked) {
        // Only this change goes unreported; the stored listener is attached again right after it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50 by 30 dp; resolveSize lets an exact spec, or a smaller at-most spec,
        // override that size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw does not call super, so no text or button drawable is drawn; everything shown
        // comes from the track and the thumb.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        float radius = height / 2;
        paint.setColor(isChecked() ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb sits inside the track with a 2 px margin, at the right end when checked.
        float thumbRadius = radius - 2;
        // The thumb's centre sits one track radius from the end, so it shares a centre with the
        // rounded cap: a height of 30 gives a radius of 15 and a thumb radius of 13.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
