// Stand-in for MPAndroidChart's BaseDataSet (the library is not served here): only the members
// this app calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * The label and display switches shared by every data set.
 */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    private String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mVisible = true;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;

    public BaseDataSet(String label) {
        this.mLabel = label;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.mHighlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }
}
