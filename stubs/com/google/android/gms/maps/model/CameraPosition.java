// Stand-in for Google Maps' CameraPosition (Google Play services cannot be had here).
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /**
     * Only target here; Google Maps adds zoom, tilt and bearing.
     */
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
