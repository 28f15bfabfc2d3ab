/*
 * Chart value formatter that shortens large values with a w or k suffix and prints smaller values
 * as plain integers.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 格式化，转成 k / w
 */
public final class KiloValueFormatter extends ValueFormatter {

    public String getFormattedValue(final float value) {
        // The thresholds are strict: exactly 10000 takes the k branch, and exactly 1000 prints as
        // a plain integer.
        if (value > 10000.0F) {
            return (int) value * 0.0001 + "w";
        }
        if (value > 1000.0F) {
            return (int) value * 0.001 + "k";
        }
        return String.valueOf((int) value);
    }

}
