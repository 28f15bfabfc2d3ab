/*
 * Callback for the privacy agreement dialog shown at startup. Confirming stores
 * IsAgreePrivacyAgreement as true, dismisses the dialog and moves on to the next page. Cancelling
 * dismisses it and finishes the startup activity.
 */
package app.listeners;

import app.ui.dialog.DialogCallback;
import app.ui.dialog.PrivacyAgreementDialog;
import app.util.SpUtils;
import com.selvanix.yzl.activity.StartupActivity;

public final class StartupAgreementCallback implements DialogCallback {
    public final PrivacyAgreementDialog dialog;
    public final StartupActivity activity;

    @Override
    public void confirm() {
        // The flag is written before navigating, so it is already stored when the next page
        // starts.
        SpUtils.putBoolean("IsAgreePrivacyAgreement", true);
        dialog.dismiss();
        activity.navigateToNextPage();
    }

    public StartupAgreementCallback(PrivacyAgreementDialog dialog, StartupActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
        activity.finish();
    }
}
