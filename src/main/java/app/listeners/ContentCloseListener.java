/*
 * Click handler that finishes the ContentActivity given at construction; the view argument is
 * never read, so every view it is attached to closes that screen.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.activity.ContentActivity;

public final class ContentCloseListener implements View.OnClickListener {

    public final ContentActivity activity;

    public ContentCloseListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        activity.finish();
    }
}
