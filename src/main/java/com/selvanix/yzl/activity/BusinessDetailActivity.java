/*
 * Shows one day's hourly visitors and broadcasts as a two-line chart with daily totals. initView
 * wires the back button, the day tabs and the chart's fixed styling. The model then posts events
 * to handleEvent: 1094 delivers the day list that becomes tabs, 1095 delivers a day's data and
 * 1096 signals a day with no data. Both data events go through showVisitData, which fills in the
 * totals and replaces the chart data.
 */
package com.selvanix.yzl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.TabEntity;
import com.selvanix.yzl.entity.VisitBroadBean;
import com.selvanix.yzl.model.BusinessDetailModel;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.ChartMarkerView;
import com.selvanix.yzl.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.listeners.BusinessDetailCloseClickListener;
import app.listeners.BusinessDetailTabSelectListener;
import app.listeners.TabSelectRunnable;
import app.ui.HourValueFormatter;
import kotlin.Triple;

/**
 * 营业详情: one day's visitors and broadcasts by hour. The tabs are the last seven days; the day
 * passed as selectDate (yyyy-MM-dd) is selected first.
 */
public final class BusinessDetailActivity extends BaseActivity<BusinessDetailModel> {
    public static final int INITIAL_VALUE = 0;

    /**
     * Set once from the launching intent in initView; it is null when no extra is given.
     */
    public String selectDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectDate = getIntent().getStringExtra("selectDate");
        AnLinearLayout back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new BusinessDetailCloseClickListener(this));
        }
        // Selecting a day loads its data.
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            tabLayout.setOnTabSelectListener(new BusinessDetailTabSelectListener(this));
        }
        LineChart lineChart = findViewById(R.id.lineChart);
        if (lineChart != null) {
            // Description, legend and right axis are hidden; the left axis starts at zero and
            // steps by whole numbers.
            lineChart.getDescription().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisLeft().setAxisMinimum(0f);
            lineChart.getAxisLeft().setGranularity(1f);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setDrawGridLines(false);
            // The x labels fall on whole values, the hours, and are formatted by
            // HourValueFormatter.
            lineChart.getXAxis().setGranularity(1f);
            lineChart.getXAxis().setValueFormatter(new HourValueFormatter());
            // Zoom is turned off so the whole day stays in view.
            lineChart.setScaleEnabled(false);
            // The marker appears when a point is highlighted; setChartView links it to this chart.
            ChartMarkerView marker = new ChartMarkerView(this, ChartMarkerView.MarkerType.Business);
            marker.setChartView(lineChart);
            lineChart.setMarker(marker);
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        if (what == null) {
            return;
        }
        switch (what) {
            // the seven day tabs: (label, weekday, midnight in ms)
            case 1094: {
                // This cast is unchecked: for this code the model must send an ArrayList of
                // Triples, or the loop below throws ClassCastException.
                ArrayList<Triple<String, String, Long>> days = (ArrayList<Triple<String, String, Long>>) data;
                List<TabEntity> tabs = new ArrayList<>();
                for (Triple<String, String, Long> day : days) {
                    // Each Triple maps in order to a TabEntity: label, weekday, then midnight in
                    // ms.
                    tabs.add(new TabEntity(day.getFirst(), day.getSecond(), day.getThird()));
                }
                SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
                if (tabLayout != null) {
                    tabLayout.setTabs(tabs);
                    // Selected once the tabs are laid out.
                    tabLayout.post(new TabSelectRunnable(days, this));
                }
                break;
            }
            case 1095:
                showVisitData((VisitBroadBean) data);
                break;
            // With null, showVisitData draws flat zero lines and zero totals.
            case 1096:
                showVisitData(null);
                break;
        }
    }

    /**
     * A missing day shows flat zero lines. Each visit point carries its hour's data for the
     * marker.
     */
    public final void showVisitData(VisitBroadBean bean) {
        List<Entry> visits = new ArrayList<>();
        List<Entry> broadcasts = new ArrayList<>();
        int visitTotal = 0;
        int broadcastTotal = 0;
        List<VisitBroadBean.Data> list = bean == null ? null : bean.getList();
        // A null bean, a null list or an empty list all give 24 zero points for hours 0 to 23, so
        // the chart keeps a full-day x range.
        if (list == null || list.isEmpty()) {
            for (int hour = 0; hour <= 23; hour++) {
                visits.add(new Entry(hour, 0f));
                broadcasts.add(new Entry(hour, 0f));
            }
        } else {
            for (VisitBroadBean.Data item : list) {
                // Null fields count as 0, so an item with no hour is plotted at hour 0.
                float hour = item.getHour() == null ? 0f : item.getHour();
                float visit = item.getVisit() == null ? 0f : item.getVisit();
                float broadcast = item.getBroadcast() == null ? 0f : item.getBroadcast();
                visits.add(new Entry(hour, visit, item));
                broadcasts.add(new Entry(hour, broadcast));
                // The totals add each value truncated to int; for example, visits of 3, 5 and 2
                // give 10.
                visitTotal += (int) visit;
                broadcastTotal += (int) broadcast;
            }
        }
        TextView visitTotalView = findViewById(R.id.visitTotal);
        if (visitTotalView != null) {
            visitTotalView.setText(String.valueOf(visitTotal));
        }
        TextView broadcastTotalView = findViewById(R.id.broadcastTotal);
        if (broadcastTotalView != null) {
            broadcastTotalView.setText(String.valueOf(broadcastTotal));
        }
        LineChart lineChart = findViewById(R.id.lineChart);
        if (lineChart != null) {
            List<ILineDataSet> dataSets = new ArrayList<>();
            // The broadcast set is added first, so the visit line is drawn over it.
            dataSets.add(createLineDataSet(broadcasts, "broadcast", Color.parseColor("#ffe02020")));
            dataSets.add(createLineDataSet(visits, "visit", Color.parseColor("#ff0073f9")));
            lineChart.setData(new LineData(dataSets));
            // Clearing the highlight hides any marker left over from the previously shown day.
            lineChart.highlightValue(null, false);
            lineChart.invalidate();
        }
    }

    /**
     * Each line is smoothed with horizontal Bezier and drawn without point circles or value
     * labels.
     */
    private LineDataSet createLineDataSet(List<Entry> entries, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        return dataSet;
    }
}
