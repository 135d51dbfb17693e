/*
 * Gson envelope for the view-report reply: a "success" flag string plus a "Processing Order List"
 * array of DeliveryViewReportData rows. Those rows feed DeliveryViewReportAdapter.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryViewReportResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * The key contains spaces, so it is mapped explicitly. The list is null rather than empty when
     * the server omits it.
     */
    @SerializedName("Processing Order List")
    @Expose
    private List<DeliveryViewReportData> processingOrderList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DeliveryViewReportData> getProcessingOrderList() {
        return processingOrderList;
    }

    public void setProcessingOrderList(List<DeliveryViewReportData> processingOrderList) {
        this.processingOrderList = processingOrderList;
    }

}
