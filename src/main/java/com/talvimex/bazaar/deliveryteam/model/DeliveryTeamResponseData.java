/*
 * Holds one order row as Gson reads it from the server. The annotated fields are mapped by their
 * JSON keys. A second group of fields has no annotations and holds screen state such as last-row,
 * enabled, checked, cross, background and entered flags, plus a type string. Those state fields
 * are set through the setters after parsing.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryTeamResponseData {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("sector_no")
    @Expose
    private String sectorNo;
    /**
     * The amount arrives as a String, so any arithmetic on it needs explicit parsing and must
     * handle a null or non-numeric value.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * These flags carry no Expose annotation. When Gson is built to honor only exposed fields,
     * they are skipped and start false; otherwise Gson matches them by field name.
     */
    private boolean islast;

    private boolean isEnabled;

    private boolean isChecked;

    private boolean isCrossEnabled;

    private boolean isBackgroundSelected;

    /**
     * The type string is not annotated either. It stays null unless set through setType or matched
     * by name.
     */
    private String type;

    private boolean isClickedEnter;

    /**
     * Here the field names equal the JSON keys, which is why the getters and setters carry
     * underscores.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("user_type")
    @Expose
    private String user_type;

    @SerializedName("cl_remark")
    @Expose
    private String cl_remark;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("rack")
    @Expose
    private String rack;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSectorNo() {
        return sectorNo;
    }

    public void setSectorNo(String sectorNo) {
        this.sectorNo = sectorNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter for islast is named islast(), not isIslast(), so bean-style tools looking for the
     * usual accessor name will not find it.
     */
    public boolean islast() {
        return islast;
    }

    public void setIslast(boolean islast) {
        this.islast = islast;
    }

    /**
     * Each setter writes the matching is-prefixed field, and the getters read the same fields, so
     * a value set here is what isEnabled or isChecked later reports.
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCrossEnabled() {
        return isCrossEnabled;
    }

    public void setCrossEnabled(boolean crossEnabled) {
        isCrossEnabled = crossEnabled;
    }

    public boolean isBackgroundSelected() {
        return isBackgroundSelected;
    }

    public void setBackgroundSelected(boolean backgroundSelected) {
        isBackgroundSelected = backgroundSelected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isClickedEnter() {
        return isClickedEnter;
    }

    public void setClickedEnter(boolean clickedEnter) {
        isClickedEnter = clickedEnter;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCl_remark() {
        return cl_remark;
    }

    public void setCl_remark(String cl_remark) {
        this.cl_remark = cl_remark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRack() {
        return rack;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }
}
