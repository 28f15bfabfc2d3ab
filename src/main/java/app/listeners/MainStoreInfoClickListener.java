/*
 * Click handler that opens the store information screen from the main screen with an explicit
 * intent. The main activity is not finished and stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;

public final class MainStoreInfoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, StoreInfoActivity.class));
    }

    public MainStoreInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
