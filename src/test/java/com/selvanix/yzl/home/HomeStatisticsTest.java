/*
 * Drives the Home tab of the logged-in main screen against the test server's visit records. It
 * checks three things: the hourly line chart for today, the seven-day list below the chart, and
 * today's total in the header. Each test starts through home() and waits for the statistics before
 * reading any view. row() builds a list item straight from the adapter, so a day can be checked
 * without scrolling. visit() appends records to the shared server state, so a later reload sees
 * the new numbers.
 */
package com.selvanix.yzl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ad.ui.HomeFragment;
import app.util.SpUtils;

/** Today's visitors by hour and the seven days before today on the Home tab; a pull reloads them. */
public class HomeStatisticsTest extends JobTest {

    @Test
    public void theHomeTabShowsTodayByHourAndTheLastSevenDaysAndAPullReloadsThem() throws Exception {
        HomeFragment home = home();
        // Waits for both the seven rows and today's total, so the assertions below read loaded
        // values rather than defaults.
        waitUntil("the statistics", () -> home.adapter.items.size() == 7 && "20".equals(text(home.headerView, R.id.todayVisit)));

        LineChart chart = home.headerView.findViewById(R.id.lineChart);
        ILineDataSet hours = chart.getData().getDataSetByIndex(0);
        // There is one entry per hour of the day, so index 9 is the 9 o'clock bucket and index 10
        // the 10 o'clock one.
        assertEquals(24, hours.getEntryCount());
        assertEquals(8f, hours.getEntryForIndex(9).getY(), 0f);
        assertEquals(12f, hours.getEntryForIndex(10).getY(), 0f);
        // 14.4 equals the busiest hour, 12, times 1.2, which leaves headroom above the highest
        // point.
        assertEquals(14.4f, chart.getAxisLeft().getAxisMaximum(), 0.001f);
        View yesterday = row(home, 0);
        // Row 0 is the day before today, formatted as month and day without leading zeros, for
        // example 3月5日.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("M月d日")), text(yesterday, R.id.time));
        assertEquals("20", text(yesterday, R.id.peopleQuantity));
        assertEquals("19", text(yesterday, R.id.playQuantity));

        // Adds 5 visitors at 11 o'clock today and 7 at 12 o'clock yesterday. After the reload,
        // today's total goes from 20 to 25 and yesterday's row from 20 to 27.
        visit(0, 11, 5);
        visit(1, 12, 7);
        ((SmartRefreshLayout) home.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the main looper for two seconds so the refresh animation and the reload it starts
        // can proceed before waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil("the reloaded statistics", () -> "25".equals(text(home.headerView, R.id.todayVisit))
                && "27".equals(text(row(home, 0), R.id.peopleQuantity)));
    }

    @Test
    public void aDayWithoutVisitorsIsAFlatChart() throws Exception {
        // JsonObject.add replaces the existing visits array with an empty one before the app
        // starts, so every hour and every day comes back as zero.
        server.state.add("visits", new JsonArray());
        HomeFragment home = home();
        waitUntil("the statistics", () -> home.adapter.items.size() == 7);
        // A full list does not prove that the chart was filled, so the chart data is waited for
        // separately.
        waitUntil("today's chart", () -> ((LineChart) home.headerView.findViewById(R.id.lineChart)).getData() != null);
        LineChart chart = home.headerView.findViewById(R.id.lineChart);
        assertEquals(24, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(0f, chart.getData().getYMax(), 0f);
        // With no visitors the peak is 0, yet the axis top is 10 rather than 0, so the flat line
        // still has a scale.
        assertEquals(10f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals("0", text(home.headerView, R.id.todayVisit));
        assertEquals("0", text(row(home, 0), R.id.peopleQuantity));
    }

    @Test
    public void theDetailsSwitchSplitsEachDayIntoInOutAndOtherSensing() throws Exception {
        HomeFragment home = home();
        waitUntil("the statistics", () -> home.adapter.items.size() == 7);
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.infos).getVisibility());
        ((CompoundButton) home.headerView.findViewById(R.id.showBusinessSwitch)).toggle();
        // The row is built again after the toggle because a view made earlier reflects the switch
        // state at the time it was made.
        View yesterday = row(home, 0);
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.infos).getVisibility());
        assertEquals("20", text(yesterday, R.id.inQuantity));
        assertEquals("18", text(yesterday, R.id.outQuantity));
        assertEquals("3", text(yesterday, R.id.inductionQuantity));
        // The switch state is written to SpUtils under IsShowBusiness.
        assertTrue(SpUtils.getBoolean("IsShowBusiness"));
    }

    private HomeFragment home() throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        // The first fragment of the main screen is the Home tab.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static View row(HomeFragment home, int day) {
        ListView list = home.requireView().findViewById(R.id.listView);
        // ListView.getAdapter returns a wrapper whose positions count the header views first, so
        // the day index is offset by them. A null convertView forces a fresh view.
        return list.getAdapter().getView(list.getHeaderViewsCount() + day, null, list);
    }

    static void visit(int daysAgo, int hour, int in) {
        JsonObject visit = new JsonObject();
        // Each record belongs to store 101, the store of the store01 account. daysAgo 0 means
        // today.
        visit.addProperty("orgId", 101);
        visit.addProperty("daysAgo", daysAgo);
        visit.addProperty("hour", hour);
        visit.addProperty("visitIn", in);
        server.state.getAsJsonArray("visits").add(visit);
    }
}
