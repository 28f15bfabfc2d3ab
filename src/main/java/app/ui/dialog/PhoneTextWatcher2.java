/*
 * Text watcher that copies the edited text into an AnSmsView as its phone number after every
 * change, so the SMS view always holds the current input.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvanix.yzl.view.AnSmsView;

public final class PhoneTextWatcher2 implements TextWatcher {
    public final AnSmsView smsView;

    public PhoneTextWatcher2(AnSmsView anSmsView) {
        this.smsView = anSmsView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        AnSmsView anSmsView = this.smsView;
        if (anSmsView != null) {
            String str = "";
            // A null Editable is passed on as an empty string; nothing happens when no SMS view
            // was given.
            anSmsView.setPhone(s == null ? str : s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
