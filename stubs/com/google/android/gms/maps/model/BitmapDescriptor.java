// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor: a marker icon, which the stand-in map does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
