/*
 * Click listener that opens HistoryBusinessActivity using the held header view's Context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.view.HomeHeaderView;

/**
 * 历史记录点击监听器
 * @property headerView HomeHeaderView
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final HomeHeaderView headerView;

    public HistoryClickListener(final HomeHeaderView headerView) {
        super();
        this.headerView = headerView;
    }

    public final void onClick(final View view) {
        Context it;
        // The header view's Context is looked up at click time; when it is null, the click does
        // nothing and no activity is launched.
        it = this.headerView.getContext();
        if (it != null) {
            it.startActivity(new Intent(this.headerView.getContext(), HistoryBusinessActivity.class));
        }
    }

}
