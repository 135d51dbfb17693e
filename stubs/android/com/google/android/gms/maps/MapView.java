/*
 * Stand-in for Google Maps' MapView. The served play-services-maps draws nothing and never calls
 * onMapReady without the Google Play services app, which no machine here has. This plain view
 * draws no map tiles: it hands one GoogleMap (see there) to each getMapAsync callback, once the
 * view's queue runs, and shows that map's info window as its child.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }
}
