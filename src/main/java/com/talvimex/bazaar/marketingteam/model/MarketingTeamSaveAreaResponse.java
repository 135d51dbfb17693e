/*
 * Gson fills this from the reply to saving a marketing site. The residential and society screens
 * treat success "1" as a save, show the message, and store the area id.
 */
package com.talvimex.bazaar.marketingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketingTeamSaveAreaResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A reply without "area_id" leaves this null, and that null is what gets passed to the AREA_ID
     * preference.
     */
    @SerializedName("area_id")
    @Expose
    private String areaId;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

}
