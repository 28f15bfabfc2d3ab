/*
 * Handles the confirm tap on the ad agreement view. Until the user has agreed it only shows a
 * toast; after that it sends a setOrgFlag request for the current organisation, and on success
 * AdSwitchLoader reads the flag back. The confirm button is checked while this runs, and
 * AdConsentCallback, AdFailureConsumer and AdLoadErrorConsumer uncheck it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.view.AnConfirmButton;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class AdAgreementClickListener implements View.OnClickListener {
    public final ADAgreementView agreementView;
    public final Context context;

    public AdAgreementClickListener(ADAgreementView agreementView, Context context) {
        this.agreementView = agreementView;
        this.context = context;
    }

    public final void onClick(View view) {
        ADAgreementView agreementView = this.agreementView;
        Context context = this.context;
        // AgreementToggleListener flips agreed; while it is false no request is made.
        if (!agreementView.agreed) {
            Toast.makeText(context, "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo user = LoginManager.INSTANCE.getUser();
        // With orgId 42 this builds [["add",{"orgId":42,"type":"advertSwitch"}]]; with no
        // logged-in user, stringPlus writes the orgId as null.
        String params = "[[\"add\",{" + Intrinsics.stringPlus("\"orgId\":", user == null ? null : Integer.valueOf(user.getOrgId())) + ',' + "\"type\":\"advertSwitch\"" + "}]]";
        AnConfirmButton confirm = (AnConfirmButton) agreementView.findViewById(R.id.confirm);
        Observable observable = null;
        if (confirm != null) {
            confirm.setChecked(true, true);
        }
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        // Each later step is skipped when the one before it is null, so a missing ApiService means
        // nothing is subscribed.
        Observable request = apiService == null ? null : apiService.setOrgFlag(params);
        Observable handled = request == null ? null : (Observable) request.compose(ResponseTransformer.INSTANCE.handleResult());
        if (handled != null) {
            handled = (Observable) handled.compose(SchedulerTransformer.INSTANCE.applySchedulers());
        }
        if (handled != null) {
            // The request goes out 800 ms after subscription, not at once.
            observable = (Observable) handled.delaySubscription(800L, TimeUnit.MILLISECONDS);
        }
        if (observable != null) {
            observable.subscribe(new AdSwitchLoader(agreementView), new AdLoadErrorConsumer(agreementView));
        }
    }
}
