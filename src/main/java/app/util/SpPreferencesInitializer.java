/*
 * Lazy initializer for SpUtils' store: invoke returns MMKV's default instance, which SpUtils then
 * casts to SharedPreferences.
 */
package app.util;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpPreferencesInitializer extends Lambda implements Function0 {
    public static final SpPreferencesInitializer INSTANCE = new SpPreferencesInitializer();

    public SpPreferencesInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return MMKV.defaultMMKV();
    }
}
