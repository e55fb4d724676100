/*
 * Gson model of a transfer-check reply, carrying the target user id, name, point, a status flag
 * and a message. There are no setters, so values arrive only through deserialization.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class CheckTranferResponse {
    @SerializedName("transferUserId")
    private String transferUserId;

    @SerializedName("name")
    private String name;

    @SerializedName("point")
    private String point;

    /**
     * A reply without this key leaves it false, the same as an explicit failure.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    public String getName() {
        return name;
    }

    public String getTransferUserId() {
        return transferUserId;
    }

    public String getPoint() {
        return point;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }


}
