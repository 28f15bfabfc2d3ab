package app.listeners;

import app.base.BaseActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.model.StoreInfoViewModel;

/**
 * Holds the store-info activity and, when called back, asks its view model to reload the open-bell
 * info.
 */
public final class StoreInfoRefreshListener implements i.m.a.b.d.d.f {
    public final StoreInfoActivity activity;

    public StoreInfoRefreshListener(StoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i.m.a.b.d.a.f layout) {
        BaseActivity base = activity;
        StoreInfoViewModel viewModel = (StoreInfoViewModel) base.viewModel;
        // With no view model attached yet the callback does nothing.
        if (viewModel != null) {
            viewModel.getOpenBellInfo();
        }
    }
}
