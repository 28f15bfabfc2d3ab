/*
 * Opens the business detail screen from a row of the home screen's seven-day list and checks the
 * day totals, the hourly chart and the day tabs. The selected tab matches the tapped row, and
 * tapping another tab reloads the totals for that day.
 */
package com.selvanix.yzl.home;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.BusinessDetailActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.SlidingTabLayout;

import org.junit.Test;

import ad.ui.HomeFragment;

/** A day of the seven-day list opens its visits and broadcasts by hour; the tabs change the day. */
public class BusinessDetailTest extends JobTest {

    @Test
    public void aDayOfTheListOpensItsHoursAndATabShowsAnotherDay() throws Exception {
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the seven days", () -> home.adapter.items.size() == 7);
        ListView list = home.requireView().findViewById(R.id.listView);
        // Adapter positions count the list's header views, so this is the second data row, which
        // opens two days ago as tab 5 of 7.
        click(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), R.id.item);

        BusinessDetailActivity detail = follow(main);
        SlidingTabLayout tabs = detail.findViewById(R.id.tabLayout);
        waitUntil("two days ago", () -> "15".equals(text(detail.getWindow().getDecorView(), R.id.visitTotal)));
        assertEquals(7, tabs.getTabs().size());
        assertEquals(5, tabs.currentTab);
        // The selected tab's label must fit on one line.
        assertEquals(1, ((TextView) ((ViewGroup) tabs.tabContainer.getChildAt(5)).getChildAt(0)).getLineCount());
        assertEquals("14", text(detail.getWindow().getDecorView(), R.id.broadcastTotal));
        LineData chart = ((LineChart) detail.findViewById(R.id.lineChart)).getData();
        // Entry 18 of each series holds the whole day's total: 15 visits and 14 broadcasts.
        assertEquals(15f, chart.getDataSetByLabel("visit", false).getEntryForIndex(18).getY(), 0f);
        assertEquals(14f, chart.getDataSetByLabel("broadcast", false).getEntryForIndex(18).getY(), 0f);

        // Tab 6, the last one, is yesterday.
        tabs.tabContainer.getChildAt(6).performClick();
        waitUntil("yesterday", () -> "20".equals(text(detail.getWindow().getDecorView(), R.id.visitTotal)));
        assertEquals("19", text(detail.getWindow().getDecorView(), R.id.broadcastTotal));
    }
}
