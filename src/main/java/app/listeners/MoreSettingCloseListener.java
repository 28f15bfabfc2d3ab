/*
 * Click handler that finishes the more-settings activity it holds, closing that screen when the
 * bound view is tapped.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MoreSettingActivity;

public final class MoreSettingCloseListener implements View.OnClickListener {

    public final MoreSettingActivity activity;

    public MoreSettingCloseListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
