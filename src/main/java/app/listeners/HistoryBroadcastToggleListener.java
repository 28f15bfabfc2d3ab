/*
 * Click handler that flips the activity's broadcastVisible flag and refreshes the tab through
 * updateBroadcastTab. It then shows or hides the line chart's data set labelled "broadcast" to
 * match, and redraws the chart.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;

public final class HistoryBroadcastToggleListener implements View.OnClickListener {

    public final HistoryBusinessActivity activity;

    public HistoryBroadcastToggleListener(HistoryBusinessActivity historyBusinessActivity) {
        this.activity = historyBusinessActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryBusinessActivity activity = this.activity;
        // XOR with true inverts the flag; both the tab update and the data set read the new value,
        // so the flip must come first.
        activity.broadcastVisible ^= true;
        activity.updateBroadcastTab();
        Chart chart = (LineChart) activity.findViewById(R.id.lineChart);
        IDataSet dataSet = null;
        if (chart != null) {
            ChartData data = (LineData) chart.getData();
            if (data != null) {
                // The label match is case-sensitive; if no set has that label, the visibility step
                // is skipped but the chart is still redrawn.
                dataSet = (ILineDataSet) data.getDataSetByLabel("broadcast", false);
            }
        }
        if (dataSet != null) {
            dataSet.setVisible(activity.broadcastVisible);
        }
        ViewGroup group = (LineChart) activity.findViewById(R.id.lineChart);
        if (group != null) {
            // Redraws the chart so the changed visibility shows on screen.
            group.invalidate();
        }
    }

}
