package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the AddressPickerDialog it was created with, on any click.
 */
public final class SecondDialogDismissListener implements View.OnClickListener {

    public final AddressPickerDialog dialog;

    public SecondDialogDismissListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
