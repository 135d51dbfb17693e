/*
 * Gson wrapper for the sourcing order list reply: "success" arrives as a string, not a boolean,
 * and the "Sourcing Order List" array becomes a list of SourcingTeamOrderListData rows.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourcingTeamOrderListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Left null, not empty, when the key is absent from the reply.
     */
    @SerializedName("Sourcing Order List")
    @Expose
    private List<SourcingTeamOrderListData> sourcingOrderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<SourcingTeamOrderListData> getSourcingOrderList() {
        return sourcingOrderList;
    }

    public void setSourcingOrderList(List<SourcingTeamOrderListData> sourcingOrderList) {
        this.sourcingOrderList = sourcingOrderList;
    }

}
