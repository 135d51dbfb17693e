/*
 * Gson model for the driver list reply; DispatchManagerOrderListAdapter opens its driver popup
 * only when success equals "1".
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchManagerDriverListResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The reply's key contains a space, so only this annotation can map it onto the field; the
     * list stays null when the key is absent.
     */
    @SerializedName("Driver List")
    @Expose
    private List<DispatchManagerDriverListData> driverList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DispatchManagerDriverListData> getDriverList() {
        return driverList;
    }

    public void setDriverList(List<DispatchManagerDriverListData> driverList) {
        this.driverList = driverList;
    }
}
