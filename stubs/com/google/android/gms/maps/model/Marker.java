// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker added to the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;
    private Object tag;
    private boolean infoWindowShown;

    /**
     * Only the title is taken from the options; position and icon are not kept, unlike a real
     * marker.
     */
    public Marker(MarkerOptions options) {
        this.title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
