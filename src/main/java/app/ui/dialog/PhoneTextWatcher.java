/*
 * Forwards the full text of an edited field to an AnSmsView after every change, so the view holds
 * the latest number.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvanix.yzl.view.AnSmsView;

public final class PhoneTextWatcher implements TextWatcher {
    public final AnSmsView smsView;

    public PhoneTextWatcher(AnSmsView anSmsView) {
        this.smsView = anSmsView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // A null SMS view makes the watcher do nothing, and a null editable is passed on as an
        // empty string.
        AnSmsView anSmsView = this.smsView;
        if (anSmsView != null) {
            String str = "";
            if (editable != null) {
                String obj = editable.toString();
                if (obj != null) {
                    str = obj;
                }
            }
            anSmsView.setPhone(str);
        }
    }

    /**
     * Only the final text is used, so the before-change and during-change callbacks do nothing.
     */
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
