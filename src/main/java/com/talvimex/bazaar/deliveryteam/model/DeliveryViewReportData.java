/*
 * Gson model for one report row: the "TotalOrder" and "Payment" values, both kept as Strings.
 * Keeping them as Strings lets DeliveryViewReportAdapter pass them straight to setText.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryViewReportData {

    @SerializedName("TotalOrder")
    @Expose
    private String totalOrder;
    @SerializedName("Payment")
    @Expose
    private String payment;

    public String getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        this.totalOrder = totalOrder;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

}
