/*
 * Builds the login screen: a tab strip over a pager (setCanScroll(false)) that holds an SMS login
 * page and a password login page, plus click handlers for the WeChat, help and connection links.
 * Both pages send a login attempt into checkPermissionsThenLogin, which requests location
 * permission and passes the optional phone number on to LoginRegisterJumpListener. The password
 * page's other callback opens ForgetActivity for a result, and onActivityResult can switch the
 * screen back to the SMS tab. The back key must be pressed twice within two seconds to finish the
 * activity and exit the process.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.model.LoginViewModel;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.AnScrollViewPager;
import com.selvanix.yzl.view.AnTabLayout;
import com.selvanix.yzl.view.LoginByPasswordView;
import com.selvanix.yzl.view.LoginBySmsView;

import app.ui.adapter.ViewPagerAdapter;
import app.base.BaseActivity;
import app.ui.OnResultListener;
import app.ui.OnTabSelectListener;
import app.ui.OnTextListener;
import app.listeners.ConnectModeClickListener;
import app.listeners.HelpClickListener;
import app.listeners.LoginRegisterJumpListener;
import app.listeners.WeChatLoginClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;

public final class LoginActivity extends BaseActivity<LoginViewModel> {
  /**
   * 上次点击返回时间
   */
  public long lastBackPressTime;

  /**
   * Password page, created in initView and shown as pager page 1.
   */
  public LoginByPasswordView passwordView;

  /**
   * SMS page, shown as pager page 0 to match tab index 0.
   */
  public LoginBySmsView smsView;

  @Override
  public void initView(final Bundle savedInstanceState) {
    // 登录页面
    StatService.onEvent(Application.appContext, "A003", "");
    AnTabLayout anTabLayout = findViewById(R.id.anTabLayout);
    if (anTabLayout != null) {
      // Tab titles are SMS login, then password login. This order must match the adapter order
      // built below (smsView at 0, passwordView at 1), because the tab index is passed straight to
      // setCurrentItem.
      anTabLayout.setValues(CollectionsKt.arrayListOf(new String[]{"短信登录", "密码登录"}));
    }
    AnTabLayout anTabLayout2 = findViewById(R.id.anTabLayout);
    if (anTabLayout2 != null) {
      // Selecting a tab moves the pager to the same index. onActivityResult also calls this
      // listener directly to return to the SMS page.
      anTabLayout2.setOnAnTabLayoutListener(new OnTabSelectListener() {
        @Override
        public void onTabSelected(final String value, final int index) {
          ViewPager viewPager;
          viewPager = (AnScrollViewPager) findViewById(R.id.viewPager);
          viewPager.setCurrentItem(index);
        }
      });
    }
    this.passwordView = new LoginByPasswordView(this);
    // onCancel starts the login flow with no phone number. onSuccess opens ForgetActivity with
    // request code 0 and ignores the account argument.
    this.passwordView.setOnLoginByPasswordViewListener(new OnResultListener() {
      @Override
      public void onCancel() {
        checkPermissionsThenLogin(null);
      }

      @Override
      public void onSuccess(final String account) {
        startActivityForResult(new Intent(LoginActivity.this, ForgetActivity.class), 0);
      }
    });


    this.smsView = new LoginBySmsView(LoginActivity.this);
    // The SMS page reports the entered phone, which is carried through the permission request to
    // LoginRegisterJumpListener.
    this.smsView.setOnLoginBySmsViewListener(new OnTextListener() {
      @Override
      public void onResult(final String phone) {
        checkPermissionsThenLogin(phone);
      }
    });
    AnScrollViewPager scrollViewPager = (AnScrollViewPager) findViewById(R.id.viewPager);
    if (scrollViewPager != null) {
      scrollViewPager.setCanScroll(false);
    }
    ViewPager viewPager2;
    viewPager2 = (AnScrollViewPager) findViewById(R.id.viewPager);
    if (viewPager2 != null) {
      // The order of this list defines which page each tab shows: index 0 is the SMS view and
      // index 1 is the password view.
      viewPager2.setAdapter(new ViewPagerAdapter(CollectionsKt.arrayListOf(new View[]{this.smsView, this.passwordView})));
    }
    ViewPager viewPager3;
    viewPager3 = (AnScrollViewPager) findViewById(R.id.viewPager);
    if (viewPager3 != null) {
      // With two pages and a limit of 2, the pager never asks the adapter to destroy the page that
      // is not shown.
      viewPager3.setOffscreenPageLimit(2);
    }
    LinearLayout linearLayout = (AnLinearLayout) findViewById(R.id.loginByWechat);
    if (linearLayout != null) {
      linearLayout.setOnClickListener((View.OnClickListener) (new WeChatLoginClickListener(this)));
    }
    LinearLayout linearLayout2 = (AnLinearLayout) findViewById(R.id.help);
    if (linearLayout2 != null) {
      linearLayout2.setOnClickListener((View.OnClickListener) (new HelpClickListener(this)));
    }
    LinearLayout linearLayout3 = (AnLinearLayout) findViewById(R.id.wifiSetting);
    if (linearLayout3 != null) {
      linearLayout3.setOnClickListener((View.OnClickListener) (new ConnectModeClickListener(this)));
    }
    LinearLayout linearLayout4 = (AnLinearLayout) findViewById(R.id.debugTips);
    if (linearLayout4 != null) {
      linearLayout4.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the permission set, which here holds only ACCESS_FINE_LOCATION, and starts the request.
   * The phone is null when the call comes from the password page and is the typed number when it
   * comes from the SMS page.
   */
  public final void checkPermissionsThenLogin(final String phone) {
    String[] strings = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    ArrayList permissionList = new ArrayList<>(Arrays.asList(strings));
    HashSet permissionSet = new HashSet(permissionList);
    HashSet permissions = permissionSet;
    HashSet<String> hashSet = new HashSet<>();
    // 如果有后台定位权限
    String backgroudPermission = "android.permission.ACCESS_BACKGROUND_LOCATION";
    boolean needsBackgroud = false;
    if (permissions.contains(backgroudPermission)) {
      // 11.0
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R) {
        // 需要单独申请后台权限
        permissions.remove(backgroudPermission);
        needsBackgroud = true;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // 同时申请后台权限
      } else {
        // 不申请后台权限
        permissions.remove(backgroudPermission);
        hashSet.add(backgroudPermission);
      }
    }
    // PermissionBuilder receives this activity, null, the permission set and the second set.
    // request(...) then delivers the outcome to the listener, which also holds the phone.
    PermissionBuilder request = new PermissionBuilder(this, null, permissions, hashSet);

    request.request(new LoginRegisterJumpListener(this, phone));
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Tabs switch only for a result code of 58224 whose intent carries isTurnToSMSLogin=true. Any
    // other result, or a null intent, leaves the screen as it is.
    if (resultCode == 58224 && data != null && data.getBooleanExtra("isTurnToSMSLogin", false)) {
      AnTabLayout anTabLayout = (AnTabLayout) findViewById(R.id.anTabLayout);
      if (anTabLayout != null) {
        anTabLayout.selectTab(0, true);
        OnTabSelectListener listener = anTabLayout.listener;
        if (listener != null) {
          // The listener is invoked here with tab 0 and its title, so the pager also moves to the
          // SMS page and not just the tab strip.
          listener.onTabSelected(anTabLayout.tabTitles.get(0), 0);
        }
      }
    }
  }

  @Override
  public void handleEvent(final Integer eventType, final Object data, final Object source) {
    // Event 1002 shows its data as a short toast. Null data produces an empty toast text.
    if (eventType != null && eventType == 1002) {
      String message = "";
      if (data != null) {
        String text = data.toString();
        if (text != null) {
          message = text;
        }
      }
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only the back key's press is
    // handled here. Every other key event goes to the superclass.
    if ((keyCode == 4) && (event.getAction() == 0)) {
      long currentTime = System.currentTimeMillis();
      // Example: a press at 10000 ms after one at 8500 ms (gap 1500) finishes and exits. A press
      // at 11000 ms after 8500 ms (gap 2500) only shows the toast and becomes the new reference
      // time.
      if (currentTime - lastBackPressTime <= 2000L) {
        this.finish();
        System.exit(0);
        return true;
      }

      Toast.makeText((Context) this, (CharSequence) "再次按返回退出应用", Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
