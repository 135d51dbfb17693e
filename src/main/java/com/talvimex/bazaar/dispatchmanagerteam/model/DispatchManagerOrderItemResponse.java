/*
 * Gson model for the order item reply, holding a success string and the list of the order's item
 * entries.
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchManagerOrderItemResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Maps the JSON key "Order List", which contains a space, onto orderList; the list stays null
     * if the key is missing.
     */
    @SerializedName("Order List")
    @Expose
    private List<DispatchManagerOrderItemData> orderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DispatchManagerOrderItemData> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<DispatchManagerOrderItemData> orderList) {
        this.orderList = orderList;
    }
}
