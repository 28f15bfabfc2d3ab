// Stand-in for MPAndroidChart's Highlight (the library is not served here): only the members this
// app and the stand-in chart use, written from the app's callers.
package com.github.mikephil.charting.highlight;

/**
 * A selected value: its x and y and the index of the data set it belongs to.
 */
public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
