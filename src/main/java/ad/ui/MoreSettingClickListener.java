/*
 * Click handler that starts MoreSettingActivity through the fragment, with the fragment's host
 * activity as the Intent's context, and logs no analytics event.
 */
package ad.ui;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.MoreSettingActivity;

public final class MoreSettingClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MoreSettingClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.hostActivity, MoreSettingActivity.class));
    }
}
