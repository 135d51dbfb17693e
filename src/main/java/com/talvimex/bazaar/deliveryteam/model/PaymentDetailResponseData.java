/*
 * Gson fills this with one customer's payment and delivery address details. Every value is a
 * string, and a key missing from the JSON leaves its field null. The ship_ fields are separate
 * address parts, so a screen joining them into one address must handle any of them being null.
 */
package com.talvimex.bazaar.deliveryteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailResponseData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Payment method and status are raw server strings with no fixed set of values here, so
     * callers compare them as text.
     */
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    /**
     * The ship_ fields are, in order: flat, floor, tower, street number, block, area, landmark,
     * city and society of the delivery address.
     */
    @SerializedName("ship_flat")
    @Expose
    private String shipFlat;
    /**
     * The JSON key is spelled "ship_flor". Renaming the Java field or its accessors is harmless as
     * long as this SerializedName value stays the same, because Gson matches by the annotation.
     */
    @SerializedName("ship_flor")
    @Expose
    private String shipFlor;
    @SerializedName("ship_tower")
    @Expose
    private String shipTower;
    @SerializedName("ship_streetno")
    @Expose
    private String shipStreetno;
    @SerializedName("ship_block")
    @Expose
    private String shipBlock;
    @SerializedName("ship_area")
    @Expose
    private String shipArea;
    @SerializedName("ship_landmark")
    @Expose
    private String shipLandmark;
    @SerializedName("ship_city")
    @Expose
    private String shipCity;
    @SerializedName("ship_society")
    @Expose
    private String shipSociety;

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

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getShipFlat() {
        return shipFlat;
    }

    public void setShipFlat(String shipFlat) {
        this.shipFlat = shipFlat;
    }

    public String getShipFlor() {
        return shipFlor;
    }

    public void setShipFlor(String shipFlor) {
        this.shipFlor = shipFlor;
    }

    public String getShipTower() {
        return shipTower;
    }

    public void setShipTower(String shipTower) {
        this.shipTower = shipTower;
    }

    public String getShipStreetno() {
        return shipStreetno;
    }

    public void setShipStreetno(String shipStreetno) {
        this.shipStreetno = shipStreetno;
    }

    public String getShipBlock() {
        return shipBlock;
    }

    public void setShipBlock(String shipBlock) {
        this.shipBlock = shipBlock;
    }

    public String getShipArea() {
        return shipArea;
    }

    public void setShipArea(String shipArea) {
        this.shipArea = shipArea;
    }

    public String getShipLandmark() {
        return shipLandmark;
    }

    public void setShipLandmark(String shipLandmark) {
        this.shipLandmark = shipLandmark;
    }

    public String getShipCity() {
        return shipCity;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }

    public String getShipSociety() {
        return shipSociety;
    }

    public void setShipSociety(String shipSociety) {
        this.shipSociety = shipSociety;
    }

}
