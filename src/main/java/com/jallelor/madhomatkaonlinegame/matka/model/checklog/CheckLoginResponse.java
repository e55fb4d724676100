/*
 * Gson-filled reply to a session check that carries the account's balance along with app-wide
 * settings: withdrawal, bid, deposit and transfer limits, withdrawal hours, betting, transfer and
 * maintenance flags, a maintenance message, share text and an app link. Field types follow the
 * JSON as declared: the balance and withdrawal limits are ints, while every other limit, flag and
 * time is a String, so callers must parse those before comparing them as numbers. Keys missing
 * from the JSON leave 0, false or null.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.checklog;

import com.google.gson.annotations.SerializedName;

public class CheckLoginResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("balance_available")
    private int balanceAvailable;

    @SerializedName("max_withdrawal")
    private int maxWithdrawal;

    @SerializedName("min_withdrawal")
    private int minWithdrawal;

    @SerializedName("betting_status")
    private String bettingStatus;

    /**
     * Bid limits arrive as strings, unlike the int withdrawal limits above; parse them before any
     * numeric check.
     */
    @SerializedName("max_bid_amount")
    private String maxBidAmount;

    @SerializedName("min_bid_amount")
    private String minBidAmount;

    @SerializedName("max_deposite")
    private String maxDeposite;

    @SerializedName("min_deposite")
    private String minDeposite;

    @SerializedName("max_transfer")
    private String maxTransfer;

    /**
     * The getter keeps the underscored name, so callers use getMin_transfer rather than a
     * camel-case form.
     */
    @SerializedName("min_transfer")
    private String min_transfer;

    @SerializedName("transfer_status")
    private String transferStatus;

    @SerializedName("withdraw_open_time")
    private String withdrawOpenTime;

    @SerializedName("withdraw_close_time")
    private String withdrawCloseTime;

    @SerializedName("maintainence_status")
    private String maintainence_status;

    @SerializedName("app_maintainence_msg")
    private String app_maintainence_msg;

    @SerializedName("app_share_content")
    private String app_share_content;

    @SerializedName("app_link")
    private String app_link;

    public boolean isStatus() {
        return status;
    }

    public int getBalanceAvailable() {
        return balanceAvailable;
    }

    public int getMaxWithdrawal() {
        return maxWithdrawal;
    }

    public int getMinWithdrawal() {
        return minWithdrawal;
    }

    public String getBettingStatus() {
        return bettingStatus;
    }

    public String getMaxBidAmount() {
        return maxBidAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public String getMaxDeposite() {
        return maxDeposite;
    }

    public String getMinDeposite() {
        return minDeposite;
    }

    public String getMaxTransfer() {
        return maxTransfer;
    }

    public String getMin_transfer() {
        return min_transfer;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getWithdrawOpenTime() {
        return withdrawOpenTime;
    }

    public String getWithdrawCloseTime() {
        return withdrawCloseTime;
    }

    public String getMaintainence_status() {
        return maintainence_status;
    }

    public String getApp_maintainence_msg() {
        return app_maintainence_msg;
    }

    public String getApp_share_content() {
        return app_share_content;
    }

    public String getApp_link() {
        return app_link;
    }
}
