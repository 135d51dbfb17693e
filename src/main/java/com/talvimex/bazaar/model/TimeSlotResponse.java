/*
 * Gson-mapped reply that pairs a success flag string with the time slot entries read from the
 * "Slot List" key.
 */
package com.talvimex.bazaar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSlotResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Left null when the reply lacks the "Slot List" key, so check it before iterating.
     */
    @SerializedName("Slot List")
    @Expose
    private List<TimeSlotData> slotList = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<TimeSlotData> getSlotList() {
        return slotList;
    }

    public void setSlotList(List<TimeSlotData> slotList) {
        this.slotList = slotList;
    }

}
