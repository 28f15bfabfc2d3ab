/*
 * Sets up process-wide services at process start and defers analytics start and upgrade setup
 * until the first activity that is neither the startup nor the agreement screen is created.
 * onCreate stores the static appContext, which the activities read before logging events, then
 * registers this object for activity lifecycle callbacks. The started flag makes the deferred
 * block in onActivityCreated run at most once per process; the other callbacks are empty.
 */
package com.selvanix.yzl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.mobstat.StatService;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mmkv.MMKV;
import com.selvanix.yzl.activity.AgreementWebActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.StartupActivity;
import com.selvanix.yzl.network.NetworkManager;

import app.util.NotificationListenerUtils;

public final class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Set to true once by onActivityCreated and never reset in this class, so the deferred setup
     * cannot run twice in one process.
     */
    public boolean started;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that any later code reading appContext finds it set;
        // the activities throw rather than log when it is still null.
        appContext = this;
        //百度统计未授权
        StatService.setAuthorizedState(this, false);
        //初始化
        MMKV.initialize(this);
        //初始化网络
        NetworkManager.INSTANCE.init(this);
        //先关闭再重新开启
        NotificationListenerUtils.setListenerEnabled(this,false);
        NotificationListenerUtils.setListenerEnabled(this,true);

        // Registered last, so the first onActivityCreated runs after storage and networking are
        // initialised.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // The startup and agreement screens are skipped, so analytics stays unauthorised until one
        // of these has been passed and a later activity is created.
        if (started || activity instanceof StartupActivity || activity instanceof AgreementWebActivity) {
            return;
        }
        started = true;
        //百度统计
        StatService.setAuthorizedState(this, true);
        StatService.start(this);
        StatService.setDebugOn(false);
        //初始化更新
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        // With autoInit and autoCheckUpgrade both false, no upgrade check is started by these
        // settings alone.
        Beta.autoInit = false;
        Beta.autoCheckUpgrade = false;
        //关闭在通知栏显示下载提示
        Beta.enableNotification = false;
        //关闭wifi下自动下载
        Beta.autoDownloadOnWifi = false;
        Beta.smallIconId = R.mipmap.icon_desktop_round;
        Beta.largeIconId = R.mipmap.icon_desktop_round;
        Beta.defaultBannerId = R.mipmap.icon_desktop_round;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        // Upgrade dialogs may be shown only while MainActivity is in front.
        Beta.canShowUpgradeActs.add(MainActivity.class);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Null until onCreate runs.
     */
    public static Context appContext;
}
