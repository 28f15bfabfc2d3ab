/*
 * A settings screen that wires five rows to click listeners and fills the version row. The version
 * row shows either the installed version or an update prompt, depending on whether Bugly Beta's
 * upgrade info has a higher version code than the installed package. initView attaches the
 * listeners, each given this activity, and then calls updateVersionInfo. onMessageEvent calls
 * updateVersionInfo again on every APP_UPDATE event, so the row is redrawn from the same starting
 * state each time.
 */
package com.selvanix.yzl.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.model.MoreSettingViewModel;

import app.base.BaseActivity;
import app.listeners.MoreSettingAboutClickListener;
import app.listeners.MoreSettingCloseListener;
import app.listeners.MoreSettingProblemListener;
import app.listeners.MoreSettingSuggestListener;
import app.listeners.MoreSettingUpdateClickListener;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class MoreSettingActivity extends BaseActivity<MoreSettingViewModel> {
  public static final int defaultCode = 0;
  
  /**
   * 初始化 View
   */
  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    // Each row is null-checked before a listener is attached, so a layout without one of these ids
    // leaves that row inert instead of crashing.
    LinearLayout backLL = findViewById(R.id.back);
    if (backLL != null) {
      backLL.setOnClickListener(new MoreSettingCloseListener(this));
    }

    LinearLayout suggestLL = findViewById(R.id.suggest);
    if (suggestLL != null) {
      suggestLL.setOnClickListener(new MoreSettingSuggestListener(this));
    }

    LinearLayout aboutLL = findViewById(R.id.aboutUs);
    if (aboutLL != null) {
      aboutLL.setOnClickListener(new MoreSettingAboutClickListener(this));
    }

    LinearLayout problemLL = findViewById(R.id.problem);
    if (problemLL != null) {
      problemLL.setOnClickListener(new MoreSettingProblemListener(this));
    }

    LinearLayout versionLL = findViewById(R.id.version);
    if (versionLL != null) {
      versionLL.setOnClickListener(new MoreSettingUpdateClickListener(this));
    }

    // 版本信息展示
    updateVersionInfo();
  }
  
  @Override
  public void handleEvent(@Nullable Integer status, @Nullable Object data, @Nullable Object extra) {
  
  }
  
  /**
   * 获取布局 ID
   */
  @Override
  public int getLayoutId() {
    return R.layout.activity_more_setting;
  }
  
  @SuppressLint("SetTextI18n")
  public final void updateVersionInfo() {
    // Resets the row to its idle look, with the tips shown and the progress bar hidden, so a
    // repeat call after an update event starts from the same state.
    TextView updateTV = findViewById(R.id.versionTips);
    if (updateTV != null) {
      updateTV.setVisibility(View.VISIBLE);
    }

    ProgressBar progressBar = findViewById(R.id.updateProgress);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

    // pinfo stays null if the package name or PackageManager is null, and the comparison below
    // then treats the installed version code as 0.
    String packageName = this.getPackageName();
    PackageInfo pinfo = null;
    if (packageName != null) {
      PackageManager pm = getPackageManager();
      if (pm != null) {
        try {
          pinfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
          // NameNotFoundException is rethrown unchecked through sneakyThrow rather than handled
          // here.
          throw sneakyThrow(e);
        }
      }
    }

    UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
    // if have new version
    if (upgradeInfo != null && upgradeInfo.versionCode > (pinfo != null ? pinfo.versionCode : 0)) {
      TextView updateTitle = findViewById(R.id.versionTitle);
      if (updateTitle != null) {
        updateTitle.setText("立即更新");
      }
      if (updateTV != null) {
        updateTV.setText("发现新版本！");
      }
      if (updateTV != null) {
        updateTV.setTextColor(Color.parseColor("#3789FF"));
      }
    } else {
      // This yields two spaces, so the tips read "  v" plus the versionName, for example "
      // v2.3.1". When versionName is empty or pinfo is null, the tips are just the two spaces.
      String spliteValueWord = Intrinsics.stringPlus("", "  ");
      TextView updateTitle = findViewById(R.id.versionTitle);
      if (updateTitle != null) {
        updateTitle.setText("当前版本");
      }

      if (!TextUtils.isEmpty(pinfo != null ? pinfo.versionName : null)) {
        TextView updateTVN = findViewById(R.id.versionTips);
        if (updateTVN != null) {
          updateTVN.setText(spliteValueWord + "v" + (pinfo != null ? pinfo.versionName : null));
        }
      } else {
        TextView updateTVN2 = findViewById(R.id.versionTips);
        if (updateTVN2 != null) {
          updateTVN2.setText(String.valueOf(spliteValueWord));
        }
      }
      if (updateTV != null) {
        updateTV.setTextColor(Color.parseColor("#5B5B5B"));
      }
    }
  }
  
  @Override
  public void onMessageEvent(@Nullable MessageEvent event) {
    super.onMessageEvent(event);
  
    // Super runs first; only APP_UPDATE refreshes the version row, and a null event is ignored.
    if (event != null && event.getAction() == MessageEventAction.APP_UPDATE) {
      updateVersionInfo();
    }
  }

  // Rethrows a checked exception without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original checked exception is thrown unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
