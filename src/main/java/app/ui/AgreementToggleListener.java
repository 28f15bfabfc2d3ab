/*
 * Toggles the agreement view's agreed flag on each tap and redraws its check image;
 * AdAgreementClickListener reads this flag before sending any request.
 */
package app.ui;

import android.view.View;

import com.selvanix.yzl.view.ADAgreementView;

public final class AgreementToggleListener implements View.OnClickListener {
    public final ADAgreementView agreementView;

    public AgreementToggleListener(ADAgreementView agreementView) {
        this.agreementView = agreementView;
    }

    public final void onClick(View view) {
        ADAgreementView agreementView = this.agreementView;
        agreementView.agreed = !agreementView.agreed;
        agreementView.refreshAgreeImage();
    }
}
