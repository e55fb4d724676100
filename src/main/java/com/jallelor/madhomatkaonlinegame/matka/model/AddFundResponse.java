/*
 * Holds the status flag and message of a fund-adding reply, filled by Gson from the JSON keys
 * "status" and "msg".
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class AddFundResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
