// Stand-in for the Tencent location SDK (a device service whose native library cannot run on this
// host): only the members this app calls, written from its callers.
package com.tencent.map.geolocation;

/** One location fix. */
public interface TencentLocation {
    double getLatitude();

    double getLongitude();
}
