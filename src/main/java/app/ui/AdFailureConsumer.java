/*
 * Handles errors from the getOrgFlag read-back started in AdSwitchLoader. It unchecks the confirm
 * button and shows a fixed failure toast, and it ignores the throwable's details; unlike
 * AdConsentCallback, it stores no flag and calls no listener.
 */
package app.ui;

import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.view.AnConfirmButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class AdFailureConsumer implements Consumer {
    public final ADAgreementView agreementView;

    public AdFailureConsumer(ADAgreementView agreementView) {
        this.agreementView = agreementView;
    }

    public final void accept(Object obj) {
        ADAgreementView agreementView = this.agreementView;
        AnConfirmButton confirm = (AnConfirmButton) agreementView.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setChecked(false, true);
        }
        Toast.makeText(agreementView.getContext(), "广告开启失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
