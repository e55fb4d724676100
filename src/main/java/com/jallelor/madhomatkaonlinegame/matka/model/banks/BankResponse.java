/*
 * Gson model of a user's bank and payment-app details: account name and number, bank, branch, IFSC
 * code, wallet numbers, and contact fields such as name, email, mobile and mpin. Each value comes
 * only from deserialization through @SerializedName key mapping and is exposed through getters.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.banks;

import com.google.gson.annotations.SerializedName;

public class BankResponse {
    /**
     * The wallet numbers (phonepay_no, paytm_no and googlepay_no) map from snake_case keys and are
     * null when the reply omits them.
     */
    @SerializedName("phonepay_no")
    private String phonepayNo;

    @SerializedName("bank")
    private String bank;

    @SerializedName("branch")
    private String branch;

    @SerializedName("paytm_no")
    private String paytmNo;

    @SerializedName("name")
    private String name;

    @SerializedName("mpin")
    private String mpin;

    @SerializedName("googlepay_no")
    private String googlepayNo;

    @SerializedName("ifsc_code")
    private String ifscCode;

    @SerializedName("ac_name")
    private String acName;

    /**
     * Stored as a String, so leading zeros in an account number are kept.
     */
    @SerializedName("ac_no")
    private String acNo;

    /**
     * A missing key reads as false, the same as a reported failure.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public boolean isStatus() {
        return status;
    }

    public String getPhonepayNo() {
        return phonepayNo;
    }

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public String getName() {
        return name;
    }

    public String getMpin() {
        return mpin;
    }

    public String getGooglepayNo() {
        return googlepayNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAcName() {
        return acName;
    }

    public String getAcNo() {
        return acNo;
    }

    public String getEmail() {
        return email;
    }

}
