// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (a plain value builder).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    String title;

    /**
     * The position is ignored, as are the snippet and the icon; only the title is kept.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
