/*
 * Gson model for the city list reply, holding a success flag as a string and a list of city
 * entries.
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchManagerCityListResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The JSON key is "Citylist" with a capital C; the list stays null when the reply lacks that
     * key.
     */
    @SerializedName("Citylist")
    @Expose
    private List<DispatchManagerCityListData> citylist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DispatchManagerCityListData> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<DispatchManagerCityListData> citylist) {
        this.citylist = citylist;
    }
}
