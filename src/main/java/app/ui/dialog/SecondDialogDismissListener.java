/*
 * Click listener that holds one NumberPickerDialog and only calls dismiss on it. No picker value
 * is read and nothing else is changed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the NumberPickerDialog it was created with, on any click.
 */
public final class SecondDialogDismissListener implements View.OnClickListener {

    public final NumberPickerDialog dialog;

    public SecondDialogDismissListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
