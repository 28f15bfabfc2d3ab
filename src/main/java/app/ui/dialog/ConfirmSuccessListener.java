/*
 * Rx success callback for the store info dialog that ignores its result value. It makes the dialog
 * cancelable again, unchecks the confirm button, shows a 修改成功 toast, posts STORE_INFO_HAD_CHANGE
 * on the default EventBus and then dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmSuccessListener implements Consumer {

    public final StoreInfoDialog dialog;
    public final AnConfirmButton confirmButton;

    public ConfirmSuccessListener(StoreInfoDialog dialog, AnConfirmButton confirmButton) {
        this.dialog = dialog;
        this.confirmButton = confirmButton;
    }

    @Override
    public final void accept(Object result) {
        Dialog dialog = this.dialog;
        AnConfirmButton button = this.confirmButton;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The button may be absent, and the rest of the steps still run.
        if (button != null) {
            button.setChecked(false, true);
        }

        Toast.makeText(dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        EventBus eventBus = EventBus.getDefault();
        MessageEvent event = new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, null, 2, null);
        // The event is posted before dismiss, so subscribers hear of the change while the dialog
        // is still open.
        eventBus.post(event);
        dialog.dismiss();
    }

}
