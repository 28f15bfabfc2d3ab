/*
 * Rx consumer that handles a password login result. It first sets the login button to unchecked,
 * then tries to store the received UserInfo through LoginManager. On success it starts
 * MainActivity as the root of a fresh task; on failure it resets the verification code and shows a
 * short error toast.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.LoginByPasswordView;

/**
 * 执行登录
 * @property loginView LoginByPasswordView
 */
public final class LoginSuccessConsumer2 implements io.reactivex.rxjava3.functions.Consumer {

    public final LoginByPasswordView loginView;

    public LoginSuccessConsumer2(final LoginByPasswordView loginView) {
        super();
        this.loginView = loginView;
    }

    public final void accept(final Object o) {
        // The button lookup can return null, and in that case only the button update is skipped.
        final AnConfirmButton login = (AnConfirmButton) this.loginView.findViewById(R.id.login);
        if (login != null) {
            login.setChecked(false, Boolean.TRUE);
        }
        // The cast is unchecked, so emitting anything other than a UserInfo throws a
        // ClassCastException.
        final UserInfo userInfo = (UserInfo) o;
        if (LoginManager.INSTANCE.saveUser(userInfo)) {
            // 尝试保存用户信息
            final Intent intent = new Intent(this.loginView.getContext(), (Class) MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes the existing back stack, so pressing Back
            // in MainActivity does not return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.loginView.getContext().startActivity(intent);
        }
        else {
            this.loginView.resetVerificationCode();
            Toast.makeText(this.loginView.getContext(), (CharSequence) "登录错误", Toast.LENGTH_SHORT).show();
        }
    }

}
