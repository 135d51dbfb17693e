/*
 * Decodes a reply carrying a success string, a minstocklist array of MinStockVendorWiseData
 * entries and a total string, all filled by Gson through the serialized key names.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MinStockVendorWiseResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("minstocklist")
    @Expose
    private List<MinStockVendorWiseData> minstocklist = null;
    /**
     * Total arrives as a string and is not derived from the list here; it holds whatever the
     * payload sends.
     */
    @SerializedName("total")
    @Expose
    private String total;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<MinStockVendorWiseData> getMinstocklist() {
        return minstocklist;
    }

    public void setMinstocklist(List<MinStockVendorWiseData> minstocklist) {
        this.minstocklist = minstocklist;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
