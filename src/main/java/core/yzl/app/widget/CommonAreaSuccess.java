package core.yzl.app.widget;

import com.selvanix.yzl.entity.ReginResultBean;
import com.selvanix.yzl.view.RegisterFirstView;

import core.yzl.app.adapter.AreaAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Replaces the local area list with the server's. An empty or missing list keeps the local one.
 */
public final class CommonAreaSuccess implements Consumer<ReginResultBean> {
    public final RegisterFirstView view;

    public CommonAreaSuccess(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void accept(ReginResultBean result) {
        AreaAdapter adapter = view.getAreaAdapter();
        if (adapter != null && result != null && result.getList() != null && !result.getList().isEmpty()) {
            adapter.setData(result.getList());
        }
    }
}
