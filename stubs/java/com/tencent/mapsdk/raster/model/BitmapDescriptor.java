// Stand-in for the Tencent raster map SDK (not served by any registry): a marker icon, named by its resource id.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
