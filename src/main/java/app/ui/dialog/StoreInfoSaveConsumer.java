/*
 * Success handler for the store-region save started by StoreRegionSaveListener. It reverses that
 * listener's locking by making the dialog cancelable again and unchecking the confirm button. It
 * then shows a success toast, posts a STORE_INFO_HAD_CHANGE MessageEvent on the default EventBus,
 * and dismisses the dialog.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class StoreInfoSaveConsumer implements Consumer {
    public final ChangeStoreAddressDialog dialog;

    public StoreInfoSaveConsumer(ChangeStoreAddressDialog changeStoreAddressDialog) {
        this.dialog = changeStoreAddressDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        ChangeStoreAddressDialog changeStoreAddressDialog = this.dialog;
        Intrinsics.checkNotNullParameter(changeStoreAddressDialog, "this$0");
        changeStoreAddressDialog.setCancelable(true);
        changeStoreAddressDialog.setCanceledOnTouchOutside(true);
        AnConfirmButton anConfirmButton = changeStoreAddressDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, Boolean.TRUE);
        }
        Toast.makeText(changeStoreAddressDialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        // The change is broadcast through EventBus, so subscribers elsewhere can react without
        // holding a reference to this dialog; posting happens before dismiss.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, null, 2, null));
        changeStoreAddressDialog.dismiss();
    }
}
