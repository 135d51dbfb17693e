/*
 * Holds one vendor's entry decoded from JSON. Gson maps the vender_name, price, discount and
 * vender_id keys onto four string fields, which are read and written through plain getters and
 * setters.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinPriceVendorWiseData {

    @SerializedName("vender_name")
    @Expose
    private String venderName;
    /**
     * Price and discount stay as the raw strings from the payload. Any numeric use must parse
     * them, and must handle null when a key is missing.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("vender_id")
    @Expose
    private String vender_id;

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getVender_id() {
        return vender_id;
    }

    public void setVender_id(String vender_id) {
        this.vender_id = vender_id;
    }
}
