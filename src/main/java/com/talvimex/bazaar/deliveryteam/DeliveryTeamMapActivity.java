/*
 * Shows a delivery location on a Google Map. The coordinates and address parts arrive as intent
 * string extras. onCreate forwards create and resume to the MapView and requests the map
 * asynchronously; low memory and destroy are forwarded as they come. That request leads to
 * onMapReady, which places a marker at the coordinates, builds its info window from the address
 * parts and moves the camera there.
 */
package com.talvimex.bazaar.deliveryteam;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.utility.MyInfoWindowAdapter;

public class DeliveryTeamMapActivity extends Activity implements OnMapReadyCallback {
    private MapView mapView;
    private GoogleMap googleMap;
    String strLng, strLat;
    String shippingCity, shippingSociety, shippingTower, shippingLandmark, shippingStreetNo, shippingBlock, shippingFlat, shippingFloor, shippingArea;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliveryteam_map_activity);
        strLat = getIntent().getStringExtra("latitude");
        strLng = getIntent().getStringExtra("longitude");
        shippingFlat = getIntent().getStringExtra("shippingFlat");
        shippingFloor = getIntent().getStringExtra("shippingFloor");
        shippingStreetNo = getIntent().getStringExtra("shippingStreetNo");
        shippingBlock = getIntent().getStringExtra("shippingBlock");
        shippingArea = getIntent().getStringExtra("shippingArea");
        shippingLandmark = getIntent().getStringExtra("shippingLandmark");
        shippingCity = getIntent().getStringExtra("shippingCity");
        shippingTower = getIntent().getStringExtra("shippingTower");
        shippingSociety = getIntent().getStringExtra("shippingSociety");
        // MapView needs its host's lifecycle calls; onCreate and onResume are forwarded right away
        // so the map starts loading, and a missing view only prints a stack trace.
        try {
            mapView = findViewById(R.id.googleMap);
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            this.googleMap = googleMap;
            // setMyLocationEnabled needs a location permission, so without either fine or coarse
            // permission only the device's own location stays off; the marker and camera need none.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
            // The coordinates come as strings; if either extra is absent or not numeric, the parse
            // throws, the catch below swallows it, and the map stays without a marker.
            LatLng latLng = new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng));
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).snippet("");
            googleMap.addMarker(markerOptions);
            // The address parts reach MyInfoWindowAdapter in the order flat, floor, street number,
            // block, area, landmark, city, tower, society.
            MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(DeliveryTeamMapActivity.this, shippingFlat, shippingFloor, shippingStreetNo, shippingBlock, shippingArea, shippingLandmark, shippingCity, shippingTower, shippingSociety);
            googleMap.setInfoWindowAdapter(myInfoWindowAdapter);
            // Jumps, without animation, to the marker at zoom level 9.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) mapView.onDestroy();
        super.onDestroy();
    }
}
