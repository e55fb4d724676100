/*
 * Gson-filled reply with the numbers stored for three payment apps, each under its own key, plus a
 * status flag. Any key absent from the JSON reads as null, and the numbers stay strings.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.mehos;

import com.google.gson.annotations.SerializedName;

public class MethodsResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("paytm_no")
    private String paytmNo;

    @SerializedName("phonepay_no")
    private String phonepayNo;

    @SerializedName("googlepay_no")
    private String googlepayNo;

    public boolean isStatus() {
        return status;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public String getPhonepayNo() {
        return phonepayNo;
    }

    public String getGooglepayNo() {
        return googlepayNo;
    }
}
