// Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not served here):
// only the members this app implements, written from its callers.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a value of the chart is selected (tapped or highlighted) and when the selection is cleared.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
