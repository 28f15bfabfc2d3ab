/*
 * Pull-to-refresh handler for the help screen. It reads the view model through the BaseActivity
 * field, casts it to HelpViewModel and calls getTeachList.
 */
package app.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selvanix.yzl.activity.HelpActivity;
import com.selvanix.yzl.model.HelpViewModel;

import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HelpRefreshListener implements OnRefreshListener {

    public final HelpActivity activity;

    public HelpRefreshListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        BaseActivity baseActivity = this.activity;
        // A null refresh layout throws before any reload.
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        HelpViewModel viewModel = (HelpViewModel) baseActivity.viewModel;
        // With no view model yet, the refresh does nothing here.
        if (viewModel != null) {
            viewModel.getTeachList();
        }
    }

}
