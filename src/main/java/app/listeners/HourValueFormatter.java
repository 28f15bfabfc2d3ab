/*
 * Axis formatter for hour labels: values from 0 to 23 become their truncated int plus a suffix
 * (7.9 gives 7), and values outside that range give an empty label.
 */
package app.listeners;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class HourValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float f) {
        if (f < 0.0f) {
            return "";
        }
        if (f > 23.0f) {
            return "";
        }
        return ((int) f) + "\u65f6";
    }

}
