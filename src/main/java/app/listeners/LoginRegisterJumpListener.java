/*
 * Opens the register screen from login once a permission request completes. It passes the default
 * phone number in the defaultPhone extra and uses request code 0 for the result.
 */
package app.listeners;

import android.content.Intent;

import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.RegisterActivity;

import java.util.List;

public final class LoginRegisterJumpListener implements com.permissionx.guolindev.callback.RequestCallback {
    public final LoginActivity activity;
    public final String defaultPhone;

    public LoginRegisterJumpListener(LoginActivity activity, String defaultPhone) {
        this.activity = activity;
        this.defaultPhone = defaultPhone;
    }

    @Override
    public final void onResult(boolean isAllGranted, List grantedPermissionList, List deniedPermissionList) {
        Intent intent = new Intent(
                activity,
                RegisterActivity.class
        );
        intent.putExtra("defaultPhone", defaultPhone);
        activity.startActivityForResult(intent, 0);
    }
}
