/*
 * Confirm handler for the map location screen. It reads the location string held by the page's
 * JavaScript bridge, returns it under mapInfo with result code 100032, and closes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.MapLocationActivity;

public final class MapLocationConfirmListener implements View.OnClickListener {
    public final MapLocationActivity.LocationBridge javaScriptInterface;
    public final MapLocationActivity activity;

    @Override
    public final void onClick(View v) {
        String location = javaScriptInterface.location;
        // With no location set on the bridge yet, the screen still finishes but sets no result
        // here.
        if (location != null) {
            Intent intent = new Intent();
            intent.putExtra("mapInfo", location);
            activity.setResult(100032, intent);
        }

        activity.finish();
    }

    public MapLocationConfirmListener(MapLocationActivity.LocationBridge javaScriptInterface, MapLocationActivity activity) {
        this.javaScriptInterface = javaScriptInterface;
        this.activity = activity;
    }
}
