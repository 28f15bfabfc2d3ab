/*
 * Kotlin no-argument function that re-runs updateReminderState on its NotificationSettingDialog
 * and returns Unit, so code expecting a Function0 can refresh the reminder button.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationRefreshAction extends Lambda implements Function0 {
    public final NotificationSettingDialog dialog;

    public NotificationRefreshAction(NotificationSettingDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        this.dialog.updateReminderState();
        return Unit.INSTANCE;
    }
}
