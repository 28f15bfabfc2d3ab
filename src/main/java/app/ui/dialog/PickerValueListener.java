package app.ui.dialog;

import android.widget.NumberPicker;

/**
 * Keeps the dialog's minuteIndex equal to the minute picker's latest value. oldVal is ignored.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final NumberPickerDialog dialog;

    public PickerValueListener(NumberPickerDialog numberPickerDialog) {
        this.dialog = numberPickerDialog;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        NumberPickerDialog numberPickerDialog = this.dialog;
        numberPickerDialog.setMinuteIndex(newVal);
    }
}
