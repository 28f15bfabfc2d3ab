package ad.ui;

import com.selvanix.yzl.model.AdViewModel;

import app.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh callback for the ad fragment that asks its view model to check and update score data.
 */
public final class
RefreshListener implements i.m.a.b.d.d.f {
    public final AdFragment f$0;

    public RefreshListener(AdFragment adFragment) {
        this.f$0 = adFragment;
    }

    @Override // i.m.a.b.d.d.f
    public final void a(i.m.a.b.d.a.f refreshLayout) {
        BaseFragment baseFragment = this.f$0;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // Does nothing if the view model is not set.
        AdViewModel adViewModel = (AdViewModel) baseFragment.viewModel;
        if (adViewModel != null) {
            adViewModel.checkAndUpdateScoreData();
        }
    }
}
