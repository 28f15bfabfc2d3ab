/*
 * Success handler for a store-information update. It lets back presses and outside touches close
 * the dialog again, unchecks the confirm button with a TRUE flag, and shows a fixed short toast.
 * It then broadcasts STORE_INFO_HAD_CHANGE on the default EventBus and dismisses the dialog.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class StoreInfoChangedConsumer implements Consumer {
    public final StoreAddressDialog dialog;

    public StoreInfoChangedConsumer(StoreAddressDialog storeAddressDialog) {
        this.dialog = storeAddressDialog;
    }

    @Override
    public final void accept(Object obj) {
        StoreAddressDialog storeAddressDialog = this.dialog;
        storeAddressDialog.setCancelable(true);
        storeAddressDialog.setCanceledOnTouchOutside(true);
        AnConfirmButton anConfirmButton = storeAddressDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, Boolean.TRUE);
        }
        Toast.makeText(storeAddressDialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        // The event is posted before dismiss, so subscribers receive it while the dialog is still
        // showing; the consumed value itself is ignored.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, null, 2, null));
        storeAddressDialog.dismiss();
    }
}
