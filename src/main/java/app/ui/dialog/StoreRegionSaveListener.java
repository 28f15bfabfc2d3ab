/*
 * Saves the province, city and district chosen in a ChangeStoreAddressDialog when its confirm
 * button is clicked. An empty address text shows only a toast. Otherwise a StatService event is
 * logged, the dialog is locked, and a save command with the user's org id and the three region ids
 * is sent through orgCommand. The response passes the result and scheduler transformers and is
 * subscribed 800 ms later. StoreInfoSaveConsumer handles success and ErrorConsumer handles errors.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.entity.ReginBean;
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

import java.util.concurrent.TimeUnit;

public final class StoreRegionSaveListener implements View.OnClickListener {
    public final ChangeStoreAddressDialog dialog;

    public StoreRegionSaveListener(ChangeStoreAddressDialog changeStoreAddressDialog) {
        this.dialog = changeStoreAddressDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Observable publishSubject;
        Observable publishSubject2;
        ChangeStoreAddressDialog changeStoreAddressDialog = this.dialog;
        Intrinsics.checkNotNullParameter(changeStoreAddressDialog, "this$0");
        TextView textView = changeStoreAddressDialog.addressView;
        String str = "";
        CharSequence text = textView == null ? null : textView.getText();
        String obj;
        // The address view's text, not the region beans, decides whether a region was chosen; a
        // missing view or null text counts as empty.
        if (text != null && (obj = text.toString()) != null) {
            str = obj;
        }
        if (!TextUtils.isEmpty(str)) {
            Intrinsics.checkNotNullParameter("A134", "type");
            // If the application context has not been set, the Kotlin helper throws
            // UninitializedPropertyAccessException here and nothing is sent.
            Context context = Application.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            StatService.onEvent(context, "A134", "");
            AnConfirmButton anConfirmButton = changeStoreAddressDialog.confirmButton;
            if (anConfirmButton != null) {
                anConfirmButton.setChecked(true, Boolean.TRUE);
            }
            // Cancelling stays disabled until StoreInfoSaveConsumer re-enables it on success.
            changeStoreAddressDialog.setCancelable(false);
            changeStoreAddressDialog.setCanceledOnTouchOutside(false);
            UserInfo user = LoginManager.INSTANCE.getUser();
            Integer orgId = user == null ? null : user.getOrgId();
            // No user or no org id leaves num empty, so the id field gets no value.
            String num = orgId == null ? "" : orgId.toString();
            String idPart = Intrinsics.stringPlus("\"id\":", num);
            StringBuilder s = StringOutlines.builderOf("\"addressProvinceId\":");
            ReginBean reginBean = changeStoreAddressDialog.provinceBean;
            Integer id = reginBean == null ? null : reginBean.getId();
            // A missing bean or id is sent as 0 rather than omitted, e.g. province 11, city 1101
            // and no district give
            // "addressProvinceId":11,"addressCityId":1101,"addressRegionId":0.
            s.append(id == null ? 0 : id.intValue());
            s.append(",\"addressCityId\":");
            ReginBean reginBean2 = changeStoreAddressDialog.cityBean;
            Integer id2 = reginBean2 == null ? null : reginBean2.getId();
            s.append(id2 == null ? 0 : id2.intValue());
            s.append(",\"addressRegionId\":");
            ReginBean reginBean3 = changeStoreAddressDialog.districtBean;
            Integer id3 = reginBean3 != null ? reginBean3.getId() : null;
            s.append(id3 != null ? id3.intValue() : 0);
            // The id part, a comma and the region fields are passed in that order between the
            // save-command opening and closing brackets.
            String command = StringOutlines.concat("[[\"save\",{", idPart, ',', s.toString(), "}]]");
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
                // Subscription, and with it delivery to StoreInfoSaveConsumer or ErrorConsumer, is
                // deferred by 800 ms after the click.
                Observable delaySubscription = publishSubject.delaySubscription(800L, TimeUnit.MILLISECONDS);
                if (delaySubscription != null) {
                    delaySubscription.subscribe(new StoreInfoSaveConsumer(changeStoreAddressDialog), new ErrorConsumer(changeStoreAddressDialog));
                    return;
                }
                return;
            }
            return;
        }
        Toast.makeText(changeStoreAddressDialog.getContext(), "请先选择门店地区", Toast.LENGTH_SHORT).show();
    }
}
