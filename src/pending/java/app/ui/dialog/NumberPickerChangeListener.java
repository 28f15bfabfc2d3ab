package app.ui.dialog;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the picker's new value into the dialog's selectedValue and ignores oldVal.
 */
public final class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {

    public final AddressPickerDialog dialog;

    public NumberPickerChangeListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        AddressPickerDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.selectedValue = newVal;
    }
}
