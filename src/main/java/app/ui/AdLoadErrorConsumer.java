/*
 * Handles errors from the setOrgFlag request sent by AdAgreementClickListener: it unchecks the
 * confirm button and shows the error's message in a toast.
 */
package app.ui;

import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.network.ApiException;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class AdLoadErrorConsumer implements Consumer {
    public final ADAgreementView agreementView;

    public AdLoadErrorConsumer(ADAgreementView agreementView) {
        this.agreementView = agreementView;
    }

    public final void accept(Object obj) {
        ADAgreementView agreementView = this.agreementView;
        Throwable th = (Throwable) obj;
        AnConfirmButton confirm = (AnConfirmButton) agreementView.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setChecked(false, true);
        }
        // Only an ApiException supplies display text; any other error shows an empty toast.
        Toast.makeText(agreementView.getContext(), th != null && th instanceof ApiException ? ((ApiException) th).getDisplayMessage() : "", Toast.LENGTH_SHORT).show();
    }
}
