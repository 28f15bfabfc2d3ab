package com.selvanix.yzl.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class CaptchaImageTarget extends d {
   public final LoginByPasswordView loginView;

   public CaptchaImageTarget(LoginByPasswordView loginView, View view) {
      super((ImageView) view);
      this.loginView = loginView;
   }

   @Override
   public void e(Drawable placeholder) {
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.VISIBLE);
      }
      super.l(null);
      ((ImageView) view).setImageDrawable(placeholder);
   }

   @Override
   public void c(Drawable errorDrawable) {
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      super.l(null);
      ((ImageView) view).setImageDrawable(errorDrawable);
   }

   @Override
   public void d() {
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      super.d();
   }

   @Override
   public void onResourceReady(Object resource, Transition transition) {
      Drawable drawable = (Drawable) resource;
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      super.onResourceReady(drawable, transition);
   }
}
