/*
 * Builds an AudioListAdapter for the audio depository activity's list view and stores it on the
 * activity. It then points the adapter's listener at an AudioItemActionHandler, so item actions
 * come back to the same activity, and sets the adapter on the list.
 */
package app.listeners;

import android.widget.ListView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AudioDepositoryActivity;

import app.ui.adapter.AudioListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDepositoryInitRunnable implements Runnable {

    public final AudioDepositoryActivity activity;

    public AudioDepositoryInitRunnable(AudioDepositoryActivity audioDepositoryActivity) {
        this.activity = audioDepositoryActivity;
    }

    @Override
    public final void run() {
        AudioDepositoryActivity activity = this.activity;
        ListView listView = (ListView) activity.findViewById(R.id.listView);
        // Throws if the layout has no list view, before any adapter or listener exists.
        Intrinsics.checkNotNullExpressionValue(listView, "listView");
        // The adapter is saved on the activity first, because the later setAdapter call reads it
        // back from that field.
        AudioListAdapter adapter = activity.adapter = new AudioListAdapter(activity, listView);
        AudioItemActionHandler listener = new AudioItemActionHandler(activity);
        Intrinsics.checkNotNullParameter(listener, "listener");
        adapter.listener = listener;
        ListView listView1 = (ListView) activity.findViewById(R.id.listView);
        if (listView1 != null) {
            listView1.setAdapter(activity.adapter);
        }
    }

}
