// Stand-in for the Tencent location SDK (a device service whose native library cannot run on this
// host): only the members this app calls, written from its callers. It hands the work on to the
// platform's LocationManager.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Returns 0 when the updates were registered, 1 when the platform refused them. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        LocationListener platformListener = (Location location) -> listener.onLocationChanged(new TencentLocation() {
            @Override
            public double getLatitude() {
                return location.getLatitude();
            }

            @Override
            public double getLongitude() {
                return location.getLongitude();
            }
        }, 0, "OK");
        String provider = request.isAllowGPS() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, platformListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return 1;
        }
        listeners.put(listener, platformListener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            locationManager.removeUpdates(platformListener);
        }
    }
}
