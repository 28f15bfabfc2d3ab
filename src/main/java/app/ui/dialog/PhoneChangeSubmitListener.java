/*
 * Final step of a phone change. onClick checks the new number and the code, then sends one save
 * command with the org id, the new contact number and the SMS codes through NetworkManager's
 * ApiService. The checks run in a fixed order and stop at the first failure with a toast: empty
 * number, a length other than 11, then empty code. The earlier step's code is read from a
 * Ref.ObjectRef box at click time, so that EditText may be set after this listener is built.
 * Success goes to ConfirmSuccessListener and failure to ErrorToastConsumer; both receive the
 * dialog and the button.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.StringOutlines;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.AnConfirmButton;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Submit button on the new-phone step of StoreInfoDialog. It validates the input and saves the
 * new number together with the SMS codes.
 */
public final class PhoneChangeSubmitListener implements View.OnClickListener {
    public final StoreInfoDialog dialog;

    public final AnConfirmButton confirmButton;

    public final EditText newPhoneInput;

    /**
     * Box whose element is the EditText holding the first SMS code. The element may be null, in
     * which case smsCode2 is left out of the request.
     */
    public final Ref.ObjectRef firstCodeRef;

    public final EditText codeInput;

    public PhoneChangeSubmitListener(StoreInfoDialog changePhoneDialog, AnConfirmButton anConfirmButton, EditText editText, Ref.ObjectRef objectRef, EditText editText2) {
        this.dialog = changePhoneDialog;
        this.confirmButton = anConfirmButton;
        this.newPhoneInput = editText;
        this.firstCodeRef = objectRef;
        this.codeInput = editText2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoreInfoDialog changePhoneDialog = this.dialog;
        AnConfirmButton anConfirmButton = this.confirmButton;
        EditText editText = this.newPhoneInput;
        Ref.ObjectRef objectRef = this.firstCodeRef;
        EditText editText2 = this.codeInput;
        String obj = editText.getText().toString();
        EditText editText3 = (EditText) objectRef.element;
        String firstCode = null;
        Editable text = editText3 == null ? null : editText3.getText();
        if (text != null) {
            firstCode = text.toString();
        }
        if (firstCode == null) {
            firstCode = "";
        }
        String obj2 = editText2.getText().toString();
        if (TextUtils.isEmpty(obj)) {
            Context context = changePhoneDialog.getContext();
            Toast.makeText(context, "新手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (obj == null || obj.length() != 11) {
            Context context2 = changePhoneDialog.getContext();
            Toast.makeText(context2, "新手机号码长度错误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(obj2)) {
            Context context3 = changePhoneDialog.getContext();
            Toast.makeText(context3, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Context context4 = Application.appContext;
            if (context4 != null) {
                StatService.onEvent(context4, "A132", "");
                if (anConfirmButton != null) {
                    anConfirmButton.setChecked(true, Boolean.TRUE);
                }
                // From here on, the back key and outside taps no longer close the dialog, and this
                // method does not turn them back on.
                changePhoneDialog.setCancelable(false);
                changePhoneDialog.setCanceledOnTouchOutside(false);
                UserInfo user = LoginManager.INSTANCE.getUser();
                Integer orgId = user == null ? null : user.getOrgId();
                String str;
                // With no logged-in user, or no org id, the id text is empty.
                if (orgId == null || (str = orgId.toString()) == null) {
                    str = "";
                }
                String idPart = Intrinsics.stringPlus("\"id\":", str);
                String contactPart = "\"addressContact\":" + JSONObject.quote(obj);
                String smsCode2Part = !TextUtils.isEmpty(firstCode) ? "\"smsCode2\":" + JSONObject.quote(firstCode) : "";
                String smsCodePart = "\"smsCode\":" + JSONObject.quote(obj2);
                // Example: first code 1234 and code 5678 give
                // "_extend_":{"smsCode2":"1234","smsCode":"5678"}. An empty first code drops
                // smsCode2 and its comma, giving "_extend_":{"smsCode":"5678"}.
                String extendPart = "\"_extend_\":{" + smsCode2Part + (smsCode2Part.isEmpty() ? "" : ",") + smsCodePart + "}";
                // The builder holds the opening, the id part and the contact part, each followed
                // by a comma. StringOutlines.appendAndBuild receives the builder together with the
                // extend part and the closing brackets.
                String command = StringOutlines.appendAndBuild(new StringBuilder().append("[[\"save\",{").append(idPart).append(',')
                        .append(contactPart).append(','), extendPart, "}]]");
                ApiService apiService = NetworkManager.INSTANCE.getApiService();
                Observable orgCommand = apiService == null ? null : apiService.orgCommand(command);
                Observable compose = orgCommand == null ? null : orgCommand.compose(ResponseTransformer.INSTANCE.handleResult());
                Observable compose2 = compose == null ? null : compose.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                if (compose2 != null) {
                    // delaySubscription holds off subscribing, and so sending the request, for 800
                    // ms after the click. If any link of the chain is null, nothing is sent.
                    compose2.delaySubscription(800L, TimeUnit.MILLISECONDS).subscribe(new ConfirmSuccessListener(changePhoneDialog, anConfirmButton), new ErrorToastConsumer(changePhoneDialog, anConfirmButton));
                }
            } else {
                // Reached only when Application.appContext is null. It throws instead of sending.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }
}
