/*
 * Receives the reply to a login request as Gson maps it from JSON: a success value and message,
 * then the user's id, name, type and status values. Every field is a String, including flag-like
 * ones such as success and attendance, so callers compare text rather than test booleans. Any key
 * the server leaves out stays null.
 */
package com.talvimex.bazaar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * A string, not a boolean. An equals call made on a constant is null-safe, while calling
     * equals on getSuccess() throws NullPointerException when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("status_on_off")
    @Expose
    private String statusOnOff;
    @SerializedName("attendance")
    @Expose
    private String attendance;
    @SerializedName("minstock")
    @Expose
    private String minstock;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatusOnOff() {
        return statusOnOff;
    }

    public void setStatusOnOff(String statusOnOff) {
        this.statusOnOff = statusOnOff;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getMinstock() {
        return minstock;
    }

    public void setMinstock(String minstock) {
        this.minstock = minstock;
    }

}
