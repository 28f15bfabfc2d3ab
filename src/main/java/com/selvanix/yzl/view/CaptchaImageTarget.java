/*
 * Drives the captcha image load for a password login view: Glide calls these lifecycle hooks, and
 * each one toggles the login view's verification progress bar before handing off to the base
 * target that draws into the image view. The bar is shown when a load starts and hidden when the
 * load fails, stops or delivers a drawable.
 */
package com.selvanix.yzl.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class CaptchaImageTarget extends DrawableImageViewTarget {
   /**
    * Owning view; it is searched for the progress bar on every callback instead of the bar being
    * cached.
    */
   public final LoginByPasswordView loginView;

   public CaptchaImageTarget(LoginByPasswordView loginView, View view) {
      super((ImageView) view);
      this.loginView = loginView;
   }

   @Override
   public void onLoadStarted(Drawable placeholder) {
      // The bar is looked up inside the login view, not inside the target's image view, and a null
      // result just skips the toggle.
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.VISIBLE);
      }
      super.onLoadStarted(placeholder);
      ((ImageView) view).setImageDrawable(placeholder);
   }

   @Override
   public void onLoadFailed(Drawable errorDrawable) {
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      super.onLoadFailed(errorDrawable);
      ((ImageView) view).setImageDrawable(errorDrawable);
   }

   @Override
   public void onStop() {
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      super.onStop();
   }

   @Override
   public void onResourceReady(Drawable resource, Transition transition) {
      Drawable drawable = (Drawable) resource;
      ProgressBar verificationProgressBar = loginView.findViewById(com.selvanix.yzl.R.id.verificationProgressBar);
      if (verificationProgressBar != null) {
         verificationProgressBar.setVisibility(View.GONE);
      }
      // The base target sets the drawable and runs the transition passed in, which is the 300 ms
      // fade configured by the login view.
      super.onResourceReady(drawable, transition);
   }
}
