/*
 * Gson wrapper for the view-report reply. It reads the same "Sourcing Order List" key as
 * SourcingTeamOrderListResponse but parses each element as SourcingViewReportData, so the two
 * classes differ only in their row type.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourcingViewReportResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Sourcing Order List")
    @Expose
    private List<SourcingViewReportData> sourcingOrderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<SourcingViewReportData> getSourcingOrderList() {
        return sourcingOrderList;
    }

    public void setSourcingOrderList(List<SourcingViewReportData> sourcingOrderList) {
        this.sourcingOrderList = sourcingOrderList;
    }

}
