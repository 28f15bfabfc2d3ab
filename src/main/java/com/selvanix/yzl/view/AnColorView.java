/*
 * Paints a vertical gradient across the whole view whose top and bottom colors move between a
 * normal pair and a selected pair. The constructor reads both pairs and the animation time from
 * XML attributes. setActive starts a ValueAnimator from the current progress toward 1 (selected)
 * or 0 and gives this view to the animator's update listener. onDraw blends each end color by
 * progress, builds a LinearGradient and fills bounds with it; bounds is rebuilt on each size
 * change, or on the first draw if no size change came first.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.AnColorViewAnimListener;

import com.selvanix.yzl.R;

public class AnColorView extends View {

    // 普通渐变色
    public final int defaultStartColor = Color.parseColor("#0063FF");
    public final int defaultEndColor = Color.parseColor("#00B0E3");
    public int startColor = defaultStartColor;// 原背景 上部颜色
    public int endColor = defaultEndColor;    // 原背景 下部颜色
    // 选中渐变色
    public int fromStartColor = defaultStartColor;
    public int fromEndColor = defaultEndColor;
    // 渐变进度
    public float progress;
    // 绘制画笔
    public Paint paint;
    // 是否选中
    public boolean checked;
    // 动画时长
    public long duration = 350L;
    public ValueAnimator animator;
    public DecelerateInterpolator interpolator = new DecelerateInterpolator();
    // 边界
    public RectF bounds;

    public AnColorView(Context context) {
        this(context, null);
    }

    public AnColorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        if (paint != null) {
            paint.setStyle(Paint.Style.FILL); // 填充样式
        }
        //获取可变参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnColorView, defStyleAttr, ZERO_VALUE);
        startColor = ta.getColor(5, defaultStartColor);
        fromStartColor = ta.getColor(2, defaultStartColor);
        endColor = ta.getColor(4, defaultEndColor);
        fromEndColor = ta.getColor(1, defaultEndColor);
        ta.getFloat(0, 0.0f);
        // The float attribute is truncated to whole milliseconds, so 350.9 becomes 350.
        duration =  (long)ta.getFloat(3, 350f);
        ta.recycle();

        invalidate();
    }

    // 动态颜色插值
    public final int blendColors(int color1, int color2, float ratio) {
        int r = lerp(Color.alpha(color1), Color.alpha(color2), ratio);
        int g = lerp(Color.red(color1), Color.red(color2), ratio);
        int b = lerp(Color.green(color1), Color.green(color2), ratio);
        int a = lerp(Color.blue(color1), Color.blue(color2), ratio);
        return Color.argb(r,g,b,a);
    }

    public static final int ZERO_VALUE = 0;

    /**
     * Rounds (b - a) * f to the nearest int and adds it to a, so lerp(0, 255, 0.5) = 0 +
     * round(127.5) = 128. A NaN f makes the product NaN, and the method throws instead of
     * returning.
     */
    public static final int lerp(int a, int b, float f) {
        int i = b - a;
        float f2 = i * f;
        if (!Float.isNaN(f2)) {
            return a + Math.round(f2);
        }
        throw new IllegalArgumentException("Cannot round NaN value.".toString());
    }

    public final void setDuration(long j2) {
        duration = j2;
    }

    // 设置颜色动画
    public final void setActive(boolean checked) {
        AnColorView view = this;
        // Repeated calls with the same state are ignored, so a running animation is not restarted.
        if (view.checked == checked) {
            return;
        }
        view.checked = checked;
        ValueAnimator anim = view.animator;
        if (anim != null) {
            anim.cancel();
        }

        // The new animation begins at the current progress rather than at an end value, so a
        // toggle at 0.4 animates from 0.4 to 0 instead of jumping.
        ValueAnimator data = ValueAnimator.ofFloat(view.progress, view.checked?1.0f: ZERO_VALUE);
        view.animator = data;
        if (data != null)  {
            data.setDuration(view.duration);
        }
        ValueAnimator anis = view.animator;
        if (anis != null) {
            anis.addUpdateListener(new AnColorViewAnimListener(view));
        }
        ValueAnimator anis2 = view.animator;
        if (anis2 != null) {
            anis2.setInterpolator(view.interpolator);
        }
        ValueAnimator anis3 = view.animator;
        if (anis3 != null) {
            anis3.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = this.paint;
        if (paint != null) {
            // On a draw before any size change, bounds is taken from the current width and height.
            boolean nonNull = bounds == null;
            if (nonNull) {
                updateBounds(null,null);
            }

            // Progress 0 draws the normal pair and 1 draws the selected pair; values in between
            // mix both ends independently.
            int inset = blendColors(startColor, fromStartColor, progress);
            int inset2 = blendColors(endColor, fromEndColor, progress);

            Paint paintA = this.paint;
            if (paintA != null) {
                Number bottem = bounds != null ? bounds.bottom:null;
                Number value = bottem == null ? getHeight() : bottem;
                // The gradient runs from top to bottom over the bounds height, and CLAMP fills
                // anything below with the end color.
                LinearGradient linearGradient = new LinearGradient(0f, 0f, 0f, value.floatValue(), inset, inset2, Shader.TileMode.CLAMP);
                paintA.setShader(linearGradient);
            }

            RectF rectF = bounds;
            canvas.drawRect(rectF, paint);
        }
    }

    // 更新边界
    public final void updateBounds(Integer w, Integer h) {
        int width = w == null ? getWidth() : w;
        int height = h == null ? getHeight() : h;
        bounds = new RectF(0f, 0f, width, height);
    }

    @Override
    public void onSizeChanged(int i2, int i3, int i4, int i5) {
        super.onSizeChanged(i2, i3, i4, i5);

        // Keeps bounds equal to the new size so that the fill covers the whole view.
        updateBounds(i2, i3);
    }
}
