/*
 * Click handler on the main screen that shows an explanation dialog whose title and body depend on
 * the current tab. The dialog is created lazily on the first click, given a dismiss-only item
 * callback and stored on the activity. Every later click reuses and refills that same instance.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.ui.dialog.ContentDialog;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;

public final class MainExplainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.tipsDialog == null) {
            ContentDialog dialog = new ContentDialog(activity);
            // The item callback only dismisses, so selecting inside this dialog just closes it.
            dialog.listener = new DialogDismissCallback();
            activity.tipsDialog = dialog;
        }
        // Tab 0 gets the data explanation title and string, and tab 1 the audio explanation title
        // and string. Any other tab clears the body but keeps whatever title an earlier click set.
        switch (activity.currentTab) {
            case 0: {
                ContentDialog dialog = activity.tipsDialog;
                if (dialog != null) {
                    TextView titleText = dialog.titleText;
                    if (titleText != null) {
                        titleText.setText("数据说明");
                    }
                }
                if (activity.tipsDialog != null) {
                    activity.tipsDialog.setContent(activity.getString(R.string.data_explain));
                }
                break;
            }
            case 1: {
                ContentDialog dialog = activity.tipsDialog;
                if (dialog != null) {
                    TextView titleText = dialog.titleText;
                    if (titleText != null) {
                        titleText.setText("音频说明");
                    }
                }
                if (activity.tipsDialog != null) {
                    activity.tipsDialog.setContent(activity.getString(R.string.audio_explain));
                }
                break;
            }
            default: {
                if (activity.tipsDialog != null) {
                    activity.tipsDialog.setContent("");
                }
                break;
            }
        }
        // Showing comes after filling, so the dialog reflects the tab that was current at the
        // moment of the click.
        ContentDialog dialog = activity.tipsDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public MainExplainClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
