/*
 * Handles a successful SMS login. It unchecks the login button and stores the returned UserInfo
 * through LoginManager; if the store succeeds it opens MainActivity, otherwise it shows a login
 * error toast.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.LoginBySmsView;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {
    public final LoginBySmsView smsView;

    public LoginSuccessConsumer(LoginBySmsView smsView) {
        this.smsView = smsView;
    }

    public final void accept(Object obj) {
        LoginBySmsView smsView = this.smsView;
        UserInfo userInfo = (UserInfo) obj;
        int i = LoginBySmsView.DEFAULT_VALUE;
        AnConfirmButton login = (AnConfirmButton) smsView.findViewById(R.id.login);
        if (login != null) {
            login.setChecked(false, true);
        }
        LoginManager loginManager = LoginManager.INSTANCE;
        // A false return from saveUser keeps the user on the login view with only the toast.
        if (loginManager.saveUser(userInfo)) {
            // NEW_TASK lets the activity start from a context that is not an Activity, and
            // CLEAR_TASK removes the login screens so Back cannot return to them.
            Intent intent = new Intent(smsView.getContext(), MainActivity.class);
            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            smsView.getContext().startActivity(intent);
            return;
        }
        Toast.makeText(smsView.getContext(), "登录错误", Toast.LENGTH_SHORT).show();
    }
}
