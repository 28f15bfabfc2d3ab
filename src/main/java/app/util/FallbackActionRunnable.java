/*
 * Has the same fields and run behaviour as ActionRunnable: run passes the action and the optional
 * fallback to SafeRunner.runSafely, which catches an Exception thrown by the action.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackActionRunnable implements Runnable {
    public final Function0 action;
    public final Function0 fallback;

    public FallbackActionRunnable(Function0 function0, Function0 function02) {
        this.action = function0;
        this.fallback = function02;
    }

    @Override
    public final void run() {
        Function0 function0 = this.action;
        Function0 function02 = this.fallback;
        // Only the action is null-checked here; runSafely accepts a null fallback.
        Intrinsics.checkNotNullParameter(function0, "$action");
        SafeRunner.runSafely(function0, function02);
    }
}
