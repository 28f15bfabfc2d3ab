/*
 * Saves a store's detailed address when the confirm button of a StoreAddressDialog is clicked. It
 * reads the detail input and rejects an empty value with a toast. Otherwise it logs a StatService
 * event, locks the dialog against cancelling, and builds a save command holding the user's org id
 * and the quoted text. That command goes out through the API service's orgCommand, and the
 * response passes the result and scheduler transformers. Subscription waits 800 ms before
 * StoreInfoChangedConsumer or ErrorToastConsumer2 receives the outcome.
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
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import app.util.StringOutlines;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

public final class AddressSaveListener implements View.OnClickListener {
    public final StoreAddressDialog dialog;

    public AddressSaveListener(StoreAddressDialog storeAddressDialog) {
        this.dialog = storeAddressDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Observable publishSubject;
        Observable publishSubject2;
        StoreAddressDialog storeAddressDialog = this.dialog;
        Intrinsics.checkNotNullParameter(storeAddressDialog, "this$0");
        EditText editText = storeAddressDialog.addressDetailInput;
        // A missing input view or a null Editable both fall back to the empty string, which the
        // check below turns into the empty-address toast.
        Editable text = editText == null ? null : editText.getText();
        String str = "";
        if (text == null || (str = text.toString()) == null) {
            str = "";
        }
        if (!TextUtils.isEmpty(str)) {
            Intrinsics.checkNotNullParameter("A136", "type");
            // The analytics call needs the application context to be set before any click; when it
            // is null the Kotlin helper throws UninitializedPropertyAccessException and no request
            // is built.
            Context context = Application.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A136", "");
            AnConfirmButton anConfirmButton = storeAddressDialog.confirmButton;
            if (anConfirmButton != null) {
                // The button is checked and cancelling, by back press or by touch outside, is
                // disabled before the request, so the dialog stays open while the save is in
                // flight.
                anConfirmButton.setChecked(true, Boolean.TRUE);
            }
            storeAddressDialog.setCancelable(false);
            storeAddressDialog.setCanceledOnTouchOutside(false);
            UserInfo user = LoginManager.INSTANCE.getUser();
            Integer orgId = user == null ? null : user.getOrgId();
            // With no logged-in user or no org id, num is the empty string, so the id field of the
            // command gets no digits.
            String num = orgId == null ? "" : orgId.toString();
            // The detail text is quoted so that it cannot break out of the JSON string
            String command = StringOutlines.concat("[[\"save\",{", Intrinsics.stringPlus("\"id\":", num), ',',
                    "\"addressDetail\":" + JSONObject.quote(str), "}]]");
            ApiService apiService = NetworkManager.INSTANCE.getApiService();
            publishSubject = null;
            if (apiService != null) {
                publishSubject2 = apiService.orgCommand(command);
            } else {
                publishSubject2 = null;
            }
            if (publishSubject2 != null) {
                publishSubject2 = publishSubject2.compose(ResponseTransformer.INSTANCE.handleResult());
                if (publishSubject2 != null) {
                    publishSubject = publishSubject2.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                }
            }
            if (publishSubject != null) {
                // Subscription to the composed chain is deferred by 800 ms after the click, and
                // both consumers are bound to the same dialog so either outcome can update it.
                Observable delaySubscription = publishSubject.delaySubscription(800L, TimeUnit.MILLISECONDS);
                if (delaySubscription != null) {
                    delaySubscription.subscribe(new StoreInfoChangedConsumer(storeAddressDialog), new ErrorToastConsumer2(storeAddressDialog));
                    return;
                }
                return;
            }
            return;
        }
        Toast.makeText(storeAddressDialog.getContext(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
    }
}
