/*
 * Gson-mapped reply that pairs a success flag string with the rescheduling entries found under the
 * "Reschedule  List" key.
 */
package com.talvimex.bazaar.marketingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReschedulingViewReport {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Gson matches this key character for character, including the two spaces between the words.
     * If the key is absent, the list stays null.
     */
    @SerializedName("Reschedule  List")
    @Expose
    private List<ReschedulingViewReportData> rescheduleList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ReschedulingViewReportData> getRescheduleList() {
        return rescheduleList;
    }

    public void setRescheduleList(List<ReschedulingViewReportData> rescheduleList) {
        this.rescheduleList = rescheduleList;
    }

}
