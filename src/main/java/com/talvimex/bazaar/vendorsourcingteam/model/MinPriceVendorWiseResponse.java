/*
 * Wraps a reply whose success string and minstockvendorlist array Gson maps onto this object,
 * turning each list element into a MinPriceVendorWiseData.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MinPriceVendorWiseResponse {
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * This field stays null, not empty, when the minstockvendorlist key is absent, so callers must
     * check it before iterating.
     */
    @SerializedName("minstockvendorlist")
    @Expose
    private List<MinPriceVendorWiseData> minstockvendorlist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<MinPriceVendorWiseData> getMinstockvendorlist() {
        return minstockvendorlist;
    }

    public void setMinstockvendorlist(List<MinPriceVendorWiseData> minstockvendorlist) {
        this.minstockvendorlist = minstockvendorlist;
    }
}
