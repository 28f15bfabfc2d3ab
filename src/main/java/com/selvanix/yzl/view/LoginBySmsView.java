/*
 * Builds the SMS login form: it inflates the layout, labels the login button, attaches click
 * listeners to register and login, and gives the SMS code view a request type. A text watcher
 * keeps the code view's phone number equal to the phone field, updating it after every edit.
 */
package com.selvanix.yzl.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selvanix.yzl.R;

import app.ui.LoginBySmsClickListener;
import app.ui.OnTextListener;
import app.ui.SmsLoginClickListener;

/**
 * 短信登录View
 */
public final class LoginBySmsView extends FrameLayout {
   public static final int DEFAULT_VALUE = 0;

   /**
    * Only stored by the setter; nothing in this class invokes it.
    */
   public OnTextListener listener;

   public LoginBySmsView(final Activity activity) {
      super(activity);

      inflate(activity, R.layout.layout_login_by_sms, this);

      final AnConfirmButton loginBtn = findViewById(R.id.login);
      if (loginBtn != null) {
         loginBtn.setTips("立即登录");
      }

      final AnButton register = findViewById(R.id.register);
      if (register != null) {
         register.setOnClickListener(new SmsLoginClickListener(this));
      }

      if (loginBtn != null) {
         loginBtn.setOnClickListener(new LoginBySmsClickListener(activity, this));
      }

      final AnSmsView getSmsCode = findViewById(R.id.getSmsCode);
      if (getSmsCode != null) {
         getSmsCode.setType("userLoginSms");
      }

      final EditText phone = findViewById(R.id.phone);
      if (phone != null) {
         phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // Looked up again on each edit rather than captured from the outer variable.
               final AnSmsView getSmsCode = findViewById(R.id.getSmsCode);
               if (getSmsCode != null) {
                  // A null editable is sent as an empty string, so the code view never receives
                  // null from this watcher.
                  getSmsCode.setPhone(editable != null ? editable.toString() : "");
               }
            }
         });
      }
   }

   public final void setOnLoginBySmsViewListener(OnTextListener listener) {
      this.listener = listener;
   }
}
