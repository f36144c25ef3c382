// Stand-in for the Tencent raster map SDK (not served by any registry): the camera's centre and zoom.
package com.tencent.mapsdk.raster.model;

public final class CameraPosition {

    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }
}
