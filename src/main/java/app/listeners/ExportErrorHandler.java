/*
 * Kotlin function object used as the error callback of the workbook download. It clears the
 * confirmation dialog's busy state when a dialog exists, then shows a short download-failed toast
 * on the activity.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.selvanix.yzl.activity.HistoryBusinessActivity;

import app.ui.dialog.ConfirmActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExportErrorHandler extends Lambda implements Function1 {
    public final ConfirmActionDialog dialog;
    public final HistoryBusinessActivity activity;

    @Override
    public Object invoke(Object value) {
        // The generic Function1 entry point casts to Throwable and returns Unit, as Kotlin callers
        // expect.
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.dialog != null) {
            ConfirmActionDialog.setBusy$default(this.dialog, false, null, 2);
        }

        Toast.makeText((Context)this.activity, "下载失败", Toast.LENGTH_SHORT).show();
    }

    public ExportErrorHandler(ConfirmActionDialog dialog, HistoryBusinessActivity activity) {
        // Arity 1 for Kotlin's Lambda base.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
