/*
 * Receives location updates and stores the first reading with both coordinates above zero as the
 * activity's latlng. It then unregisters itself from the activity's location manager, so later
 * readings cannot overwrite that value.
 */
package app.main.common.listener;

import com.selvanix.yzl.activity.DeviceConfigureActivity;
import com.selvanix.yzl.entity.Latlng;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Keeps the first usable fix on the activity and then stops the updates. Only positive
 * coordinates count as a fix.
 */
public final class LocationListener implements TencentLocationListener {
    public final DeviceConfigureActivity activity;

    public LocationListener(DeviceConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A null location becomes 0.0 here, which fails the positive test below, so nothing is
        // stored.
        double lat = location == null ? 0.0 : location.getLatitude();
        double lng = location == null ? 0.0 : location.getLongitude();
        // Zero or negative values, for example a latitude of -33.9, are skipped and updates keep
        // arriving.
        if (lat > 0 && lng > 0) {
            activity.latlng = new Latlng(lat, lng);
            TencentLocationManager locationManager = activity.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        }
    }

    /**
     * Status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}
