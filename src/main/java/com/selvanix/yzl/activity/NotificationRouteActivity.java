/*
 * A routing step that sets no content view and reads a targetPage extra. For "main", it restarts
 * the app at MainActivity or StartupActivity depending on login state, unless the checked screen
 * is already on the ActivityStack. It finishes itself on every path.
 */
package com.selvanix.yzl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selvanix.yzl.manager.LoginManager;

import app.base.LightStatusBarActivity;
import app.util.ActivityStack;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRouteActivity extends LightStatusBarActivity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = this.getIntent();
    String targetPage = intent != null ? intent.getStringExtra("targetPage") : null;
    // A missing extra becomes an empty string, so any value other than exactly "main" does nothing
    // but finish.
    if (targetPage == null) {
      targetPage = "";
    }

    if (!TextUtils.isEmpty(targetPage)) {
      if (Intrinsics.areEqual(targetPage, "main")) {
        // 如果判断是没有 activity 和 mainActivity 返回到首页
        if (LoginManager.INSTANCE.isLogin()) {
          // The shared ActivityStack singleton is created here on demand if nothing has set it
          // yet.
          if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
          }

          ActivityStack actStack = ActivityStack.instance;
          Intrinsics.checkNotNull(actStack);
          if (!actStack.containsActivity(MainActivity.class)) {
            Intent startApp = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK clears the existing task so that MainActivity
            // starts as its root.
            startApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(startApp);
          }
        } else {
          if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
          }

          ActivityStack actStack = ActivityStack.instance;
          Intrinsics.checkNotNull(actStack);
          // The launch is skipped when a LoginActivity is already on the stack; otherwise
          // StartupActivity starts in a cleared task.
          if (!actStack.containsActivity(LoginActivity.class)) {
            Intent startApp = new Intent(this, StartupActivity.class);
            startApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(startApp);
          }
        }
      }
    }

    finish();
  }
}
