/*
 * Reads a status reply made of a success string and an "Order List" value taken as a single
 * string. An array or object there makes Gson throw JsonSyntaxException.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourcingOrderListStatusResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Order List")
    @Expose
    private String orderList;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getOrderList() {
        return orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

}
