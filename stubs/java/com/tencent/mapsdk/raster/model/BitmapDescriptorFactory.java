// Stand-in for the Tencent raster map SDK (not served by any registry): makes marker icons.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
