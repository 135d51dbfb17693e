/*
 * Wraps a reply listing categories under "categories". The getter returns null, not an empty list,
 * when that key is missing.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("categories")
    @Expose
    private List<CategoryData> categories = null;

    public List<CategoryData> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryData> categories) {
        this.categories = categories;
    }

}
