/*
 * Gson fills this with one vehicle, holding its id and its "vehicle_no" registration text, both as
 * strings.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDetailsData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

}
