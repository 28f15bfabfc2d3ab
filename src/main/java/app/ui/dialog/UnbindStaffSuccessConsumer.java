/*
 * Handles a successful staff unbind: the dialog can be cancelled again, the confirm button's
 * checked state is cleared, STORE_UNBIND_STAFF goes to the default EventBus, a toast is shown and
 * the dialog closes.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class UnbindStaffSuccessConsumer implements Consumer {
    public final UnbindStaffDialog dialog;

    public UnbindStaffSuccessConsumer(UnbindStaffDialog dialog) {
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
        // The event is posted before dismiss, following the same order as the bind consumer.
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_UNBIND_STAFF, null, 2, null));
        Toast.makeText(dialog.getContext(), "解绑成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
