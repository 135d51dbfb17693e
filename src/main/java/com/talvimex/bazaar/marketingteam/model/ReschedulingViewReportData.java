/*
 * Carries one entry of a rescheduling report as Gson builds it from a JSON object: a type and a
 * reschedule date alongside the parts of an address. Each field is bound to its JSON key by
 * @SerializedName and marked @Expose, so it is read and written even by a Gson that skips
 * unannotated fields. Every value is kept as a raw string. Nothing is parsed or checked here, and
 * a key missing from the JSON leaves its field null.
 */
package com.talvimex.bazaar.marketingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this through the implicit no-argument constructor and reflection, so the setters
 * matter only to code that builds or edits an entry by hand.
 */
public class ReschedulingViewReportData {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as the text the server sends. Any date comparison or formatting has to parse it first,
     * so a bad or missing value only shows up at that point.
     */
    @SerializedName("reschdule_date")
    @Expose
    private String reschduleDate;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("block_no")
    @Expose
    private String blockNo;
    @SerializedName("street_no")
    @Expose
    private String streetNo;
    @SerializedName("house_no")
    @Expose
    private String houseNo;
    @SerializedName("house_name")
    @Expose
    private String houseName;
    @SerializedName("plot_no")
    @Expose
    private String plotNo;
    @SerializedName("building_name")
    @Expose
    private String buildingName;
    /**
     * This is a count held as text, so using it as a number means parsing it, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric input.
     */
    @SerializedName("nooffloor")
    @Expose
    private String nooffloor;
    @SerializedName("society_name")
    @Expose
    private String societyName;
    @SerializedName("nooftower")
    @Expose
    private String nooftower;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReschduleDate() {
        return reschduleDate;
    }

    public void setReschduleDate(String reschduleDate) {
        this.reschduleDate = reschduleDate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBlockNo() {
        return blockNo;
    }

    public void setBlockNo(String blockNo) {
        this.blockNo = blockNo;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPlotNo() {
        return plotNo;
    }

    public void setPlotNo(String plotNo) {
        this.plotNo = plotNo;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getNooffloor() {
        return nooffloor;
    }

    public void setNooffloor(String nooffloor) {
        this.nooffloor = nooffloor;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public String getNooftower() {
        return nooftower;
    }

    public void setNooftower(String nooftower) {
        this.nooftower = nooftower;
    }

}
