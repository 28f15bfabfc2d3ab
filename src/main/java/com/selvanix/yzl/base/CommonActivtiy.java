/*
 * Base activity that, on every creation, registers itself in a lazily created shared ActivityStack
 * and, on every resume, asks for dark status bar content through the API that the running Android
 * version supports.
 */
package com.selvanix.yzl.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityStack;

public class CommonActivtiy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stack is created on first use, so the first activity created makes it and later ones
        // reuse the same instance.
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        ActivityStack stack = ActivityStack.instance;
        stack.activities.add(this);
    }

    /**
     * 毛玻璃状态栏如果字体颜色为白色，需要执行此操作将字体改为黑色
     */
    @Override
    public void onResume() {
        super.onResume();

        // Below API 23 nothing is changed; API 30 and up uses WindowInsetsController, while API 23
        // to 29 use the older decor view flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Window window = getWindow();
                if (window != null) {
                    WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        insetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

}
