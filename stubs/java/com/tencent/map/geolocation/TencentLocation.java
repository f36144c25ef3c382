// Stand-in for the Tencent location SDK (not served by any registry): one location report.
package com.tencent.map.geolocation;

public final class TencentLocation {

    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_UNKNOWN = 404;

    private final double latitude;
    private final double longitude;
    private final String city;

    TencentLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city from Geocoder, or null when it is not known or not requested. */
    public String getCity() {
        return city;
    }
}
