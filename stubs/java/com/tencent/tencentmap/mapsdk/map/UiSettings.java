// Stand-in for the Tencent raster map SDK (not served by any registry): the map's UI controls settings.
package com.tencent.tencentmap.mapsdk.map;

public final class UiSettings {

    /**
     * These setters only keep the value and nothing reads it, while the SDK applies each one to
     * the map.
     */
    private int logoPosition;
    private int scaleViewPosition;
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setScaleViewPosition(int position) {
        scaleViewPosition = position;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
