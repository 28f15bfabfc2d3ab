// Stand-in for MPAndroidChart's Description (the library is not served here): only the members
// this app calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * The chart's description label (the app only switches it off).
 */
public class Description extends ComponentBase {
}
