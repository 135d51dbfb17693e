/*
 * Maps one row of the sourcing report from JSON (a product name and a store name), both kept as
 * strings that stay null when their key is absent.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourcingViewReportData {

    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("store_name")
    @Expose
    private String storeName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
