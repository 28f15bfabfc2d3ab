/*
 * Kotlin function with no arguments that, when invoked, calls
 * PaymentServiceDialog.applyBroadcastSetting with its host dialog and true, then returns Unit.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function0 {

    public final PaymentServiceDialog host;

    public ResetStateAction(PaymentServiceDialog host) {
        super(0);
        this.host = host;
    }

    @Override
    public Object invoke() {
        PaymentServiceDialog.applyBroadcastSetting(host, true);
        return Unit.INSTANCE;
    }
}
