/*
 * Holds one String whose getter throws instead of returning null, while the public field lets code
 * bypass both accessors.
 */
package com.selvanix.yzl.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TestBean {
    public String test;

    public final String getTest() {
        String test = this.test;
        if (test != null) {
            return test;
        }
        // This call always throws when test is null, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("test");
        throw null;
    }

    public final void setTest(String test) {
        Intrinsics.checkNotNullParameter(test, "<set-?>");
        this.test = test;
    }
}
