/*
 * Maps one row of the processing report from JSON: a total order count and a time, read from the
 * capitalised keys "TotalOrder" and "Time" and kept as strings.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingViewReportData {

    @SerializedName("TotalOrder")
    @Expose
    private String totalOrder;
    @SerializedName("Time")
    @Expose
    private String time;

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
