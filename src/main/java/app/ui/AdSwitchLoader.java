/*
 * Runs after setOrgFlag succeeds. It ignores that response and queries the advertSwitch flag for
 * the current organisation, sending the result to AdConsentCallback and any error to
 * AdFailureConsumer.
 */
package app.ui;

import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.ApiService;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.ResponseTransformer;
import com.selvanix.yzl.network.SchedulerTransformer;
import com.selvanix.yzl.view.ADAgreementView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public final class AdSwitchLoader implements Consumer {
    public final ADAgreementView agreementView;

    public AdSwitchLoader(ADAgreementView agreementView) {
        this.agreementView = agreementView;
    }

    public final void accept(Object obj) {
        ADAgreementView agreementView = this.agreementView;
        UserInfo user = LoginManager.INSTANCE.getUser();
        Observable observable = null;
        // orgId stays null when no user is logged in and is still sent in the query.
        Integer orgId = null;
        if (user != null) {
            orgId = Integer.valueOf(user.getOrgId());
        }
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        if (apiService != null) {
            Observable request = apiService.getOrgFlag("advertSwitch", orgId);
            if (request != null) {
                observable = (Observable) request.compose(ResponseTransformer.INSTANCE.handleResult());
            }
        }
        // If the ApiService or the request is missing, nothing is subscribed and neither consumer
        // runs.
        if (observable != null) {
            Observable obs = (Observable) observable.compose(SchedulerTransformer.INSTANCE.applySchedulers());
            if (obs != null) {
                // The same orgId goes to AdConsentCallback so the stored key matches the
                // organisation queried.
                obs.subscribe(new AdConsentCallback(orgId, agreementView), new AdFailureConsumer(agreementView));
            }
        }
    }
}
