// Stand-in for the Tencent location SDK (a device service whose native library cannot run on this
// host): only the members this app calls, written from its callers.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is 0 for a fix; reason describes it. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
