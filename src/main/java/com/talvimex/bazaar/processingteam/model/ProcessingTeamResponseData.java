/*
 * Holds one order in the processing list. It combines values Gson reads from JSON (order id, stock
 * counts, amount, name, remark and rack) with selection and display flags that the app sets on the
 * object. The two counts are Integers and the rest is text. Annotated fields stay null when their
 * key is missing, and the unannotated flags start false.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingTeamResponseData {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Boxed Integer, so a missing key leaves null, and unboxing it, as in getInstockproduct() <
     * getTotalproduct(), throws NullPointerException. A non-integer JSON value such as 2.5 makes
     * Gson fail the whole parse.
     */
    @SerializedName("instockproduct")
    @Expose
    private Integer instockproduct;
    @SerializedName("totalproduct")
    @Expose
    private Integer totalproduct;
    /**
     * Unlike the counts, the amount stays a string, so summing amounts means parsing them first.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The accessors keep the underscore name, so code calls getUser_type and setUser_type rather
     * than camelCase forms.
     */
    @SerializedName("user_type")
    @Expose
    private String user_type;
    @SerializedName("cl_remark")
    @Expose
    private String cl_remark;
    @SerializedName("rack")
    @Expose
    private String rack;

    private boolean isEnabled;

    private boolean isChecked;

    private boolean isCrossEnabled;

    private boolean isBackgroundSelected;

    private String type;

    /**
     * A flag separate from isChecked and isBackgroundSelected. Nothing in this class ties the
     * flags together, so each one changes only through its own setter.
     */
    private boolean isClickedEnter;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getInstockproduct() {
        return instockproduct;
    }

    public void setInstockproduct(Integer instockproduct) {
        this.instockproduct = instockproduct;
    }

    public Integer getTotalproduct() {
        return totalproduct;
    }

    public void setTotalproduct(Integer totalproduct) {
        this.totalproduct = totalproduct;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRack() {
        return rack;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }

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

}
