/*
 * Holds one Gson instance inside a lazily created, process-wide GsonUtils reached through
 * Companion.getInstance, and converts between JSON text and objects. The first getInstance call
 * runs GsonInstanceInitializer, and later calls return the same object.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GsonUtils {
    public static final Companion Companion = new Companion(null);
    /**
     * kotlin.lazy uses synchronized initialization by default, so concurrent first calls still
     * share a single GsonUtils.
     */
    public static final Lazy<GsonUtils> instance = kotlin.LazyKt.lazy(GsonInstanceInitializer.INSTANCE);
    public Gson gson;

    public static final class Companion {
        public static final KProperty<Object>[] delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lcom/selvanix/yzl/utils/GsonUtils;");
            properties[0] = Reflection.property1(reference);
            delegatedProperties = properties;
        }

        public final GsonUtils getInstance() {
            // Reading the Lazy value triggers construction on first access.
            return (GsonUtils) ((Lazy) GsonUtils.instance).getValue();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GsonUtils() {
        Gson create = new Gson();
        this.gson = create;
    }

    public final <T> T fromJson(String str, Type type) {
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Gson gson2 = this.gson;
        // Returns null when gson is null; Gson also returns null for a null JSON string.
        return gson2 != null ? gson2.fromJson(str, type) : null;
    }

    public final String toJson(Object obj) {
        String str = null;
        Gson gson2 = this.gson;
        if (gson2 != null) {
            str = gson2.toJson(obj);
        }
        // A null gson yields an empty string rather than null. toJson(null) with a Gson present
        // gives the text null, not an empty string.
        if (str == null) {
            return "";
        }
        return str;
    }
}
