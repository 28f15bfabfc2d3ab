/*
 * Animator listener that runs a Kotlin zero-argument function when an animation ends and ignores
 * the start, cancel and repeat events.
 */
package app.ui;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 内部使用的消化动化结束回调的方法
 * @property callback 动画结束 callback
 */
public final class AnimatorEndCallback implements Animator.AnimatorListener {

    public final Function0<Unit> callback;

    public AnimatorEndCallback(final Function0<Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }

    /**
     * A null callback makes the end event do nothing; because Animator also reports an end after a
     * cancel, the callback runs in that case as well.
     */
    @Override
    public void onAnimationEnd(final Animator animator) {
        final Function0<Unit> function = this.callback;
        if (function != null) {
            function.invoke();
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

}
