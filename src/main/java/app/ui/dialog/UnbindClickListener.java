/*
 * Handles the unbind button of an UnbindStaffDialog by checking the staff id, the staff mobile and
 * the typed verification code. It then sends an unbind request and hands the result to
 * UnbindStaffSuccessConsumer or UnbindErrorConsumer. Before the request it logs an analytics
 * event, puts the confirm button into its checked state and makes the dialog non-cancelable;
 * UnbindErrorConsumer reverses those two steps. A failed check ends in a toast and no request.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.StaffBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.AnConfirmButton;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class UnbindClickListener implements View.OnClickListener {
    public final UnbindStaffDialog dialog;

    public UnbindClickListener(UnbindStaffDialog unbindStaffDialog) {
        this.dialog = unbindStaffDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnbindStaffDialog dialog = this.dialog;
        StaffBean staff = dialog.staff;
        Observable scheduled = null;
        Integer id;
        String staffId;
        // The staff id is an Integer turned into text. A missing staff or id gives null, which
        // TextUtils.isEmpty treats as empty.
        if (staff != null && (id = staff.getId()) != null) {
            staffId = id.toString();
        } else {
            staffId = null;
        }
        Context context;
        String message;
        if (!TextUtils.isEmpty(staffId)) {
            StaffBean currentStaff = dialog.staff;
            // The mobile is only checked for presence here and is not sent with the request.
            if (!TextUtils.isEmpty(currentStaff == null ? null : currentStaff.getMobile())) {
                EditText codeEdit = dialog.codeInput;
                Editable editable = codeEdit == null ? null : codeEdit.getText();
                String code;
                // A null code field or editable falls back to an empty string, so the emptiness
                // check below covers it too.
                if (editable == null || (code = editable.toString()) == null) {
                    code = "";
                }
                if (!TextUtils.isEmpty(code)) {
                    DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
                    DeviceInfoBean.StoreBean store;
                    String addressContact;
                    // The store's address contact is optional: without device info or a store, it
                    // is sent as null.
                    if (deviceInfo != null && (store = deviceInfo.getStore()) != null) {
                        addressContact = store.getAddressContact();
                    } else {
                        addressContact = null;
                    }
                    // If Application.appContext is null, the click ends by throwing here, and the
                    // loading state and request are never started.
                    Context appContext = Application.appContext;
                    if (appContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    StatService.onEvent(appContext, "A091", "");
                    AnConfirmButton confirmButton = dialog.confirmButton;
                    if (confirmButton != null) {
                        confirmButton.setChecked(true, Boolean.TRUE);
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    ApiService apiService = NetworkManager.INSTANCE.getApiService();
                    Observable request;
                    if (apiService == null) {
                        request = null;
                    } else {
                        // The staff id is read from the dialog again here rather than reusing the
                        // value checked above.
                        StaffBean requestStaff = dialog.staff;
                        Integer requestId;
                        String requestStaffId;
                        if (requestStaff != null && (requestId = requestStaff.getId()) != null) {
                            requestStaffId = requestId.toString();
                        } else {
                            requestStaffId = null;
                        }
                        request = apiService.unbindStaff(requestStaffId, addressContact, code);
                    }
                    if (request != null) {
                        // handleResult is composed first, so applySchedulers wraps a chain that
                        // already includes the result handling.
                        Observable handled = request.compose(ResponseTransformer.INSTANCE.handleResult());
                        if (handled != null) {
                            scheduled = handled.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                        }
                    }
                    if (scheduled == null) {
                        return;
                    }
                    // The subscription, and so the request, starts 800 milliseconds after this
                    // call. For a click at time 0, the request goes out at about 800 ms while the
                    // button already shows its checked state.
                    Observable delayed = scheduled.delaySubscription(800L, TimeUnit.MILLISECONDS);
                    if (delayed == null) {
                        return;
                    }
                    delayed.subscribe(new UnbindStaffSuccessConsumer(dialog), new UnbindErrorConsumer(dialog));
                    return;
                }
                // A blank code gets its own message, while a missing staff id or mobile share the
                // other one.
                context = dialog.getContext();
                message = "验证码不能为空";
            } else {
                context = dialog.getContext();
                message = "解绑信息获取错误";
            }
        } else {
            context = dialog.getContext();
            message = "解绑信息获取错误";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
