/*
 * Handles a successful staff bind: the dialog can be cancelled again, the confirm button's checked
 * state is cleared, a STORE_BIND_STAFF event goes to the default EventBus, a toast is shown and
 * the dialog closes.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class BindStaffSuccessConsumer implements Consumer {
    public final BindStaffDialog dialog;

    public BindStaffSuccessConsumer(BindStaffDialog dialog) {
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
        // The event is posted before dismiss, so subscribers are notified before the dialog
        // closes.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_BIND_STAFF, null, 2, null));
        Toast.makeText(dialog.getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
