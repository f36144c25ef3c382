// Stand-in for the Tencent raster map SDK (not served by any registry): a marker placed on a map.
package com.tencent.mapsdk.raster.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;

    /** owner is the map's marker list, drawn in order (last on top). */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    /** Puts this marker above all others. */
    public void set2Top() {
        if (owner.remove(this)) {
            owner.add(this);
        }
    }
}
