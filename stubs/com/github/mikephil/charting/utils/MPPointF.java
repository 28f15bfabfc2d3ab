// Stand-in for MPAndroidChart's MPPointF (the library is not served here): only the members this
// app calls, written from its callers.
package com.github.mikephil.charting.utils;

/**
 * A point in pixels, used for marker offsets.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
