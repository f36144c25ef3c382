// Stand-in for the Tencent raster map SDK (not served by any registry): a point; plain fields so Gson stores it as {"latitude":..,"longitude":..}.
package com.tencent.mapsdk.raster.model;

public class LatLng {

    private double latitude;
    private double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + "," + longitude + ")";
    }
}
