/*
 * Handles taps on the device bind/unbind dialog: it reads the device number from the new-device
 * field when binding or the old-device field when unbinding, rejects an empty value, and sends a
 * bind or unbind request for the logged-in user's orgId. The response goes through result handling
 * and scheduling transformers, and subscription is delayed 800 ms. DelayedDismissConsumer receives
 * success and DeviceBindErrorHandler receives errors.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class BindDeviceClickListener(val owner: DeviceBindDialog, val isBind: Boolean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With no logged-in user or no orgId, member is an empty string and the request is still
        // sent.
        val member = LoginManager.INSTANCE.getUser()?.orgId?.toString() ?: ""
        val id = (if (isBind) owner.deviceNoView?.text?.toString() else owner.oldDeviceNoView?.text?.toString()) ?: ""
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(owner.getContext(), "设备编号不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        // Loading state is switched on before the request is built, so the dialog shows progress
        // for the whole 800 ms delay.
        DeviceBindDialog.setLoadingState(owner, true)
        StatService.onEvent(Application.appContext, "A111", "")
        val observable = if (isBind) {
            NetworkManager.INSTANCE.getApiService()?.bindDevice(id, member)
        } else {
            NetworkManager.INSTANCE.getApiService()?.unBindDevice(id, member)
        }
        observable?.compose(ResponseTransformer.INSTANCE.handleResult())?.compose(SchedulerTransformer.INSTANCE.applySchedulers())
            ?.delaySubscription(800, TimeUnit.MILLISECONDS)
            ?.subscribe(DelayedDismissConsumer(owner, isBind), DeviceBindErrorHandler(owner))

    }
}
