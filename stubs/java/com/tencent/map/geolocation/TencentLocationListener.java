// Stand-in for the Tencent location SDK (not served by any registry): receives location reports on the main looper.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    int STATUS_DISABLED = 0;
    int STATUS_ENABLED = 1;

    void onLocationChanged(TencentLocation location, int error, String reason);

    /** name is the provider ("network", "gps"); status is STATUS_ENABLED or STATUS_DISABLED. */
    void onStatusUpdate(String name, int status, String desc);
}
