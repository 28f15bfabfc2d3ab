// Stand-in for Tencent Bugly (a crash-report and upgrade service that cannot be reached from here):
// only the members this app calls, written from its callers.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    private Bugly() {
    }

    /** Nothing to start: no crash reports are sent. */
    public static void init(Context context, String appId, boolean debug) {
    }
}
