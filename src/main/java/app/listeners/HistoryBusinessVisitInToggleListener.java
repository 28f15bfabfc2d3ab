/*
 * Toggles the "visitIn" series on the history chart: each click flips the activity's
 * visitInVisible flag, refreshes the matching tab through updateVisitInTab, applies the flag to
 * the data set labelled "visitIn" and redraws the chart.
 */
package app.listeners;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryBusinessVisitInToggleListener implements View.OnClickListener {

  public final HistoryBusinessActivity activity;

  public HistoryBusinessVisitInToggleListener(HistoryBusinessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    HistoryBusinessActivity activity = this.activity;
    int i = HistoryBusinessActivity.DEFAULT_TAB_INDEX;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.visitInVisible = !activity.visitInVisible;
    activity.updateVisitInTab();
    LineChart lineChart = (LineChart) activity.findViewById(R.id.lineChart);
    com.github.mikephil.charting.data.ChartData lineData = lineChart == null ? null : (com.github.mikephil.charting.data.LineData) lineChart.getData();
    // The label lookup is case-sensitive because false means do not ignore case; if the chart, its
    // data or that label is missing, only the flag and tab change.
    com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = lineData == null ? null : (com.github.mikephil.charting.interfaces.datasets.ILineDataSet) lineData.getDataSetByLabel("visitIn", false);
    if (dataSet != null) {
      dataSet.setVisible(activity.visitInVisible);
    }
    LineChart lineChart2 = (LineChart) activity.findViewById(R.id.lineChart);
    if (lineChart2 != null) {
      // Redraws the chart so the changed series visibility appears.
      lineChart2.invalidate();
    }
  }
}
