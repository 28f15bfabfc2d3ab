/*
 * Kotlin no-argument function that starts the app upgrade check through Beta.checkAppUpgrade and
 * returns Unit. One shared instance is kept in INSTANCE.
 */
package app.listeners;

import com.tencent.bugly.beta.Beta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpgradeCheckAction extends Lambda implements Function0 {
    public static final UpgradeCheckAction INSTANCE = new UpgradeCheckAction();

    @Override
    public Object invoke() {
        Beta.checkAppUpgrade();
        return Unit.INSTANCE;
    }

    public UpgradeCheckAction() {
        super(0);
    }
}
