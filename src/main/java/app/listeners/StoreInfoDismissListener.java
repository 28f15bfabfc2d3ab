/*
 * Dismiss listener that logs out through the activity's StoreInfoViewModel when one exists, then
 * finishes the store info activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.model.StoreInfoViewModel;

public final class StoreInfoDismissListener implements DialogInterface.OnDismissListener {
    public final StoreInfoActivity activity;

    public StoreInfoDismissListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        StoreInfoViewModel viewModel = this.activity.viewModel;
        if (viewModel != null) {
            viewModel.logout();
        }

        // Finishing also runs when the view model is null.
        this.activity.finish();
    }
}
