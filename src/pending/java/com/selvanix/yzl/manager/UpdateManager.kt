/*
 * Asks the server for update info, keeps the returned CheckUpdateBean in memory and in
 * SharedPreferences under "CheckUpdateInfo", and compares its version code with the installed one.
 * The APK download runs through one DownloadManager built lazily against MainActivity. Its
 * downloadState flag is set by the listener callbacks, and isUpdating and the guard against a
 * second download both read it. Check results, progress, completion, cancel and errors reach the
 * UI only as MessageEvents posted on EventBus.
 */
package com.selvanix.yzl.manager

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.selvanix.yzl.R
import com.selvanix.yzl.activity.MainActivity
import com.selvanix.yzl.entity.CheckUpdateBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import lib.common.core.util.ActivityStack
import lib.common.core.util.JsonUtil
import lib.common.core.util.SpUtil
import lib.common.core.util.ThreadUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

object UpdateManager {
  /**
   * In-memory cache. saveUpdateInfo fills it, and getUpdateInfo fills it lazily from preferences.
   */
  private var updateInfo: CheckUpdateBean? = null

  fun isUpdating(): Boolean {
    // This is false until a download manager has been built.
    return downloadManager?.downloadState == true
  }

  private var downloadManager: DownloadManager? = null

  fun startDownload() {
    val action = { startDownloadUpdate() }
    // With a looper, the download starts after 500 ms on that thread; without one, ThreadUtil runs
    // it with no delay.
    Looper.myLooper()?.let { looper ->
      Handler(looper).postDelayed({ action() }, 500L)
    } ?: ThreadUtil.execute(action, null) // the current thread has no looper
  }

  fun checkUpdate(listener: OnUpdateManagerListener? = null) {
    // If getApiService returns null, nothing runs and the listener is never called.
    NetworkManager.INSTANCE.getApiService()
        ?.getUpdate()
        ?.compose(ResponseTransformer.INSTANCE.handleResult())
        ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
        ?.subscribe({
          saveUpdateInfo(it)
          listener?.check(it)
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.APP_UPDATE, it))
        }, {
          // On failure the listener gets null, and APP_UPDATE carries the Throwable instead of a
          // bean, so subscribers must check the payload type.
          listener?.check(null)
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.APP_UPDATE, it))
        })
  }

  private fun getCurrentVersionCode(context: Context): Long? {
    return context.packageName?.let {
      context.packageManager?.getPackageInfo(it, 0)
        ?.let {
          // longVersionCode exists from API 28; older releases only have the int versionCode.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return it.longVersionCode
          } else {
            return it.versionCode.toLong()
          }
        }
    }
  }

  private fun getNewVersionCode(): Long? {
    val info = getUpdateInfo() ?: return null
    return info.versionCode
  }

  private fun saveUpdateInfo(it: CheckUpdateBean): Boolean {
    // The memory cache is updated even when saving to preferences fails; the return value reports
    // only the save.
    updateInfo = it
    val json = JsonUtil.getGson()
        .toJson(it)
    if (TextUtils.isEmpty(json)) {
      return false
    }
    return SpUtil.putString("CheckUpdateInfo", json)
  }

  fun getCurrentVersionName(context: Context): String? {
    return context.packageName?.let {
      context.packageManager?.getPackageInfo(it, 0)
        ?.let { info ->
          return info.versionName
        }
    }
  }

  fun getInstallPath(): String {
    return SpUtil.getString("CheckUpdateApkPath")
  }

  fun getNewVersionName(): String? {
    val info = getUpdateInfo() ?: return null
    return info.versionName
  }

  /**
   * For example, versionName "1.2" gives "v1.2"; no name but versionCode 12 gives "vc12"; neither
   * gives "".
   */
  fun getShowVersionName(): String {
    val info = getUpdateInfo()
    if (!TextUtils.isEmpty(info?.versionName)) {
      return "v${info?.versionName}"
    } else if (info?.versionCode != null) {
      return "vc${info?.versionCode}"
    }
    return ""
  }

  fun getUpdateInfo(): CheckUpdateBean? {
    // Preferences are read only while the cache is null; once a value is loaded, later calls
    // return it without rereading.
    if (updateInfo == null) {
      val json = SpUtil.getString("CheckUpdateInfo")
      if (!TextUtils.isEmpty(json)) {
        val info = JsonUtil.getGson()
            .fromJson(json, CheckUpdateBean::class.java)
        updateInfo = info
      }
    }
    return updateInfo
  }

  fun haveNewVersion(context: Context): Boolean {
    return getCurrentVersionCode(context).let {
      val versionCode = getNewVersionCode()
      // For example, installed 10 and server 12 gives true; equal codes or a missing value on
      // either side gives false.
      if (versionCode != null && it != null && versionCode > it) {
        true
      } else {
        false
      }
    }
  }

  private fun startDownloadUpdate() {
    val info = getUpdateInfo()
    // The listener and manager are built only once, so a URL or name from later update info is not
    // applied to an existing manager.
    if (downloadManager == null) {
      val listener = object : OnDownloadListener {
        override fun cancel() {
          downloadManager?.downloadState = false
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.UPDATE_CANCEL));
        }

        override fun done(apk: File) {
          downloadManager?.downloadState = false
          SpUtil.putString("CheckUpdateApkPath", apk.absolutePath)
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.UPDATE_DONE, apk.absoluteFile));
        }

        override fun downloading(max: Int, progress: Int) {
          downloadManager?.downloadState = true
          // For example, progress 250 of max 1000 gives 25.
          val rate = (progress.toFloat() / max * 100).toInt()
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.UPDATE_PROGRESS, rate));
        }

        override fun error(e: Throwable) {
          downloadManager?.downloadState = false
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.UPDATE_ERROR));
        }

        override fun start() {
          downloadManager?.downloadState = true
          EventBus.getDefault()
              .post(MessageEvent(MessageEventAction.UPDATE_PROGRESS, 0));
        }
      }

      // A manager is built only if a MainActivity is on the stack; otherwise it stays null,
      // nothing downloads, and the next call tries again.
      downloadManager =
          ActivityStack.instance.stack.find { it.javaClass == MainActivity::class.java }
              ?.let { activity ->
                val builder = DownloadManager.Builder(activity)
                info?.url?.let { builder.apkUrl(it) }
                builder
                    .apkName(if (TextUtils.isEmpty(info?.versionName)) "yzl_vc${info?.versionCode}.apk" else "yzl_v${info?.versionName}.apk")
                    .enableLog(true)
                    .smallIcon(R.mipmap.icon_desktop)
                    .showBgdToast(true)
                    .forcedUpgrade(info?.isForce == 1)
                    .onDownloadListener(listener)
                    .build()
              }
    }

    // A download already in progress is not started again.
    downloadManager?.takeUnless { it.downloadState }
        ?.download()
  }
}
