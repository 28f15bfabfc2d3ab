// Stand-in for MPAndroidChart's Entry (the library is not served here): only the members this app
// calls, written from its callers.
package com.github.mikephil.charting.data;

/**
 * One chart point: x, y and an optional object the app attaches to it.
 */
public class Entry {

    private float x;
    private float y;
    private Object mData;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.mData = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return mData;
    }
}
