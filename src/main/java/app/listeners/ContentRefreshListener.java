/*
 * Pull-to-refresh handler for the content screen. Each refresh gesture asks the screen's view
 * model to load the contents again.
 */
package app.listeners;

import com.selvanix.yzl.activity.ContentActivity;
import com.selvanix.yzl.model.ContentViewModel;

public final class ContentRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final ContentActivity activity;

    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The view model is cast from the activity's field. When it is null, the refresh gesture
        // does nothing here.
        ContentViewModel viewModel = (ContentViewModel) activity.viewModel;
        if (viewModel != null) {
            viewModel.getContents();
        }
    }

    public ContentRefreshListener(ContentActivity activity) {
        this.activity = activity;
    }
}
