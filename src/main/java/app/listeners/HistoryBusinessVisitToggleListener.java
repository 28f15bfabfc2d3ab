/*
 * Toggles the "visit" series on the history chart: each click flips the activity's visitVisible
 * flag, refreshes the matching tab through updateVisitTab, applies the flag to the data set
 * labelled "visit" and redraws the chart.
 */
package app.listeners;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryBusinessVisitToggleListener implements View.OnClickListener {

  public final HistoryBusinessActivity activity;

  public HistoryBusinessVisitToggleListener(HistoryBusinessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    HistoryBusinessActivity activity = this.activity;
    int i = HistoryBusinessActivity.DEFAULT_TAB_INDEX;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.visitVisible = !activity.visitVisible;
    activity.updateVisitTab();
    LineChart lineChart = (LineChart) activity.findViewById(R.id.lineChart);
    com.github.mikephil.charting.data.ChartData lineData = lineChart == null ? null : (com.github.mikephil.charting.data.LineData) lineChart.getData();
    // The label lookup is case-sensitive because false means do not ignore case; if the chart, its
    // data or that label is missing, only the flag and tab change.
    com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = lineData == null ? null : (com.github.mikephil.charting.interfaces.datasets.ILineDataSet) lineData.getDataSetByLabel("visit", false);
    if (dataSet != null) {
      dataSet.setVisible(activity.visitVisible);
    }
    LineChart lineChart2 = (LineChart) activity.findViewById(R.id.lineChart);
    if (lineChart2 != null) {
      // Redraws the chart so the changed series visibility appears.
      lineChart2.invalidate();
    }
  }
}
