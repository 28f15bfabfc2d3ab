/*
 * Runs an action and, if it throws an Exception, runs an optional fallback and logs the original
 * message instead of rethrowing.
 */
package app.util;

import com.selvanix.yzl.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SafeRunner {
    public static final SafeRunner INSTANCE = new SafeRunner();

    public static final void runSafely(Function0<Unit> function0, Function0<Unit> function02) {
        // Only Exception is caught, so an Error from either function still propagates.
        try {
            function0.invoke();
        } catch (Exception e) {
            if (function02 != null) {
                try {
                    // A failing fallback is swallowed so that the original error is still logged.
                    function02.invoke();
                } catch (Exception unused) {
                }
            }
            LogUtils logUtils = LogUtils.INSTANCE;
            logUtils.d("message", "----------->handler loop error:" + e.getMessage());
        }
    }
}
