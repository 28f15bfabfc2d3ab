/*
 * Shows MeFragment's payment service dialog, building it on the first click and caching it in the
 * fragment's statusBinding field for reuse. When the dialog completes, ConfirmCompleteListener
 * refreshes the fragment's payment broadcast tips.
 */
package ad.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.dialog.PaymentServiceDialog;
import app.util.NotificationListenerUtils;

public final class SettingsDialogClick implements View.OnClickListener {
   public final MeFragment owner;

   public SettingsDialogClick(MeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      MeFragment fragment = this.owner;
      int value = MeFragment.DEFAULT_VALUE;
      if (fragment.statusBinding == null) {
         Context context = fragment.getContext();
         PaymentServiceDialog created;
         // Without a context no dialog is built, the field stays null and nothing is shown until a
         // later click succeeds.
         if (context == null) {
            created = null;
         } else {
            created = new PaymentServiceDialog(context);
            created.completeCallback = new ConfirmCompleteListener(fragment);
            created.setOnDismissListener(new DialogDismissListener(fragment));
         }

         fragment.statusBinding = created;
      }

      Dialog dialog = fragment.statusBinding;
      if (dialog != null) {
         Activity activity = fragment.hostActivity;
         if (activity != null) {
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null) {
               // toggle the notification listener off and on again
               NotificationListenerUtils.setListenerEnabled(applicationContext, false);
               NotificationListenerUtils.setListenerEnabled(applicationContext, true);
            }
         }

         dialog.show();
      }

   }
}
