/*
 * Chart value formatter that truncates a value toward zero and appends the hour suffix, so 13.7
 * becomes 13时.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 格式化，转成时
 */
public final class HourValueFormatter extends ValueFormatter {

    public String getFormattedValue(final float value) {
        return String.valueOf((int) value) + "时";
    }

}
