/*
 * Gson fills this with one area entry for the marketing list, holding its id, area name and type
 * as strings. An absent key leaves the field null.
 */
package com.talvimex.bazaar.marketingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketingTeamAreaListData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("area")
    @Expose
    private String area;
    /**
     * The type is kept as the raw server string, so any branching on it compares text exactly as
     * sent.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
