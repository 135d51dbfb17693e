/*
 * Wraps a report reply with a success string and its rows under the key "Processing Order List".
 * That key contains spaces, so it needs @SerializedName to match.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessingViewReportResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("Processing Order List")
    @Expose
    private List<ProcessingViewReportData> processingOrderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Null rather than empty when the key is missing.
     */
    public List<ProcessingViewReportData> getProcessingOrderList() {
        return processingOrderList;
    }

    public void setProcessingOrderList(List<ProcessingViewReportData> processingOrderList) {
        this.processingOrderList = processingOrderList;
    }

}
