/*
 * Holds no state and does nothing: both BaseViewModel hooks it overrides, initData and onDestory,
 * have empty bodies.
 */
package com.selvanix.yzl.model;

import android.os.Bundle;

import app.base.BaseViewModel;

/**
 * 更多设置
 */
public final class MoreSettingViewModel extends BaseViewModel {


    @Override
    public void initData(Bundle intent) {

    }

    @Override
    public void onDestory() {

    }
}
