/*
 * Sends a bind application for the customer code typed into BindUserDialog; an empty code only
 * shows a toast. Otherwise it locks the dialog and its confirm button, then subscribes after a 500
 * ms delay, giving the result to BindSuccessConsumer or ImproveErrorConsumer.
 */
package app.ui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.selvanix.yzl.network.NetworkManager
import com.selvanix.yzl.network.ResponseTransformer
import com.selvanix.yzl.network.SchedulerTransformer
import java.util.concurrent.TimeUnit

class CustomerBindClickListener(val owner: BindUserDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        var orderId = owner.userCodeEdit?.text?.toString() ?: ""

        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(owner.getContext(), "客户编号不能为空", Toast.LENGTH_SHORT).show()
        } else {
            owner.confirmButton?.setChecked(true, true)
            owner.setCanceledOnTouchOutside(false)
            owner.setCancelable(false)
            // The transformers run in the same order as the other listeners: result handling
            // first, then schedulers.
            NetworkManager.INSTANCE.getApiService()?.bindApply(orderId)?.compose(ResponseTransformer.INSTANCE.handleResult())
                ?.compose(SchedulerTransformer.INSTANCE.applySchedulers())?.delaySubscription(500, TimeUnit.MILLISECONDS)
                ?.subscribe(BindSuccessConsumer(owner), ImproveErrorConsumer(owner))
        }
    }
}
