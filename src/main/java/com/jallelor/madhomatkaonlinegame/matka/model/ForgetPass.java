/*
 * Gson-filled reply to a password-recovery request: a status flag and message, plus an OTP and a
 * mobile number as strings. Keys absent from the JSON leave false or null.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class ForgetPass {
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("otp")
    private String otp;

    @SerializedName("mobile")
    private String mobile;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOtp() {
        return otp;
    }

    public String getMobile() {
        return mobile;
    }
}
