/*
 * Switch listener for the business toggle: on each change it logs a statistics event, stores the
 * new state in preferences under IsShowBusiness, and then passes the state on to the header view's
 * OnToggleListener if one is set.
 */
package app.ui;

import android.widget.CompoundButton;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.view.HomeHeaderView;

import app.util.SpUtils;

/**
 * 开关监听器
 * @property headerView HomeHeaderView
 */
public final class BusinessToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeHeaderView headerView;

    public BusinessToggleListener(final HomeHeaderView headerView) {
        super();
        this.headerView = headerView;
    }

    public final void onCheckedChanged(final CompoundButton btn, final boolean flag) {
        // Event id A037 is sent when the switch turns on and A038 when it turns off.
        StatService.onEvent(Application.appContext, flag ? "A037" : "A038", "");
        SpUtils.putBoolean("IsShowBusiness", flag);
        // The listener is fetched on every change, so a listener set on the header view later is
        // still notified.
        final OnToggleListener listener = this.headerView.getListener();
        if (listener != null) {
            listener.onToggle(flag);
        }
    }

}
