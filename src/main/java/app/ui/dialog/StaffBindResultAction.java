/*
 * Finishes a device bind or unbind: the dialog's loading state is turned off,
 * STORE_INFO_HAD_CHANGE goes to the default EventBus, a toast chosen by the flag is shown and the
 * dialog closes.
 */
package app.ui.dialog;

import android.widget.Toast;

import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

public final class StaffBindResultAction extends Lambda implements Function0 {
    public final DeviceBindDialog dialog;
    public final Boolean success;

    public StaffBindResultAction(DeviceBindDialog dialog, Boolean success) {
        super(0);
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public Object invoke() {
        DeviceBindDialog.setLoadingState(dialog, false);
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.STORE_INFO_HAD_CHANGE, null, 2, null));
        // Only Boolean.TRUE picks the bind message; false or null picks the unbind message.
        Toast.makeText(dialog.getContext(), Boolean.TRUE.equals(success) ? "绑定成功" : "解绑成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
