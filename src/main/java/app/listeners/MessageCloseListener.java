/*
 * Closes MessageActivity when the bound view is clicked; finish removes it from the back stack,
 * and nothing else is set or saved first.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MessageCloseListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageCloseListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        MessageActivity this_ = activity;
        int defaultValue = MessageActivity.defaultValue;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.finish();
    }
}
