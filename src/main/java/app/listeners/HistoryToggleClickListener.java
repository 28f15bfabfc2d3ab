/*
 * Click listener that flips the activity's visitOutVisible flag and calls updateVisitOutTab. It
 * then applies the flag to the line chart's data set labelled "visitOut" and redraws the chart.
 */
package app.listeners;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;

public final class HistoryToggleClickListener implements View.OnClickListener {
    public final HistoryBusinessActivity activity;

    public HistoryToggleClickListener(HistoryBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HistoryBusinessActivity host = this.activity;
        boolean visible = !host.visitOutVisible;
        // The flag is written before updateVisitOutTab runs, so anything that method reads from it
        // is already toggled.
        host.visitOutVisible = visible ? true : false;
        this.activity.updateVisitOutTab();
        LineChart chart = (LineChart)this.activity.findViewById(R.id.lineChart);
        ILineDataSet dataSet = null;
        LineData lineData;
        if (chart != null) {
            lineData = (LineData)chart.getData();
            if (lineData != null) {
                // The false argument makes the label match case-sensitive. A missing chart, data
                // or label leaves dataSet null, and then only the redraw runs.
                dataSet = (ILineDataSet)lineData.getDataSetByLabel("visitOut", false);
            }
        }

        if (dataSet != null) {
            dataSet.setVisible(this.activity.visitOutVisible);
        }

        LineChart lineChart = (LineChart)this.activity.findViewById(R.id.lineChart);
        if (lineChart != null) {
            // Changing a data set's visibility does not redraw the chart by itself, so invalidate
            // is called.
            lineChart.invalidate();
        }

    }
}
