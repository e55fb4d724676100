/*
 * Reply to a withdrawal request; WithdrawalPointFragment shows msg and lowers the stored balance
 * only when status is true.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.withpois;

import com.google.gson.annotations.SerializedName;

public class WithdrawPointResponse {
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
