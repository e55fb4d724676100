/*
 * One wallet history entry as Gson reads it: remark, date, balance type and amount, plus the
 * status, stage and remark of the request behind it, each a string as sent.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.wallethis;

import com.google.gson.annotations.SerializedName;

public class WalletListItem {
    @SerializedName("remark")
    private String remark;

    @SerializedName("date")
    private String date;

    @SerializedName("balance_type")
    private String balanceType;

    /**
     * The amount stays a string; it must be parsed before any arithmetic.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("request_status")
    private String requestStatus;

    @SerializedName("request_stage")
    private String requestStage;

    @SerializedName("request_remark")
    private String requestRemark;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getRequestStage() {
        return requestStage;
    }

    public String getRequestRemark() {
        return requestRemark;
    }
}
