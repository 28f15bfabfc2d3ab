/*
 * Formats chart values as whole numbers, switching to a k suffix above 1000 and a w suffix above
 * 10000.
 */
package app.listeners;

public final class ChartValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // The bounds are strict. Exactly 10000 takes the k branch and prints 10.0k, because the
        // truncated int times 0.001 is a double.
        if (value > 10000.0F) {
            return (int) value * 0.0001 + "w";
        }
        if (value > 1000.0F) {
            return (int) value * 0.001 + "k";
        }
        return String.valueOf((int) value);
    }
}
