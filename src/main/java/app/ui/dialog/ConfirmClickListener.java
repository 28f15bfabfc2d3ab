/*
 * Click listener that forwards a click to the confirm method of the PrivacyAgreementDialog's
 * agreementListener, read at click time; nothing happens when no listener is set.
 */
package app.ui.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PrivacyAgreementDialog dialog;

    public ConfirmClickListener(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DialogCallback callback = this.dialog.agreementListener;

        if (callback != null) {
            callback.confirm();
        }

    }
}
