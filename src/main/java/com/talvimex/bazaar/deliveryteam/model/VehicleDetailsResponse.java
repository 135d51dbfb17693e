/*
 * Gson envelope for the vehicle reply: a "success" flag string and a "Vehicle List" array of
 * VehicleDetailsData. VehicleDetailsAdapter renders those items by vehicle number.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleDetailsResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The key has a space, hence the explicit mapping. The list stays null when the key is absent.
     */
    @SerializedName("Vehicle List")
    @Expose
    private List<VehicleDetailsData> vehicleList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<VehicleDetailsData> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(List<VehicleDetailsData> vehicleList) {
        this.vehicleList = vehicleList;
    }

}
