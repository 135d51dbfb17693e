/*
 * Holds one product row read from JSON, covering ids, product details, price, quantity and sale
 * figures, an image and a colour, plus flags and a type that the app sets itself. All JSON values
 * stay strings, so any numeric comparison needs parsing first. Annotated fields stay null when
 * their key is missing. The flags carry no JSON key and start false on each new object.
 */
package com.talvimex.bazaar.vendorsourcingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinStockVendorWiseData {

    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("price_id")
    @Expose
    private String priceId;
    /**
     * Read from the key "vender_id" exactly as written, so changing this string changes which JSON
     * value is matched.
     */
    @SerializedName("vender_id")
    @Expose
    private String venderId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("mrp_price")
    @Expose
    private String mrpPrice;
    /**
     * Text, like the totals below. Comparing it with the total quantity means parsing both: "5"
     * and "12" become 5 and 12, whereas a string comparison would put "12" before "5".
     */
    @SerializedName("cart_min_qty")
    @Expose
    private String cartMinQty;
    @SerializedName("tot_sale")
    @Expose
    private String totSale;
    @SerializedName("tot_qty")
    @Expose
    private String totQty;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the raw string from JSON, and nothing here parses it. Its accessors keep the
     * underscore name, as in getProduct_color.
     */
    @SerializedName("product_color")
    @Expose
    private String product_color;

    /**
     * Like the fields below, it has no annotation. A default Gson matches it by field name, while
     * one built with excludeFieldsWithoutExposeAnnotation leaves it false.
     */
    private boolean isEnabled;

    private boolean isChecked;

    private boolean isCrossEnabled;

    private boolean isBackgroundSelected;

    /**
     * A free string set through setType; nothing in this class restricts its values.
     */
    private String type;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }

    public void setMrpPrice(String mrpPrice) {
        this.mrpPrice = mrpPrice;
    }

    public String getCartMinQty() {
        return cartMinQty;
    }

    public void setCartMinQty(String cartMinQty) {
        this.cartMinQty = cartMinQty;
    }

    public String getTotSale() {
        return totSale;
    }

    public void setTotSale(String totSale) {
        this.totSale = totSale;
    }

    public String getTotQty() {
        return totQty;
    }

    public void setTotQty(String totQty) {
        this.totQty = totQty;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_color() {
        return product_color;
    }

    public void setProduct_color(String product_color) {
        this.product_color = product_color;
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
