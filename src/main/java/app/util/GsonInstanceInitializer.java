/*
 * Zero-argument Kotlin function used as the lazy initializer of GsonUtils.instance; each invoke
 * builds a new GsonUtils.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonInstanceInitializer extends Lambda implements Function0 {
    public static final GsonInstanceInitializer INSTANCE = new GsonInstanceInitializer();

    public GsonInstanceInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new GsonUtils();
    }
}
