/*
 * Creates a HelpAdapter over the help activity's list view and stores it on the activity. It then
 * sets that adapter on the list and adds a HelpScrollListener bound to the same activity.
 */
package app.listeners;

import android.widget.ListView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HelpActivity;

import app.ui.adapter.HelpAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HelpListInitRunnable implements Runnable {

    public final HelpActivity activity;

    public HelpListInitRunnable(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void run() {
        HelpActivity activity = this.activity;
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        // Throws if the layout lacks the list view, so neither the adapter nor the scroll listener
        // gets set.
        Intrinsics.checkNotNullExpressionValue(listView, "listView");
        activity.adapter = new HelpAdapter(activity, listView);
        // Each later step looks the view up again by id; a null result just skips that step.
        ListView listView1 = (ListView) activity.findViewById(R.id.listView);
        if (listView1 != null) {
            listView1.setAdapter(activity.adapter);
        }
        ListView listView2 = (ListView) activity.findViewById(R.id.listView);
        if (listView2 != null) {
            listView2.setOnScrollListener(new HelpScrollListener(activity));
        }
    }

}
