/*
 * Wraps a reply carrying a success string and the rack entries under the key "probatchlist".
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessingRackResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("probatchlist")
    @Expose
    private List<ProcessingRackData> probatchlist = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Null, not empty, when the key is missing, so a caller iterating it needs a null check first.
     */
    public List<ProcessingRackData> getProbatchlist() {
        return probatchlist;
    }

    public void setProbatchlist(List<ProcessingRackData> probatchlist) {
        this.probatchlist = probatchlist;
    }

}
