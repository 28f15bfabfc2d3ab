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
    // The visit flag is flipped and the tab updated first, so the tab changes even when the chart
    // has no data.
    activity.visitVisible = !activity.visitVisible;
    HistoryBusinessActivity.updateVisitTab(activity);
    LineChart lineChart = (LineChart) activity.findViewById(R.id.lineChart);
    i.i.a.a.d.l_2 lineData = lineChart == null ? null : (i.i.a.a.d.p_2) lineChart.getData();
    i.i.a.a.g.b.e_2 dataSet = lineData == null ? null : (i.i.a.a.g.b.f) lineData.c("visit", false);
    // Only the data set looked up by "visit" follows the flag. invalidate() then redraws the chart
    // so the change shows.
    if (dataSet != null) {
      dataSet.setVisible(activity.visitVisible);
    }
    LineChart lineChart2 = (LineChart) activity.findViewById(R.id.lineChart);
    if (lineChart2 != null) {
      lineChart2.invalidate();
    }
  }
}
