// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: remembers the drawable it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
