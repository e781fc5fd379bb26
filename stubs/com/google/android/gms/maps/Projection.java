// Stand-in for Google Maps' Projection (Google Play services cannot be had here): the visible
// region is the box the camera was last moved to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final LatLngBounds bounds;

    Projection(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public VisibleRegion getVisibleRegion() {
        // Unlike Google Maps, this stub sets no corner points.
        return new VisibleRegion(bounds);
    }
}
