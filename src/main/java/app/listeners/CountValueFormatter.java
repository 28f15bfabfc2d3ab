/*
 * Chart formatter that first truncates the value to an int. Above 10000 it scales by 0.0001 and
 * appends "w", above 1000 it scales by 0.001 and appends "k"; for example 5000.0 gives "5.0k".
 */
package app.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class CountValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float f) {
        if (f > 10000.0f) {
            return (int) f * 0.0001 + "w";
        } else if (f > 1000.0f) {
            return (int) f * 0.001 + "k";
        } else {
            return String.valueOf((int) f);
        }
    }

}
