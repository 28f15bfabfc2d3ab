/*
 * Frame that inflates a button layout and cross-fades between a text label and a progress spinner.
 * setChecked either snaps both alphas through updateAlpha(-1) or runs a 0 to 1 ValueAnimator,
 * whose update listener is built with this button and the target state. Background, enabled-state
 * and click-listener calls on the frame are forwarded to the inner layout instead of the frame.
 * Text, text color and spinner tint are set on the found child views.
 */
package com.selvanix.yzl.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.AnConfirmButtonAnimListener;

import com.selvanix.yzl.R;

public final class AnConfirmButton extends FrameLayout {
    public AnRelativeLayout layout;
    public ProgressBar progressBar;
    public TextView tipsView;
    public boolean checked;
    public long duration = 200L;
    public ValueAnimator animator;
    public boolean clickable = true;
    
    public AnConfirmButton(Context context) {
        super(context);
        initViews();
    }

    public AnConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
// 按动画进度设置进度条与文字的透明度，负值时直接切换到最终状态
   public final void updateAlpha(float alphaFloat) {
        
        // Any negative value means no animation: the final state for the current checked value is
        // applied at once.
        if(alphaFloat < ZERO_VALUE) {
            if (checked) {
                if (progressBar != null) {
                    progressBar.setAlpha(1.00f);
                }
                if (tipsView != null) {
                    tipsView.setAlpha(0F);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setAlpha(0.00f);
                }
                if (tipsView != null) {
                    tipsView.setAlpha(1.00f);
                }
            }
        } else {
            // The two alphas always sum to 1. When checked, 0.25 gives the spinner 0.25 and the
            // text 0.75; unchecked swaps the two.
            if (checked) {
                if (progressBar != null) {
                    progressBar.setAlpha(alphaFloat);
                }
                if (tipsView != null) {
                    tipsView.setAlpha(1.00f - alphaFloat);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setAlpha(1 - alphaFloat);
                }
                if (tipsView != null) {
                    tipsView.setAlpha(alphaFloat);
                }
            }
        }
    }

    // 初始化视图
    public final void initViews() {

        // Inflating with this frame as parent attaches the layout's views to it. A missing id
        // leaves its field null, which the other methods check before use.
        FrameLayout.inflate(getContext(), R.layout.layout_confirm_button, this);

        View root = this;
        layout = (AnRelativeLayout) root.findViewById(R.id.layout);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        tipsView = (TextView) root.findViewById(R.id.tips);
    }

    // 设置状态
    public final void setChecked(boolean checked, Boolean isAlphaAnim) {
        // Setting the current state again does nothing, even when the animation flag differs.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;

        // Only an explicit FALSE snaps; null and TRUE both animate.
        if (Boolean.FALSE.equals(isAlphaAnim)) {
            updateAlpha(-1F);
        } else {
            ValueAnimator valueAnimator = animator;
            // While an earlier fade is still running, no new animator is started, although the new
            // checked value was already stored above.
            if (Boolean.TRUE.equals(valueAnimator == null ? null : Boolean.valueOf(valueAnimator.isRunning()))) {
                return;
            }
            ValueAnimator valueAnimatorA = animator;
            if (valueAnimatorA != null) {
                valueAnimatorA.cancel();
            }
            // Each fade runs from 0 to 1 over duration (200 ms by default) on a decelerating
            // curve.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator = ofFloat;
            if (ofFloat != null) {
                ofFloat.setInterpolator(new DecelerateInterpolator());
            }
            ValueAnimator valueAnimatorB = animator;
            if (valueAnimatorB != null) {
                valueAnimatorB.addUpdateListener(new AnConfirmButtonAnimListener(AnConfirmButton.this, checked));
            }
            ValueAnimator valueAnimatorC = animator;
            if (valueAnimatorC != null) {
                valueAnimatorC.setDuration(duration);
            }
            ValueAnimator valueAnimatorD = animator;
            if (valueAnimatorD != null) {
                valueAnimatorD.start();
            }
        }
    }

    // 获取提示
    public final String getTips() {

        CharSequence text = null;

        if (tipsView != null) {
            text = tipsView.getText();
        }

        // Falls back to an empty string when the view or its text is missing, so callers never get
        // null.
        String str = text != null ? text.toString() : null;

        if (str != null) {
            return str;
        }

        return "";
    }

    // 设置文字
    public final void setTips(String string) {

        if (tipsView != null) {
            tipsView.setText(string);
        }
    }

    // 设置背景
    public void setBackgroundResource(int backgroundId) {

        if (layout != null) {
            layout.setBackgroundResource(backgroundId);
        }
    }

    // 设置禁用
    public void setEnabled(boolean isEnable) {

        // Only the inner layout is disabled; the frame's own enabled state is left as it was.
        clickable = isEnable;

        if (layout != null) {
            layout.setEnabled(clickable);
        }
    }

    // 设置点击监听
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is attached only while enabled, so a listener set after setEnabled(false)
        // is dropped and is not restored by enabling again.
        if (clickable) {
            if (layout != null) {
                layout.setOnClickListener(listener);
            }
        }
    }

    // 设置进度条色
    public final void setProgressBarColor(String color) {

        Drawable drawable = null;

        if (progressBar != null) {
            drawable = progressBar.getIndeterminateDrawable();
        }
        if (drawable != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            // SRC_ATOP tints only the drawable's opaque pixels, and only the indeterminate spinner
            // is affected.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP));
        }
        
    }

    // 设置文字颜色
    public final void setTextColor(String color) {
        
        if (tipsView != null) {
            tipsView.setTextColor(Color.parseColor(color));
        }
    }

    public static final int ZERO_VALUE = 0;
}
