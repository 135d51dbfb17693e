/*
 * Holds one processing item: product values Gson reads from JSON, plus view state that the app
 * sets on the object. The JSON part is strings bound by @SerializedName. The four boolean flags
 * and type have no annotations, so a default Gson would match them by field name, while one built
 * with excludeFieldsWithoutExposeAnnotation ignores them and leaves them false and null.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingItemResponseData {

    @SerializedName("id")
    @Expose
    private String id;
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
     * Quantity is text, so arithmetic on it needs parsing, and Integer.parseInt throws
     * NumberFormatException on null or on a decimal such as 1.5.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("rackno")
    @Expose
    private String rackno;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("psize_image")
    @Expose
    private String psizeImage;

    /**
     * Starts false on each newly built object, so a list fetched again from the server loses any
     * flags set on the earlier objects.
     */
    private boolean isEnabled;

    private boolean isChecked;

    private boolean isCrossEnabled;

    private boolean isBackgroundSelected;

    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRackno() {
        return rackno;
    }

    public void setRackno(String rackno) {
        this.rackno = rackno;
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

    /**
     * Only changes this object's field; nothing here notifies a view that shows it.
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

}
