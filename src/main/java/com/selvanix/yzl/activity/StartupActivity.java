package com.selvanix.yzl.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selvanix.yzl.R;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.model.StartupViewModel;

import app.base.BaseActivity;
import app.listeners.StartupAgreementCallback;
import app.ui.dialog.PrivacyAgreementDialog;
import app.util.SpUtils;

/**
 * 启动页: the launcher. The privacy agreement is asked for once; after that the app goes straight
 * on to the guide, the main screen or the login screen.
 */
public final class StartupActivity extends BaseActivity<StartupViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (SpUtils.getBoolean("IsAgreePrivacyAgreement")) {
            navigateToNextPage();
            return;
        }
        // Agreeing stores the flag and moves on; declining closes the app. Back cannot skip it.
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(this);
        dialog.setCancelable(false);
        dialog.agreementListener = new StartupAgreementCallback(dialog, this);
        dialog.show();
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
    }

    /**
     * The guide comes first until it has been opened once; then a login (dropped here when it is
     * older than 48 hours) leads to the main screen, and no login to the login screen.
     */
    public final void navigateToNextPage() {
        LoginManager.INSTANCE.check();
        Class<?> next;
        if (!SpUtils.getBoolean("IsGuideOpened")) {
            next = GuideActivity.class;
        } else if (LoginManager.INSTANCE.isLogin()) {
            next = MainActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
