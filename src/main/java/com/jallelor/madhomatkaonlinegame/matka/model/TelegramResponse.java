/*
 * Gson model of a contact and social-link reply: social links such as telegram, youtube, facebook,
 * instagram, twitter and google_plus, plus address, coordinates, up to two emails, mobiles and
 * landlines, and a WhatsApp number. Each field uses @SerializedName to map a snake_case JSON key
 * onto a camelCase Java name, so renaming a Java field is safe but changing an annotation value
 * breaks the mapping. There are no setters, and any key missing from the reply leaves its field
 * null, or false for status.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

import com.google.gson.annotations.SerializedName;

public class TelegramResponse {

    @SerializedName("youtube")
    private String youtube;

    /**
     * False either when the server reports failure or when the key is missing.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("address")
    private String address;

    @SerializedName("facebook")
    private String facebook;

    /**
     * Coordinates stay as Strings together with longitude, so callers must parse them before any
     * numeric use, and a null or malformed value surfaces only at that point.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("telegram")
    private String telegram;

    /**
     * The JSON key google_plus maps onto this camelCase field only through the annotation.
     */
    @SerializedName("google_plus")
    private String googlePlus;

    @SerializedName("instagram")
    private String instagram;

    /**
     * Numbered pairs such as landline_1 and landline_2, email_1 and email_2, and mobile_1 and
     * mobile_2 are independent fields, so either one of a pair may be null.
     */
    @SerializedName("landline_1")
    private String landline1;

    @SerializedName("landline_2")
    private String landline2;

    @SerializedName("email_2")
    private String email2;

    @SerializedName("twitter")
    private String twitter;

    @SerializedName("email_1")
    private String email1;

    @SerializedName("whatsapp_mobile")
    private String whatsappMobile;

    @SerializedName("mobile_1")
    private String mobile1;

    @SerializedName("mobile_2")
    private String mobile2;

    @SerializedName("longitude")
    private String longitude;

    public String getYoutube() {
        return youtube;
    }

    public String getAddress() {
        return address;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getGooglePlus() {
        return googlePlus;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLandline1() {
        return landline1;
    }

    public String getLandline2() {
        return landline2;
    }

    public String getEmail2() {
        return email2;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getEmail1() {
        return email1;
    }

    public String getWhatsappMobile() {
        return whatsappMobile;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public boolean isStatus() {
        return status;
    }

    public String getLongitude() {
        return longitude;
    }

}
