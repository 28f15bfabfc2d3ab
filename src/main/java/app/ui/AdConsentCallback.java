/*
 * Receives the advertSwitch flag that AdSwitchLoader reads back, stores per organisation whether
 * ads are established, unchecks the confirm button and notifies the agreement view's listener.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.view.AnConfirmButton;

import java.util.HashMap;

import app.util.SpUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AdConsentCallback implements Consumer {
    public final Integer orgId;
    public final ADAgreementView agreementView;

    public AdConsentCallback(Integer orgId, ADAgreementView agreementView) {
        this.orgId = orgId;
        this.agreementView = agreementView;
    }

    public final void accept(Object obj) {
        Integer orgId = this.orgId;
        ADAgreementView agreementView = this.agreementView;
        HashMap it = (HashMap) obj;
        // A missing or empty result counts as 0.
        Object value = TextUtils.isEmpty(it.get("result") == null ? null : it.get("result").toString()) ? "0" : it.get("result");
        // The value is parsed as a float and truncated, so 1 or 1.0 gives true, while 0.9 or 2
        // gives false.
        boolean result = Integer.valueOf((int) Float.parseFloat(String.valueOf(value))).intValue() == 1;
        SpUtils spUtils = SpUtils.INSTANCE;
        // The key carries the orgId, for example isAdEstablished_42; a null orgId gives
        // isAdEstablished_null.
        SpUtils.putString(Intrinsics.stringPlus("isAdEstablished_", orgId), result ? "true" : "false");
        AnConfirmButton confirm = (AnConfirmButton) agreementView.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setChecked(false, true);
        }
        if (!result) {
            Toast.makeText(agreementView.getContext(), "广告开启失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
        // The listener runs on both outcomes, after any failure toast.
        ActionCallback callback = agreementView.listener;
        if (callback != null) {
            callback.onAction();
        }
    }
}
