/*
 * Static key-value helpers over a lazily created MMKV default instance, used through the
 * SharedPreferences interface. Reads return fixed defaults for missing keys. Writes commit
 * synchronously and return the commit result.
 */
package app.util;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class SpUtils {
    public static final SpUtils INSTANCE = null;
    // Backed by MMKV
    public static final Lazy preferences$delegate;

    static {
        // The store is built on the first getPreferences call, and MMKV must already be
        // initialized by then.
        preferences$delegate = kotlin.LazyKt.lazy(SpPreferencesInitializer.INSTANCE);
    }

    public static final SharedPreferences getPreferences() {
        Object value = preferences$delegate.getValue();
        // Throws if the lazy value is null, so later casts and calls never see null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-preferences>(...)");
        return (SharedPreferences) value;
    }

    public static final String getString(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        String string = getPreferences().getString(str, "");
        // A missing key and a stored null both come back as the empty string.
        return string == null ? "" : string;
    }

    public static final boolean getBoolean(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        // A missing key reads as false.
        return getPreferences().getBoolean(str, false);
    }

    public static final boolean putString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        // Each put opens its own editor and commits one key, so writing two keys costs two
        // commits.
        return getPreferences().edit().putString(str, str2).commit();
    }

    public static final boolean putBoolean(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getPreferences().edit().putBoolean(str, z).commit();
    }

    public static final boolean putLong(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "key");
        return getPreferences().edit().putLong(str, j).commit();
    }
}
