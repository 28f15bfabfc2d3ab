/*
 * Confirm handler of ChangeStoreNameDialog. It reads the dialog's storeNameInput and shows a toast
 * and stops if the name is empty. Otherwise it logs a StatService event, locks the dialog and the
 * confirm button, and sends a save command with the org id and the new name through
 * NetworkManager's ApiService. The reply goes to SaveSuccessConsumer and ErrorHandlerListener,
 * both built with the same dialog.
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

public final class SaveStoreNameListener implements View.OnClickListener {
    public final ChangeStoreNameDialog dialog;

    public SaveStoreNameListener(ChangeStoreNameDialog changeStoreNameDialog) {
        this.dialog = changeStoreNameDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeStoreNameDialog changeStoreNameDialog = this.dialog;
        EditText editText = changeStoreNameDialog.storeNameInput;
        String str = null;
        Editable text = editText == null ? null : editText.getText();
        if (text != null) {
            str = text.toString();
        }
        // A missing input field or missing text counts as an empty name, so it ends in the toast
        // instead of a request. A name made only of spaces is not empty and is sent.
        if (str == null) {
            str = "";
        }
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(changeStoreNameDialog.getContext(), "门店名称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Context context = Application.appContext;
            if (context != null) {
                StatService.onEvent(context, "A127", "");
                AnConfirmButton anConfirmButton = changeStoreNameDialog.confirmButton;
                if (anConfirmButton != null) {
                    anConfirmButton.setChecked(true, Boolean.TRUE);
                }
                // From here on, the back key and outside taps no longer close the dialog, and this
                // method does not turn them back on.
                changeStoreNameDialog.setCancelable(false);
                changeStoreNameDialog.setCanceledOnTouchOutside(false);
                UserInfo user = LoginManager.INSTANCE.getUser();
                Integer orgId;
                if (user == null) {
                    orgId = null;
                } else {
                    orgId = user.getOrgId();
                }
                // Without a user or an org id, the id text stays empty.
                String orgIdText = "";
                if (orgId != null) {
                    String obj = orgId.toString();
                    if (obj != null) {
                        orgIdText = obj;
                    }
                }
                // Example: org id 42 and the name Shop "A" give the pieces [["save",{ then "id":42
                // then ',' then "name":"Shop \"A\"" then }]]. JSONObject.quote adds the outer
                // quotes and escapes the inner ones.
                String command = StringOutlines.concat("[[\"save\",{", Intrinsics.stringPlus("\"id\":", orgIdText), ',', "\"name\":" + JSONObject.quote(str), "}]]");
                ApiService apiService = NetworkManager.INSTANCE.getApiService();
                Observable orgCommand = apiService == null ? null : apiService.orgCommand(command);
                Observable compose = orgCommand == null ? null : orgCommand.compose(ResponseTransformer.INSTANCE.handleResult());
                Observable compose2 = compose == null ? null : compose.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                if (compose2 != null) {
                    // The request starts 800 ms after the click, when the delayed subscription
                    // takes effect. If the ApiService or any composed stage is null, nothing is
                    // sent.
                    compose2.delaySubscription(800L, TimeUnit.MILLISECONDS).subscribe(new SaveSuccessConsumer(changeStoreNameDialog), new ErrorHandlerListener(changeStoreNameDialog));
                    return;
                }
                return;
            }
            // Reached only when Application.appContext is null. It throws instead of sending.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
