/*
 * Closes MapLocationActivity when the bound view is clicked by calling finish on it; no result or
 * other state is set before it closes.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.MapLocationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MapCloseListener implements View.OnClickListener {
    public final MapLocationActivity activity;

    public MapCloseListener(MapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View ignored) {
        MapLocationActivity this_ = activity;
        int defaultValue = MapLocationActivity.defaultValue;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.finish();
    }
}
