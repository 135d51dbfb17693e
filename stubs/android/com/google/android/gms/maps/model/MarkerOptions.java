/*
 * Stand-in for Google Maps' MarkerOptions (see MapView): where a marker goes and its snippet.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
