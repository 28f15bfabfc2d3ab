// Stand-in for Tencent Bugly's upgrade module (a service that cannot be reached from here): only
// the members this app calls, written from its callers.
package com.tencent.bugly.beta;

/** A newer version offered by the upgrade service. */
public final class UpgradeInfo {
    public int versionCode;
}
