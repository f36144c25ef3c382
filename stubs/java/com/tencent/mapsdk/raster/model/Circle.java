// Stand-in for the Tencent raster map SDK (not served by any registry): a circle overlay (the tree only declares the type).
package com.tencent.mapsdk.raster.model;

public final class Circle {

    private Circle() {
    }
}
