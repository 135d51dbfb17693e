/*
 * Gson-mapped reply that pairs a success flag string with the area entries read from the "Area
 * List" key. The setters also let the object be built by hand.
 */
package com.talvimex.bazaar.marketingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketingTeamAreaListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Stays null when the reply has no "Area List" key, so check it before iterating.
     */
    @SerializedName("Area List")
    @Expose
    private List<MarketingTeamAreaListData> areaList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<MarketingTeamAreaListData> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<MarketingTeamAreaListData> areaList) {
        this.areaList = areaList;
    }
}
