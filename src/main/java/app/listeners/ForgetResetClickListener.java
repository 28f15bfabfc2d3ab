/*
 * Click handler for the reset-password button. It first hides the soft keyboard, then passes the
 * texts of the phone, verification code, password and repeated password fields to the view model's
 * resetPassword. The private textOf helper turns a missing field or missing content into an empty
 * string, so the view model is handed four non-null strings.
 */
package app.listeners;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.ForgetActivity;
import com.selvanix.yzl.model.ForgetViewModel;

public final class ForgetResetClickListener implements View.OnClickListener {
    public final ForgetActivity activity;

    @Override
    public final void onClick(View v) {
        Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (service != null) {
            InputMethodManager manager = (InputMethodManager) service;
            // The keyboard is hidden only when the input method is active and some view holds
            // focus, using that view's window token. HIDE_NOT_ALWAYS leaves alone a keyboard the
            // user opened explicitly.
            if (manager.isActive() && activity.getCurrentFocus() != null) {
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    IBinder windowToken = currentFocus.getWindowToken();
                    if (windowToken != null) {
                        manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }

        ForgetViewModel viewModel = activity.viewModel;
        // A null view model skips the reset call, although the keyboard has already been hidden by
        // then.
        if (viewModel != null) {
            viewModel.resetPassword(
                    textOf((EditText) activity.findViewById(R.id.phone)),
                    textOf((EditText) activity.findViewById(R.id.verificationCode)),
                    textOf((EditText) activity.findViewById(R.id.password)),
                    textOf((EditText) activity.findViewById(R.id.passwords)));
        }
    }

    /**
     * Null-safe text reader: a null EditText, a null Editable or a null toString result all return
     * "".
     */
    private static String textOf(EditText editText) {
        Editable editable = editText == null ? null : editText.getText();
        String text;
        if (editable == null || (text = editable.toString()) == null) {
            text = "";
        }
        return text;
    }

    public ForgetResetClickListener(ForgetActivity activity) {
        this.activity = activity;
    }
}
