/*
 * Wraps a reply with a success string and the team's orders under the key "Order List", the same
 * key the item reply reads as a list of items.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessingTeamResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Order List")
    @Expose
    private List<ProcessingTeamResponseData> orderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Null when the key is absent, so callers check for null before iterating.
     */
    public List<ProcessingTeamResponseData> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ProcessingTeamResponseData> orderList) {
        this.orderList = orderList;
    }

}
