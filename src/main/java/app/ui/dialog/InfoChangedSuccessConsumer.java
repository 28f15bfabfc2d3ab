/*
 * Handles a successful contact name change: the dialog can be cancelled again, the confirm
 * button's checked state is cleared, a toast is shown, STORE_INFO_HAD_CHANGE goes to the default
 * EventBus and the dialog closes.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class InfoChangedSuccessConsumer implements Consumer {
    public final ChangeContactNameDialog dialog;

    public InfoChangedSuccessConsumer(ChangeContactNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object t) {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        AnConfirmButton confirmButton = dialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setChecked(false, Boolean.TRUE);
        }
        Toast.makeText(dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        // Subscribers receive the event before the dialog is dismissed.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, null, 2, null));
        dialog.dismiss();
    }
}
