/*
 * Gson-filled contact reply: a status flag plus two phone numbers kept as strings, one under
 * "mobile_1" and one under "whatsapp_mobile".
 */
package com.jallelor.madhomatkaonlinegame.matka.model.constact;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("mobile_1")
    private String mobile1;

    @SerializedName("whatsapp_mobile")
    private String whatsappMobile;

    public boolean isStatus() {
        return status;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getWhatsappMobile() {
        return whatsappMobile;
    }
}
