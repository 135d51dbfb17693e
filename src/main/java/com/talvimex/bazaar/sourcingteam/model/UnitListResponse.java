/*
 * Gson wrapper for the unit list reply, pairing a string "success" value with the "Unit List"
 * array of UnitListData. The list stays null if the key is missing.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnitListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Unit List")
    @Expose
    private List<UnitListData> unitList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<UnitListData> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<UnitListData> unitList) {
        this.unitList = unitList;
    }

}
