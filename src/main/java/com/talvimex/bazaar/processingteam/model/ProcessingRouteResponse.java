/*
 * Wraps a reply with a success string and the route entries listed under "processingrootlist".
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessingRouteResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("processingrootlist")
    @Expose
    private List<ProcessingRouteData> processingrootlist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the very list Gson built, so changes made through it alter this object. It stays
     * null when the key is missing or is JSON null.
     */
    public List<ProcessingRouteData> getProcessingrootlist() {
        return processingrootlist;
    }

    public void setProcessingrootlist(List<ProcessingRouteData> processingrootlist) {
        this.processingrootlist = processingrootlist;
    }

}
