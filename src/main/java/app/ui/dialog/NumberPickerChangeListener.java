package app.ui.dialog;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the hour picker's new value into the dialog's hourIndex and ignores oldVal.
 */
public final class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {

    public final NumberPickerDialog dialog;

    public NumberPickerChangeListener(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        NumberPickerDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.setHourIndex(newVal);
    }
}
