/*
 * On click, logs analytics event "A139", then opens MapLocationActivity for a result under the
 * activity's requestCodeLocation. It passes the stored store coordinates when the activity has
 * them.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.activity.MapLocationActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.entity.Latlng;

import kotlin.jvm.internal.Intrinsics;

public final class StoreMapClickListener implements View.OnClickListener {

    public final StoreInfoActivity activity;

    public StoreMapClickListener(StoreInfoActivity storeInfoActivity) {
        this.activity = storeInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        StoreInfoActivity activity = this.activity;
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, "A139", "");
        Intent intent = new Intent(activity, MapLocationActivity.class);
        Latlng latlng = activity.storeLatLng;
        // With no stored position, the intent carries no lat or lng extras at all.
        if (latlng != null) {
            intent.putExtra("lat", latlng.getLat());
            intent.putExtra("lng", latlng.getLng());
        }
        // The map screen's result is delivered back to the store info activity under
        // requestCodeLocation.
        activity.startActivityForResult(intent, activity.requestCodeLocation);
    }

}
