/*
 * Gson model for one row of the sourcing order list. Each field binds to the JSON key named in its
 * @SerializedName, so renaming a Java field leaves parsing intact, but changing an annotation
 * string breaks the mapping for that key.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourcingTeamOrderListData {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Boxed Integer rather than int, so a missing or null key reads back as null, and unboxing it
     * without a check throws.
     */
    @SerializedName("outstockproduct")
    @Expose
    private Integer outstockproduct;
    @SerializedName("totalproduct")
    @Expose
    private Integer totalproduct;
    /**
     * Kept as a String exactly as the server sends it, so any arithmetic on it needs parsing
     * first.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("id")
    @Expose
    private String id;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getOutstockproduct() {
        return outstockproduct;
    }

    public void setOutstockproduct(Integer outstockproduct) {
        this.outstockproduct = outstockproduct;
    }

    public Integer getTotalproduct() {
        return totalproduct;
    }

    public void setTotalproduct(Integer totalproduct) {
        this.totalproduct = totalproduct;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
