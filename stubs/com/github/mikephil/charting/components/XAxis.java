// Stand-in for MPAndroidChart's XAxis (the library is not served here): only the members this app
// calls, written from its callers.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis and where its labels go.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        this.mPosition = pos;
    }
}
