/*
 * Gson envelope with the same JSON shape as DeliveryTeamResponse, a "success" flag string and an
 * "Order List" array, but its elements are read as PaymentDetailResponseData.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The list is null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("Order List")
    @Expose
    private List<PaymentDetailResponseData> orderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<PaymentDetailResponseData> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<PaymentDetailResponseData> orderList) {
        this.orderList = orderList;
    }

}
