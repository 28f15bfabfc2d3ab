// Stand-in for MPAndroidChart's Legend (the library is not served here): only the members this app
// calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * The chart's legend (the app only switches it off).
 */
public class Legend extends ComponentBase {
}
