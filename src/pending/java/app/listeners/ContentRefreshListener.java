package app.listeners;

import com.selvanix.yzl.activity.ContentActivity;
import com.selvanix.yzl.model.ContentViewModel;

/**
 * Reloads the activity's content list when the refresh layout triggers a refresh.
 */
public final class ContentRefreshListener implements i.m.a.b.d.d.f {
    public final ContentActivity activity;

    @Override
    public final void a(i.m.a.b.d.a.f refreshLayout) {
        ContentViewModel viewModel = (ContentViewModel) activity.viewModel;
        // Before the view model is set, a refresh does nothing at all.
        if (viewModel != null) {
            viewModel.getContents();
        }
    }

    public ContentRefreshListener(ContentActivity activity) {
        this.activity = activity;
    }
}
