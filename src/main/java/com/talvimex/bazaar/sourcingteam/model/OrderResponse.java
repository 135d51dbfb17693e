/*
 * Gson model for an order-list reply: the "success" key and the "Order List" array of
 * OrderResponseData map onto the two fields. If the "Order List" key is absent, the list stays
 * null.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Order List")
    @Expose
    private List<OrderResponseData> orderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<OrderResponseData> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderResponseData> orderList) {
        this.orderList = orderList;
    }

}
