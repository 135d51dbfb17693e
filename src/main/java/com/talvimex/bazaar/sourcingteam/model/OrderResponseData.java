/*
 * Holds one ordered product line. It combines the values Gson reads from JSON (ids, product
 * details, quantity, prices, status, image and amounts) with flags and a type that the app sets
 * for display and selection. Every JSON value stays a string, so any arithmetic means parsing
 * first. Annotated fields stay null when their key is missing, and on each new object the flags
 * start false and the type null.
 */
package com.talvimex.bazaar.sourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponseData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The accessors keep underscore names such as getOrder_id and setPrice_id, while other fields
     * use camelCase accessors.
     */
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("price_id")
    @Expose
    private String price_id;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    /**
     * Text, so multiplying it by price means parsing both: "3" and "40" give 3 × 40 = 120. Null or
     * non-numeric text throws NumberFormatException.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Read from "mrp" alongside "price". Both are kept as given, and nothing here compares them.
     */
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("psize_image")
    @Expose
    private String psizeImage;
    /**
     * Read from "total_amount" separately from "shipping_amount", and nothing here adds the two
     * strings together.
     */
    @SerializedName("total_amount")
    @Expose
    private String total_amount;
    @SerializedName("shipping_amount")
    @Expose
    private String shipping_amount;

    /**
     * Like the other flags below, no JSON key names it, so a fresh parse resets it to false and
     * any state set on earlier objects is lost.
     */
    private boolean isEnabled;

    private boolean isChecked;

    private boolean isCrossEnabled;

    private boolean isBackgroundSelected;

    /**
     * Assigned through setType and unrelated to the value read from "status".
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPsizeImage() {
        return psizeImage;
    }

    public void setPsizeImage(String psizeImage) {
        this.psizeImage = psizeImage;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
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

}
