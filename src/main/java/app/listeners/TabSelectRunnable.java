/*
 * Runnable that picks which tab the business detail screen's SlidingTabLayout shows. With no
 * selectDate, it picks the last index of the given titles. Otherwise it parses selectDate as
 * yyyy-MM-dd and finds the first tab whose getAny value equals that date in epoch milliseconds.
 * The tab is then set with setCurrentTab(index, false, true).
 */
package app.listeners;

import android.text.TextUtils;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.BusinessDetailActivity;
import com.selvanix.yzl.entity.TabEntity;
import com.selvanix.yzl.view.SlidingTabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectRunnable implements Runnable {
    public final ArrayList titles;
    public final BusinessDetailActivity activity;

    public TabSelectRunnable(ArrayList titles, BusinessDetailActivity activity) {
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The default is the last title index; with an empty titles list this is -1.
        int selectedIndex = this.titles.size() - 1;
        if (!TextUtils.isEmpty(this.activity.selectDate)) {

            Integer index = null;
            try {

                // The parse uses the device's default time zone, so tab values only match if they
                // were computed the same way.
                SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd");
                long currentDateInMillis = currentFormat.parse(this.activity.selectDate).getTime();
                SlidingTabLayout tabLayout = (SlidingTabLayout) activity.findViewById(R.id.tabLayout);
                if (tabLayout != null) {
                    List tabEntityList = tabLayout.getTabs();
                    if (tabEntityList != null) {
                        Iterator iterator = tabEntityList.iterator();
                        int count = 0;
                        do {
                            if (!iterator.hasNext()) {
                                // When no tab matches, the index becomes the last tab.
                                count = this.titles.size() - 1;
                                break;
                            }
                            TabEntity next = (TabEntity) iterator.next();
                            TabEntity it = next;
                            // areEqual calls getAny().equals on the boxed long, so only a Long of
                            // the same value matches; an Integer or Date never does.
                            if (Intrinsics.areEqual(it.getAny(), currentDateInMillis)) {
                                break;
                            }
                            count++;
                        } while (true);
                        // For example, with three tabs and a match on the second, the index is 1;
                        // when nothing matches, the index is titles.size() - 1.
                        index = count;
                    }
                }
            } catch (ParseException e) {
                // A malformed selectDate escapes run as the original ParseException, unwrapped.
                throw sneakyThrow(e);
            }

            // The last tab is also used when the tab layout or its tab list is missing.
            selectedIndex = index == null ? this.titles.size() - 1 : index;
        }

        // The layout is looked up again here because the earlier lookup lives only inside the try
        // block and is skipped when selectDate is empty.
        SlidingTabLayout tabLayout = (SlidingTabLayout)this.activity.findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            tabLayout.setCurrentTab(selectedIndex, false, true);
        }
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
