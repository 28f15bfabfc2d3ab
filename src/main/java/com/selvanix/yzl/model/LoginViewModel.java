/*
 * Overrides BaseViewModel's initData and onDestory with empty bodies, so it adds no state or
 * behaviour.
 */
package com.selvanix.yzl.model;

import android.os.Bundle;

import app.base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    @Override
    public void initData(Bundle intent) {

    }

    @Override
    public void onDestory() {

    }
}
