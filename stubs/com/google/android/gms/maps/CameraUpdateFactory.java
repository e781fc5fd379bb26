// Stand-in for Google Maps' CameraUpdateFactory (Google Play services cannot be had here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** The box seen around a point: 360 degrees of longitude at zoom 0, half as many per level. */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        double halfWidth = 180 / Math.pow(2, zoom);
        return new CameraUpdate(new LatLngBounds(
                new LatLng(target.latitude - halfWidth / 2, target.longitude - halfWidth),
                new LatLng(target.latitude + halfWidth / 2, target.longitude + halfWidth)));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // This stub ignores padding. Google Maps insets the bounds by that many pixels on each
        // side.
        return new CameraUpdate(bounds);
    }
}
