/*
 * Gson model for the dispatch order list reply, holding a success string and the order entries of
 * the type that DispatchManagerOrderListAdapter shows as rows.
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchManagerOrderListResponse {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Dispatch Order List")
    @Expose
    private List<DispatchManagerOrderListData> dispatchOrderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DispatchManagerOrderListData> getDispatchOrderList() {
        return dispatchOrderList;
    }

    public void setDispatchOrderList(List<DispatchManagerOrderListData> dispatchOrderList) {
        this.dispatchOrderList = dispatchOrderList;
    }
}
