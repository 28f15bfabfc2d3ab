/*
 * Runnable adapter that hands its action and optional fallback to SafeRunner.runSafely, so an
 * Exception from the action runs the fallback and is logged instead of leaving run.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final Function0 action;
    public final Function0 fallback;

    public ActionRunnable(Function0 function0, Function0 function02) {
        this.action = function0;
        this.fallback = function02;
    }

    @Override
    public final void run() {
        Function0 function0 = this.action;
        Function0 function02 = this.fallback;
        // A null action fails here, before runSafely is reached.
        Intrinsics.checkNotNullParameter(function0, "$action");
        SafeRunner.runSafely(function0, function02);
    }
}
