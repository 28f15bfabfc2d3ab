/*
 * Confirm handler for NumberPickerDialog: if a listener is set, it reads the hour and minute
 * strings at the current indices, parses each to an Integer and passes both on; the dialog is
 * dismissed either way.
 */
package app.ui.dialog;

import android.view.View;

public final class PickerConfirmClickListener implements View.OnClickListener {
    public final NumberPickerDialog pickerDialog;


    public PickerConfirmClickListener(NumberPickerDialog dialog) {
        this.pickerDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NumberPickerDialog pickerDialog = this.pickerDialog;
        OnIntervalChangeListener listener = pickerDialog.listener;
        if (listener != null) {
            String firstValue = pickerDialog.getHours().get(pickerDialog.getHourIndex());
            // A null entry becomes a null number; e.g. "08" parses to 8, while non-numeric text
            // would throw NumberFormatException before dismiss runs.
            Integer firstNumber = firstValue != null ? Integer.parseInt(firstValue) : null;
            String secondValue = pickerDialog.getMinutes().get(pickerDialog.getMinuteIndex());
            Integer secondNumber = secondValue != null ? Integer.parseInt(secondValue) : null;
            listener.onIntervalChanged(firstNumber, secondNumber);
        }

        pickerDialog.dismiss();
    }
}
