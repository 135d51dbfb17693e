/*
 * Wraps the subcategories array of a JSON reply, which Gson turns into SubCategoryData elements;
 * the list is null if the key is missing.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoryResponse {
    @SerializedName("subcategories")
    @Expose
    private List<SubCategoryData> subcategories = null;

    public List<SubCategoryData> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<SubCategoryData> subcategories) {
        this.subcategories = subcategories;
    }
}
