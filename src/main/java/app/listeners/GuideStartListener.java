/*
 * Finishes the guide: it records in shared preferences that the guide was opened, starts
 * MainActivity when LoginManager reports a logged-in user or LoginActivity otherwise, and closes
 * the guide screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.GuideActivity;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.manager.LoginManager;

import app.util.SpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GuideStartListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideStartListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        GuideActivity this_ = activity;
        int GUIDE_DEFAULT = GuideActivity.GUIDE_DEFAULT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        SpUtils spUtils = SpUtils.INSTANCE;
        SpUtils.putBoolean("IsGuideOpened", true);
        LoginManager loginManager = LoginManager.INSTANCE;
        this_.startActivity(loginManager.isLogin() ? new Intent(this_, MainActivity.class) : new Intent(this_, LoginActivity.class));
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return to it.
        this_.finish();
    }
}
