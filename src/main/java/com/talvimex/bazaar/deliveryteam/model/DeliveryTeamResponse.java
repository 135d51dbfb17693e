/*
 * Gson envelope for a reply made of a "success" flag string and an "Order List" array of
 * DeliveryTeamResponseData.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryTeamResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The JSON key contains a space, so the mapping must come from SerializedName. The list stays
     * null when the key is missing.
     */
    @SerializedName("Order List")
    @Expose
    private List<DeliveryTeamResponseData> orderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DeliveryTeamResponseData> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<DeliveryTeamResponseData> orderList) {
        this.orderList = orderList;
    }

}
