/*
 * Wraps a reply whose brands arrive under the key "brands". There is no success field, so only the
 * list is read.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandResponse {

    @SerializedName("brands")
    @Expose
    private List<BrandData> brands = null;

    public List<BrandData> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandData> brands) {
        this.brands = brands;
    }

}
