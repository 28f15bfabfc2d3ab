// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): only the members
// this app and the stand-in chart use, written from the app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set drawn as a line.
 */
public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    int getHighLightColor();

    float getHighlightLineWidth();
}
