/*
 * Checks the phone number and verification code typed into the bind dialog, then sends a staff
 * bind request. The first failing check ends in one short toast. Valid input locks the dialog,
 * puts the confirm button in its checked state and subscribes the request chain, which passes
 * success to BindStaffSuccessConsumer and errors to ConfirmErrorHandler, both bound to the same
 * dialog.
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
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.AnConfirmButton;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

public final class BindStaffClickListener implements View.OnClickListener {
    public final BindStaffDialog holder;

    public BindStaffClickListener(BindStaffDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        EditText phoneEdit = holder.phoneEdit;
        // A missing field or missing text is read as an empty string, so it takes the empty-phone
        // branch instead of throwing.
        Editable phoneText = phoneEdit == null ? null : phoneEdit.getText();
        String phone = phoneText == null ? "" : phoneText.toString();
        String message;
        if (TextUtils.isEmpty(phone)) {
            message = "手机号码不能为空";
        } else if (phone.length() != 11) {
            message = "手机号长度不正确";
        } else {
            EditText codeEdit = holder.codeEdit;
            Editable codeText = codeEdit == null ? null : codeEdit.getText();
            String verifyCode = codeText == null ? "" : codeText.toString();
            if (!TextUtils.isEmpty(verifyCode)) {
                Context appContext = Application.appContext;
                StatService.onEvent(appContext, "A093", "");
                AnConfirmButton confirmButton = holder.confirmButton;
                if (confirmButton != null) {
                    // The checked state is set before the request and is cleared only by the
                    // result handlers.
                    confirmButton.setChecked(true, Boolean.TRUE);
                }
                // The dialog can't be dismissed while the request runs; the success consumer turns
                // both flags back on.
                holder.setCancelable(false);
                holder.setCanceledOnTouchOutside(false);
                ApiService apiService = NetworkManager.INSTANCE.getApiService();
                Observable bindObservable = apiService == null ? null : apiService.bindStaff(phone, verifyCode);
                Observable observable = null;
                if (bindObservable != null) {
                    Observable handled = bindObservable.compose(ResponseTransformer.INSTANCE.handleResult());
                    if (handled != null) {
                        observable = handled.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                    }
                }
                if (observable == null) {
                    return;
                }
                // The request starts 800 ms after the click, so the checked button shows for at
                // least that long.
                Observable delayed = observable.delaySubscription(800L, TimeUnit.MILLISECONDS);
                if (delayed == null) {
                    return;
                }
                delayed.subscribe(new BindStaffSuccessConsumer(holder), new ConfirmErrorHandler(holder));
                return;
            }
            // Reached only when the phone passed but the code was empty.
            message = "验证码不能为空";
        }
        Toast.makeText(holder.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
