/*
 * Click handler that closes the agreement web screen by finishing its activity. It keeps no state
 * of its own.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.AgreementWebActivity;

public final class AgreementCloseClickListener implements View.OnClickListener {
    public final AgreementWebActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public AgreementCloseClickListener(AgreementWebActivity activity) {
        this.activity = activity;
    }
}
