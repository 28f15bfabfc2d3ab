/*
 * Provides a shared one-argument Kotlin function, INSTANCE, that always returns Unit, for calls
 * that need a callback but no handling of the result.
 */
package app.listeners;

// Callback that ignores its argument.
public final class ResultIgnoringFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ResultIgnoringFunction INSTANCE = new ResultIgnoringFunction();

    public ResultIgnoringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return kotlin.Unit.INSTANCE;
    }
}
