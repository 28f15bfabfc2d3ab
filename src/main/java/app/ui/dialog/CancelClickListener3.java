/*
 * Click listener that forwards a click to the cancel method of the PrivacyAgreementDialog's
 * agreementListener, read at click time; nothing happens when no listener is set.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener3 implements View.OnClickListener {
    public final PrivacyAgreementDialog dialog;

    public CancelClickListener3(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DialogCallback callback = this.dialog.agreementListener;

        if (callback != null) {
            callback.cancel();
        }
    }
}
