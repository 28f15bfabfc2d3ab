/*
 * Reacts to a pull-to-refresh on the store info screen by calling getOpenBellInfo on the
 * activity's view model. The refresh layout passed in is not touched, and a null view model makes
 * the pull do nothing.
 */
package app.listeners;

import app.base.BaseActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.model.StoreInfoViewModel;

public final class StoreInfoRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final StoreInfoActivity activity;

    public StoreInfoRefreshListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        BaseActivity base = activity;
        // Read through the BaseActivity field and cast; a view model of another type would throw
        // ClassCastException here.
        StoreInfoViewModel viewModel = (StoreInfoViewModel) base.viewModel;
        if (viewModel != null) {
            viewModel.getOpenBellInfo();
        }
    }
}
