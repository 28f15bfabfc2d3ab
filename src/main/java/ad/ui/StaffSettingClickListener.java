/*
 * Click handler that logs a fixed analytics event through StatService, then starts
 * StaffSettingActivity from the fragment with its host activity as the Intent's context.
 */
package ad.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.StaffSettingActivity;

public final class StaffSettingClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public StaffSettingClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        StatService.onEvent(Application.appContext, "A089", "");
        // The event is logged first, so it is recorded even if this launch throws.
        fragment.startActivity(new Intent(fragment.hostActivity, StaffSettingActivity.class));
    }
}
