/*
 * Rx success consumer for a store-name save that restores the dialog's cancel behavior and resets
 * its confirm button, then shows a toast, broadcasts a store-info-changed event and dismisses the
 * dialog.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a successful store-name save. It makes the dialog cancelable again and resets the
 * button.
 */
public final class SaveSuccessConsumer implements Consumer {
    public final ChangeStoreNameDialog dialog;


    public SaveSuccessConsumer(ChangeStoreNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object p1) {
        ChangeStoreNameDialog dialog = this.dialog;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmation = dialog.confirmButton;
        if (confirmation != null) {
            confirmation.setChecked(false, true);
        }

        Toast.makeText(dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        // Posted to the default EventBus before dismiss, with STORE_INFO_HAD_CHANGE and an empty
        // string as payload.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, ""));
        dialog.dismiss();
    }
}
