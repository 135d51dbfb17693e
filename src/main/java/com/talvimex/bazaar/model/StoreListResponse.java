/*
 * Gson-mapped reply that pairs a success flag string with the store entries read from the "Store
 * List" key.
 */
package com.talvimex.bazaar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreListResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Left null when the reply lacks the "Store List" key, so check it before iterating.
     */
    @SerializedName("Store List")
    @Expose
    private List<StoreListData> storeList = null;
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<StoreListData> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListData> storeList) {
        this.storeList = storeList;
    }

}
