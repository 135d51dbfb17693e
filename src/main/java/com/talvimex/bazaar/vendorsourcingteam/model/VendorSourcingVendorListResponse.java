/*
 * Decodes a reply with a success string and a vendorlist array, with Gson mapping each element to
 * VendorSourcingVendorListData through the serialized names.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorSourcingVendorListResponse {

    /**
     * Success is kept as the raw string from the payload; no boolean conversion happens here.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("vendorlist")
    @Expose
    private List<VendorSourcingVendorListData> vendorlist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<VendorSourcingVendorListData> getVendorlist() {
        return vendorlist;
    }

    public void setVendorlist(List<VendorSourcingVendorListData> vendorlist) {
        this.vendorlist = vendorlist;
    }

}
