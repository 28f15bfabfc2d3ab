/*
 * Save handler for ChangeContactNameDialog: it reads the name field and rejects an empty value
 * with a toast. Otherwise it logs a stat event, locks the dialog and sends a save command for the
 * logged-in user's org through the org command API. The request passes through the response and
 * scheduler transformers, and its subscription is delayed 800 ms. InfoChangedSuccessConsumer and
 * ModifyErrorConsumer receive the outcome.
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

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class SaveAddressClickListener implements View.OnClickListener {
    public final ChangeContactNameDialog dialog;

    public SaveAddressClickListener(ChangeContactNameDialog changeContactNameDialog) {
        this.dialog = changeContactNameDialog;
    }

    @Override
    public final void onClick(View view) {
        ChangeContactNameDialog dialog = this.dialog;
        EditText nameInput = dialog.nameEdit;
        Observable observable = null;
        Editable editable;
        if (nameInput == null) {
            editable = null;
        } else {
            editable = nameInput.getText();
        }
        String orgId = "";
        String name;
        // A missing field or text collapses to "", which the empty check then rejects.
        if (editable == null || (name = editable.toString()) == null) {
            name = "";
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(dialog.getContext(), "联系姓名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Context context = Application.appContext;
            if (context == null) {
                // Application.appContext must be set before this click; if it is still null, this
                // throws instead of logging the event.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A129", "");
            AnConfirmButton confirmButton = dialog.confirmButton;
            if (confirmButton != null) {
                // Checks the confirm button and blocks back-press and outside-touch cancel while
                // the request is pending.
                confirmButton.setChecked(true, Boolean.TRUE);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            UserInfo user = LoginManager.INSTANCE.getUser();
            Integer orgIdValue;
            if (user == null) {
                orgIdValue = null;
            } else {
                orgIdValue = user.getOrgId();
            }
            // With no user or no org id, orgId stays "" and nothing follows "id": in the command.
            if (orgIdValue != null) {
                String orgIdText = orgIdValue.toString();
                if (orgIdText != null) {
                    orgId = orgIdText;
                }
            }
            // Builds a one-element batch of the form
            // [["save",{"id":<orgId>,"addressName":<name>}]], with orgId inserted unquoted and the
            // name escaped by JSONObject.quote. For example, org 12 and name Shop A give
            // [["save",{"id":12,"addressName":"Shop A"}]].
            String command = "[[\"save\",{" + Intrinsics.stringPlus("\"id\":", orgId) + ',' + "\"addressName\":" + JSONObject.quote(name)
                    + "}]]";
            ApiService apiService = NetworkManager.INSTANCE.getApiService();
            Observable request;
            if (apiService == null) {
                request = null;
            } else {
                request = apiService.orgCommand(command);
            }
            if (request != null) {
                Observable handled = request.compose(ResponseTransformer.INSTANCE.handleResult());
                if (handled != null) {
                    observable = handled.compose(SchedulerTransformer.INSTANCE.applySchedulers());
                }
            }
            if (observable != null) {
                // The request starts 800 ms after subscribe; the success and error consumers both
                // receive this dialog.
                Observable delayed = observable.delaySubscription(800L, TimeUnit.MILLISECONDS);
                if (delayed != null) {
                    delayed.subscribe(new InfoChangedSuccessConsumer(dialog), new ModifyErrorConsumer(dialog));
                }
            }
        }
    }
}
