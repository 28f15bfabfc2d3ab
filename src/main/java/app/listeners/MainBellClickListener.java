/*
 * Click handler for the main screen's bell. It asks the main view model for the open-bell
 * information and does nothing when the activity's view model field is null.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.model.MainViewModel;

public final class MainBellClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MainViewModel viewModel = (MainViewModel) activity.viewModel;
        if (viewModel != null) {
            viewModel.getOpenBellInfo();
        }
    }

    public MainBellClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
