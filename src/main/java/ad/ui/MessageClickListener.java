/*
 * Click handler that logs a fixed analytics event through StatService, then starts MessageActivity
 * with the fragment's host activity as the Intent's context.
 */
package ad.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.MessageActivity;

public final class MessageClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MessageClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        StatService.onEvent(Application.appContext, "A095", "");
        // The launch goes through the fragment, so the fragment must be attached when the click
        // arrives.
        fragment.startActivity(new Intent(fragment.hostActivity, MessageActivity.class));
    }
}
