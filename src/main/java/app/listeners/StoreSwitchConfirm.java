/*
 * Confirms switching the current store: it marks the dialog busy and asks StoreViewModel to change
 * to the store's id. The Store is captured when the confirm is built, so the id sent belongs to
 * the store that this dialog was opened for.
 */
package app.listeners;

import com.selvanix.yzl.activity.StoreActivity;
import com.selvanix.yzl.entity.Store;
import com.selvanix.yzl.model.StoreViewModel;

import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class StoreSwitchConfirm implements OnResultListener {
    public final ConfirmActionDialog dialog;
    public final StoreActivity activity;
    public final Store store;

    public StoreSwitchConfirm(ConfirmActionDialog dialog, StoreActivity activity, Store store) {
        this.dialog = dialog;
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ConfirmActionDialog.setBusy(this.dialog, true, null, 2);
        StoreViewModel viewModel = activity.viewModel;
        if(viewModel != null){
            Integer storeId = store.getId();
            // A store with a null id is sent as 0; a null viewModel sends nothing and the dialog
            // stays busy.
            viewModel.changeStore(storeId == null? 0 : storeId );
        }
    }
}
