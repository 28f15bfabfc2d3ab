/*
 * Holds no state and does nothing: both BaseViewModel hooks it overrides, initData and onDestory,
 * have empty bodies.
 */
package com.selvanix.yzl.model;

import android.os.Bundle;

import app.base.BaseViewModel;

/**
 * 关于
 */
public final class AboutViewModel extends BaseViewModel {


    @Override
    public void initData(Bundle intent) {

    }

    @Override
    public void onDestory() {

    }
}
