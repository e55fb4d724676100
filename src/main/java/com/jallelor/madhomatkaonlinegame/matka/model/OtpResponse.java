/*
 * Gson model of a reply carrying a status flag, a message and user details such as name, mobile,
 * id, email and mpin. It is read-only: fields are filled by deserialization and exposed through
 * getters.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Kept as a String here, unlike the int userId in ResponseSignup, so a quoted or unquoted id
     * both deserialize.
     */
    @SerializedName("userId")
    private String userId;

    @SerializedName("email")
    private String email;

    @SerializedName("mpin")
    private String mpin;


    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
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
