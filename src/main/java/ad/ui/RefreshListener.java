/*
 * Handles pull-to-refresh on the ad fragment by asking its view model to check and update score
 * data.
 */
package ad.ui;

import com.selvanix.yzl.model.AdViewModel;

import app.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class
RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final AdFragment adFragment;

    public RefreshListener(AdFragment adFragment) {
        this.adFragment = adFragment;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        BaseFragment baseFragment = this.adFragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // The fragment is read through BaseFragment, and its viewModel is cast to AdViewModel. No
        // refresh request runs if the view model is null, and this listener does not finish the
        // refresh animation.
        AdViewModel adViewModel = (AdViewModel) baseFragment.viewModel;
        if (adViewModel != null) {
            adViewModel.checkAndUpdateScoreData();
        }
    }
}
