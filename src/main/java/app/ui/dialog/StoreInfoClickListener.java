/*
 * Click handler that closes an ImproveTipsDialog and opens StoreInfoActivity. handleClose runs
 * first, then the activity starts from the dialog's context, then the dialog is dismissed.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.StoreInfoActivity;

public final class StoreInfoClickListener implements View.OnClickListener {
    public final ImproveTipsDialog dialog;

    public StoreInfoClickListener(ImproveTipsDialog improveTipsDialog) {
        this.dialog = improveTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        ImproveTipsDialog dialog = this.dialog;
        dialog.handleClose();
        Context context = dialog.getContext();
        // With a null context no activity starts, but dismiss still runs.
        if (context != null) {
            context.startActivity(new Intent(context, StoreInfoActivity.class));
        }
        dialog.dismiss();
    }
}
