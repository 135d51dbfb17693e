/*
 * Gson fills this with one order row for the dispatch manager. It carries the order and the
 * customer details, the city, the user type, a remark, the rack and the delivery person's name,
 * all as strings.
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DispatchManagerOrderListData {

    /**
     * "order_id" and "id" are separate keys, so orderId and id hold different values. Callers must
     * pick the one the target request expects.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("sector_no")
    @Expose
    private String sectorNo;
    /**
     * The total arrives as text, so sums or comparisons need parsing.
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
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * These Java fields keep the snake_case JSON names. That is why the accessors are
     * getUser_type, getCl_remark and getDelivery_name; renaming a field means keeping its
     * SerializedName key.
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
    @SerializedName("delivery_name")
    @Expose
    private String delivery_name;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

}
