/*
 * Maps one time slot from JSON as an id with start and end times, all kept as the strings the
 * server sends.
 */
package com.talvimex.bazaar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSlotData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Neither bound is parsed or ordered here, so comparing the from and to times requires parsing
     * them first.
     */
    @SerializedName("time_from")
    @Expose
    private String timeFrom;
    @SerializedName("time_to")
    @Expose
    private String timeTo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

}
