/*
 * Google Maps info-window adapter that shows one shipping address, split into nine fields, inside
 * a marker's popup. The constructor stores the fields and inflates the contents layout once, and
 * each later getInfoContents call fills that same view and hands it back. Because getInfoWindow
 * returns null, the map keeps its default window frame and asks getInfoContents for the inner
 * part. The marker argument is never read, so every marker using this adapter shows the same
 * address.
 */
package com.talvimex.bazaar.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.talvimex.bazaar.R;

public class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final View myContentsView;
    private String shippingFlat;
    private String shippingFloor;
    private String shippingTower;
    private String shippingStreetNo;
    private String shippingBlock;
    private String shippingArea;
    private String shippingLandmark;
    private String shippingSociety;
    private String shippingCity;
    Context context;

    /**
     * The parameter order differs from the display order: tower and society come last, after city,
     * so callers must pass them in exactly this order or those fields swap.
     */
    public MyInfoWindowAdapter(Context context, String shippingFlat, String shippingFloor, String shippingStreetNo
            , String shippingBlock, String shippingArea, String shippingLandmark, String shippingCity, String shippingTower, String shippingSociety) {
        // Inflated with a null root because the map, not a parent layout, attaches the view.
        // Reusing this one instance avoids inflating again on every marker tap.
        myContentsView = LayoutInflater.from(context).inflate(R.layout.custom_info_contents, null);
        this.shippingFlat = shippingFlat;
        this.shippingFloor = shippingFloor;
        this.shippingStreetNo = shippingStreetNo;
        this.shippingBlock = shippingBlock;
        this.shippingArea = shippingArea;
        this.shippingLandmark = shippingLandmark;
        this.shippingCity = shippingCity;
        this.shippingTower = shippingTower;
        this.shippingSociety = shippingSociety;
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        TextView tvAddress1 = myContentsView.findViewById(R.id.txtAddress1);
        // A null field leaves its line's visibility untouched, so that line shows whatever the
        // layout declares. An empty string still marks the line visible, but with no text.
        if (shippingFlat != null) {
            tvAddress1.setVisibility(View.VISIBLE);
            tvAddress1.setText(shippingFlat);
        }

        TextView tvAddress2 = myContentsView.findViewById(R.id.txtAddress2);
        if (shippingFloor != null) {
            tvAddress2.setVisibility(View.VISIBLE);
            tvAddress2.setText(shippingFloor);
        }

        TextView tvAddress3 = myContentsView.findViewById(R.id.txtAddress3);
        if (shippingTower != null) {
            tvAddress3.setVisibility(View.VISIBLE);
            tvAddress3.setText(shippingTower);
        }

        TextView tvAddress4 = myContentsView.findViewById(R.id.txtAddress4);
        if (shippingStreetNo != null) {
            tvAddress4.setVisibility(View.VISIBLE);
            tvAddress4.setText(shippingStreetNo);
        }

        TextView tvAddress5 = myContentsView.findViewById(R.id.txtAddress5);
        if (shippingBlock != null) {
            tvAddress5.setVisibility(View.VISIBLE);
            tvAddress5.setText(shippingBlock);
        }

        TextView tvAddress6 = myContentsView.findViewById(R.id.txtAddress6);
        if (shippingArea != null) {
            tvAddress6.setVisibility(View.VISIBLE);
            tvAddress6.setText(shippingArea);
        }

        TextView tvAddress7 = myContentsView.findViewById(R.id.txtAddress7);
        if (shippingLandmark != null) {
            tvAddress7.setVisibility(View.VISIBLE);
            tvAddress7.setText(shippingLandmark);
        }

        TextView tvAddress8 = myContentsView.findViewById(R.id.txtAddress8);
        if (shippingSociety != null) {
            tvAddress8.setVisibility(View.VISIBLE);
            tvAddress8.setText(shippingSociety);
        }

        // Lines run top to bottom as flat, floor, tower, street number, block, area, landmark,
        // society, city.
        TextView tvAddress9 = myContentsView.findViewById(R.id.txtAddress9);
        if (shippingCity != null) {
            tvAddress9.setVisibility(View.VISIBLE);
            tvAddress9.setText(shippingCity);
        }

        return myContentsView;
    }
}
