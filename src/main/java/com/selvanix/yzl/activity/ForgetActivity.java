/*
 * Runs the password-reset screen. initView records an analytics event, labels and wires the
 * confirm button, the back control, two eye controls and an SMS-login button, sets a type string
 * on the SMS code view, and copies every edit of the phone field into that view. The click
 * listeners are each given this activity, which also exposes the two visibility flags. Outcomes
 * come back through handleEvent as numeric codes that set the confirm button's checked state and
 * may show a toast; one code reports a successful reset and closes the screen.
 */
package com.selvanix.yzl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.model.ForgetViewModel;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.AnSmsView;

import app.base.BaseActivity;
import app.listeners.ForgetCloseClickListener;
import app.listeners.ForgetPasswordToggleListener;
import app.listeners.ForgetResetClickListener;
import app.listeners.ForgetSmsLoginClickListener;
import app.listeners.PasswordVisibilityListener;

/**
 * 找回密码
 */

public final class ForgetActivity extends BaseActivity<ForgetViewModel> {

    public static final int FORGET_DEFAULT = 0;

    /**
     * Both flags start true and are public fields of this activity, which each eye-control
     * listener receives.
     */
    public boolean passwordVisible = true, confirmPasswordVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Analytics event with an empty label, sent with the application-wide context rather than
        // this activity.
        StatService.onEvent(Application.appContext, "A005", "");

        AnConfirmButton button = (AnConfirmButton) findViewById(R.id.confirm);
        if (null != button) {
            // The confirm view is fetched again below to attach the reset listener; both lookups
            // resolve to the same view, so label and listener land on one button.
            button.setTips("重置密码");
        }

        //返回
        AnLinearLayout backLayout = (AnLinearLayout) findViewById(R.id.back);
        if (null != backLayout) {
            backLayout.setOnClickListener(new ForgetCloseClickListener(this));
        }

        //重置密码
        AnConfirmButton confirmButton = (AnConfirmButton) findViewById(R.id.confirm);
        if (null != confirmButton) {
            confirmButton.setOnClickListener(new ForgetResetClickListener(this));
        }

        //密码 眼睛
        AnLinearLayout eyeLayout = (AnLinearLayout) findViewById(R.id.eyeLayout);
        if (null != eyeLayout) {
            eyeLayout.setOnClickListener(new ForgetPasswordToggleListener(this));
        }
        AnLinearLayout eyeLayouts = (AnLinearLayout) findViewById(R.id.eyeLayouts);
        if (null != eyeLayouts) {
            eyeLayouts.setOnClickListener(new PasswordVisibilityListener(this));
        }

        //验证码登录
        AnButton phoneLoginButton = (AnButton) findViewById(R.id.phoneLogin);
        if (null != phoneLoginButton) {
            phoneLoginButton.setOnClickListener(new ForgetSmsLoginClickListener(this));
        }

        //验证码view
        AnSmsView smsView = (AnSmsView) findViewById(R.id.getSmsCode);
        if (null != smsView) {
            // Fixed type string for the SMS code view; the phone number reaches it separately
            // through setPhone as the user types.
            smsView.setType("orgChangeEmployeePasswordSms");
        }
        //手机号
        EditText editText = (EditText) findViewById(R.id.phone);
        if (null != editText) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The view is looked up on each edit, and a null Editable is passed as an
                    // empty string, so the view gets the whole current number after every change.
                    AnSmsView smsView = (AnSmsView) findViewById(R.id.getSmsCode);
                    if (null != smsView) {
                        smsView.setPhone(null == s ? "" : s.toString());
                    }
                }
            });
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        // A null code returns early, since unboxing it in the comparisons below would throw.
        if (null == what) {
            return;
        }

        // Code 1003 passes true to setChecked with no toast; the other three codes pass false.
        if (what == 1003) {
            AnConfirmButton button = (AnConfirmButton) findViewById(R.id.confirm);
            if (null != button) {
                button.setChecked(true, Boolean.TRUE);
            }
        } else if (what == 1004) {
            AnConfirmButton button = (AnConfirmButton) findViewById(R.id.confirm);
            if (null != button) {
                button.setChecked(false, Boolean.TRUE);
            }

            // Shows the payload's toString, or an empty toast when the payload is null.
            Toast.makeText(this, null == data ? "" : data.toString(), Toast.LENGTH_SHORT).show();
        } else if (what == 1005) {
            AnConfirmButton button = (AnConfirmButton) findViewById(R.id.confirm);
            if (null != button) {
                button.setChecked(false, Boolean.TRUE);
            }

            Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
            // After the success toast the activity finishes, closing the reset screen.
            this.finish();
        } else if (what == 1006) {
            AnConfirmButton button = (AnConfirmButton) findViewById(R.id.confirm);
            if (null != button) {
                button.setChecked(false, Boolean.TRUE);
            }

            // Unlike 1004, this code shows a toast only for a String payload; any other payload
            // just unchecks the button.
            if (null != data && data instanceof String) {
                Toast.makeText(this, (String) data, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
