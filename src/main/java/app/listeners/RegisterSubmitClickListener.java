/*
 * Submit handler for the registration screen. It hides the soft keyboard and reads the device
 * number, phone number and verification code from their views. It then passes them to the
 * activity's RegisterViewModel.checkAndRegister, with true as the last argument.
 */
package app.listeners;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.RegisterActivity;
import com.selvanix.yzl.model.RegisterViewModel;

public final class RegisterSubmitClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Hide the soft keyboard before submitting
        Object systemService = this.activity.getSystemService("input_method");
        if (systemService != null) {
            InputMethodManager manager = (InputMethodManager) systemService;
            // Hiding needs the focused view's window token. With no focus or no token, the
            // keyboard step is skipped and submission still goes ahead.
            if (manager.isActive() && this.activity.getCurrentFocus() != null) {
                View currentFocus = this.activity.getCurrentFocus();
                if (currentFocus != null) {
                    IBinder windowToken = currentFocus.getWindowToken();
                    if (windowToken != null) {
                        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                        manager.hideSoftInputFromWindow(windowToken, 2);
                    }
                }
            }
        }
        TextView tvDeviceNo = (TextView)this.activity.findViewById(R.id.deviceNo);
        // String.valueOf on a null reference yields "null", so a missing view sends the text
        // "null" rather than an empty string; the two fields below behave the same.
        String deviceNo = String.valueOf(tvDeviceNo == null ? null : tvDeviceNo.getText());
        EditText etPhoneNumber = (EditText)this.activity.findViewById(R.id.phone);
        String phoneNumber = String.valueOf(etPhoneNumber == null ? null : etPhoneNumber.getText());
        EditText etVerificationNumber = (EditText)this.activity.findViewById(R.id.verificationCode);
        String verificationNumber = String.valueOf(etVerificationNumber != null ? etVerificationNumber.getText() : null);
        RegisterViewModel viewModel = this.activity.viewModel;
        // Without a view model, the click only hides the keyboard.
        if (viewModel != null) {
            viewModel.checkAndRegister(deviceNo, phoneNumber, verificationNumber, true);
        }
    }
}
