/*
 * Builds the password login form: the constructor inflates the layout, starts a captcha image
 * load, restores remembered credentials from shared preferences when the remember flag is set, and
 * attaches one click listener per control. Each captcha load makes a fresh random key and puts it
 * in the image URL. Glide then loads that URL into the captcha view through CaptchaImageTarget,
 * which drives the progress bar. resetVerificationCode clears the typed code and repeats that
 * load, so the key and the image stay paired.
 */
package com.selvanix.yzl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.util.Executors;
import com.selvanix.yzl.R;
import app.ui.LoginByPasswordClickListener;
import app.ui.LoginCallbackClickListener;
import app.ui.LoginClickListener;
import app.ui.OnResultListener;
import app.ui.PasswordVisibilityListener;
import app.ui.RememberPasswordListener;
import app.ui.UsernameSubmitListener;
import app.util.SpUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Random;
import com.selvanix.yzl.network.Hosts;

/**
 * 登录页面的密码登录View
 */
public final class LoginByPasswordView extends FrameLayout {
   public static final int DEFAULT_VALUE = 0;

   public boolean isEnabled = true;

   /**
    * Eight-digit captcha key: nextInt(89999999) gives 0 to 89999998, and adding 10000000 gives
    * 10000000 to 99999998. A new key is drawn on every load, overwriting the last one.
    */
   public String captchaKey;

   /**
    * Only stored by the setter; no method here calls it.
    */
   public OnResultListener listener;

   public LoginByPasswordView(final Activity activity) {
      super(activity);

      inflate(activity, R.layout.layout_login_by_password, this);

      final AnConfirmButton loginBtn = findViewById(R.id.login);
      if (loginBtn != null) {
         loginBtn.setTips("立即登录");
      }

      // Runs after inflate because the load looks up the captcha image view and the progress bar
      // from the inflated layout.
      getVerificationCode();

      // The account and password are refilled from saved strings only when this boolean flag is
      // set, and the checkbox image mirrors the flag either way.
      if (SpUtils.getBoolean("IsRememberPassword")) {
         final ImageView rememberImg = findViewById(R.id.rememberImg);
         if (rememberImg != null) {
            rememberImg.setImageResource(R.mipmap.checkbox_selected);
         }

         /** 用户名回填 */
         final EditText account = findViewById(R.id.account);
         if (account != null) {
            account.setText(SpUtils.getString("RememberAccount"));
         }

         /** 密码回填 */
         final EditText password = findViewById(R.id.password);
         if (password != null) {
            password.setText(SpUtils.getString("RememberPassword"));
         }
      } else {
         final ImageView rememberImg = findViewById(R.id.rememberImg);
         if (rememberImg != null) {
            rememberImg.setImageResource(R.mipmap.checkbox_unselected);
         }
      }

      final AnRelativeLayout verificationCodeLayout = findViewById(R.id.verificationCodeLayout);
      verificationCodeLayout.setOnClickListener(new LoginClickListener(this));

      if (loginBtn != null) {
         loginBtn.setOnClickListener(new LoginByPasswordClickListener(activity, this));
      }

      final AnButton forget = findViewById(R.id.forget);
      if (forget != null) {
         forget.setOnClickListener(new UsernameSubmitListener(this));
      }

      final AnButton register = findViewById(R.id.register);
      if (register != null) {
         register.setOnClickListener(new LoginCallbackClickListener(this));
      }

      final AnLinearLayout remember = findViewById(R.id.remember);
      if (remember != null) {
         remember.setOnClickListener(new RememberPasswordListener(this));
      }

      final AnLinearLayout eyeLayout = findViewById(R.id.eyeLayout);
      if (eyeLayout != null) {
         eyeLayout.setOnClickListener(new PasswordVisibilityListener(this));
      }
   }

   /**
    * 获取验证码
    */
   private void getVerificationCode() {
      // 生成8位随机数作为验证码key
      captchaKey = String.valueOf(new Random().nextInt(89999999) + 10000000);

      Context context = getContext();
      // Without a context no request is made, even though the key has already been replaced.
      if (context != null) {
         RequestManager glide = Glide.with(context);
         // The query string carries the key, so each new key gives a different URL and a separate
         // request; on failure Glide shows the error mipmap.
         RequestBuilder<Drawable> glideRequest = glide.load(Hosts.of("https://captcha.example/user/login/captcha?captchaKey=") + captchaKey).error(R.mipmap.icon_code_error).fitCenter();
         TransitionOptions transitionOptions = new DrawableTransitionOptions();
         // transition() changes the options object itself, so ignoring its return value still
         // applies the 300 ms fade; cross-fading of the old drawable is turned off.
         transitionOptions.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
         // Center crop runs first and rounded corners of radius 10 px second, so the corners are
         // cut on the already cropped image.
         RequestBuilder<Drawable> glideBuilder = glideRequest.transition(transitionOptions)
                                  .apply(new RequestOptions()
                                  .transform(new CenterCrop(), new RoundedCorners(10)));
         View getVerificationCode = findViewById(R.id.getVerificationCode);
         // The target wraps this view so that its callbacks can reach the progress bar.
         glideBuilder.into(new CaptchaImageTarget(this, getVerificationCode));
      }
   }

   /**
    * Clears the typed captcha answer, then draws a new key and reloads the image, so an answer to
    * the old image is not left in the field.
    */
   public final void resetVerificationCode() {
      EditText verificationCode = findViewById(R.id.verificationCode);
      if (verificationCode != null) {
         Editable editable = verificationCode.getText();
         if (editable != null) {
            editable.clear();
         }
      }
      getVerificationCode();
   }

   public final void setOnLoginByPasswordViewListener(OnResultListener listener) {
      this.listener = listener;
   }
}
