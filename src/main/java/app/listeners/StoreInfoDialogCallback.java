/*
 * When the dialog reports its result, opens StoreInfoActivity and dismisses the dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import com.selvanix.yzl.activity.StoreInfoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoDialogCallback implements OnResultListener {

  public final ConfirmActionDialog dialogHost;

  public StoreInfoDialogCallback(ConfirmActionDialog dialog) {
    this.dialogHost = dialog;
  }

  @Override
  public void onResult(ConfirmActionDialog confirmActionDialog) {
    Intrinsics.checkNotNullParameter(confirmActionDialog, "dialog");
    // The context comes from the dialog given at construction, not the one passed in; if it is
    // null, the screen is not opened but the passed dialog is still dismissed.
    Context context = this.dialogHost.getContext();
    if (context != null) {
      context.startActivity(new Intent(context, StoreInfoActivity.class));
    }
    confirmActionDialog.dismiss();
  }
}
