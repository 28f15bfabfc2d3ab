/*
 * Click handler that closes the store screen by finishing the activity given to its constructor.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.StoreActivity;

public final class StoreCloseClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public StoreCloseClickListener(StoreActivity activity) {
        this.activity = activity;
    }
}
