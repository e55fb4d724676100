/*
 * Gson model of a signup reply with a status flag, message, otp and user details. Fields are
 * filled only by deserialization, and the getters expose them unchanged.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class ResponseSignup {
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    /**
     * Delivered as text, so leading zeros in the code are kept.
     */
    @SerializedName("otp")
    private String otp;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Declared as int, so a missing key yields 0, and Gson throws a JsonSyntaxException if the
     * value is text that cannot be parsed as a number.
     */
    @SerializedName("userId")
    private int userId;

    @SerializedName("email")
    private String email;

    @SerializedName("mpin")
    private String mpin;


    public String getMsg() {
        return msg;
    }

    public String getOtp(){
        return otp;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getMpin() {
        return mpin;
    }

    public boolean isStatus() {
        return status;
    }


}
