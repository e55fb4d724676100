/*
 * Gson-filled reply to placing a single-digit bid: a status flag and the server's message.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.singledigit;

import com.google.gson.annotations.SerializedName;

public class SingleDigitResponse {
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
