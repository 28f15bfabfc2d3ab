/*
 * Handles a tap on the first registration step's next button, and only calls the view's listener
 * when everything has passed. It ignores taps while the view's next flag is off. It shows a toast
 * when the device field is missing or empty. It shows the stored check message when the device
 * check has not succeeded.
 */
package core.yzl.app.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.RegisterFirstView;

/**
 * Goes on to the next step only with a device number that passed the server check; otherwise the
 * reason is toasted.
 */
public final class NextClickListener implements View.OnClickListener {
    public final RegisterFirstView view;

    public NextClickListener(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (!view.getNextEnabled()) {
            return;
        }
        EditText deviceNo = view.findViewById(R.id.deviceNo);
        if (deviceNo == null || TextUtils.isEmpty(deviceNo.getText())) {
            Toast.makeText(view.getContext(), "设备号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first value of the check result must be exactly TRUE, so a null or FALSE result
        // counts as failure, and the second value supplies the toast text.
        if (!Boolean.TRUE.equals(view.getDeviceNoResult().getFirst())) {
            Toast.makeText(view.getContext(), view.getDeviceNoResult().getSecond(), Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterFirstViewListener listener = view.getListener();
        if (listener != null) {
            listener.onNext();
        }
    }
}
