/*
 * Click handler that finishes the message detail activity it holds, closing that screen when the
 * bound view is tapped.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MessageDetailActivity;

public final class MessageDetailCloseListener implements View.OnClickListener {

    public final MessageDetailActivity activity;

    public MessageDetailCloseListener(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
