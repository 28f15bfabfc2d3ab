// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here): only the members
// this app overrides and calls, written from its callers.
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value (an axis label position or an entry value) into the text shown for it.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
