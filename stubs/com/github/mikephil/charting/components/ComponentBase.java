// Stand-in for MPAndroidChart's ComponentBase (the library is not served here): only the members
// this app calls, written from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every chart component (axis, legend, description) has: an enabled switch and a text color.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }
}
