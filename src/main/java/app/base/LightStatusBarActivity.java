/*
 * Base activity that adds each created instance to the shared ActivityStack and sets a system-bar
 * appearance flag on every resume. Subclasses keep both steps by calling through to onCreate and
 * onResume.
 */
package app.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityStack;
import kotlin.jvm.internal.Intrinsics;

/**
 * 淡色的的状态栏的界面
 */
public class LightStatusBarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The stack is created lazily, so the first activity to start creates it and later ones
        // add to the same activities list.
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack();
        }
        ActivityStack stack = ActivityStack.instance;
        Intrinsics.checkNotNull(stack);
        stack.activities.add(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 30) {
                Window window = this.getWindow();
                if (window != null) {
                    WindowInsetsController insets = window.getInsetsController();
                    if (insets != null) {
                        // The same value is passed as appearance and mask, so only that bit is set
                        // and other appearance bits are left alone.
                        insets.setSystemBarsAppearance(8, 8);
                    }
                }
            } else {
                // From API 23 to 29 the legacy setSystemUiVisibility call replaces the whole
                // visibility flag set. Below API 23 nothing is changed.
                this.getWindow().getDecorView().setSystemUiVisibility(8192);
            }
        }
    }
}
