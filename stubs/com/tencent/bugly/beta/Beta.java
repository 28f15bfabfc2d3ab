// Stand-in for Tencent Bugly's upgrade module (a service that cannot be reached from here): only
// the members this app calls, written from its callers. It knows of no newer version.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Beta {
    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static boolean enableNotification = true;
    public static boolean autoDownloadOnWifi;
    public static int smallIconId;
    public static int largeIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static int upgradeDialogLayoutId;
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    private Beta() {
    }

    /** Asks the upgrade service; with none here, no upgrade is found. */
    public static void checkAppUpgrade() {
    }

    /** The upgrade found by the last check, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
