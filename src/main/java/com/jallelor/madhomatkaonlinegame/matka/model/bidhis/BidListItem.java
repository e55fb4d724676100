/*
 * Gson model of one bid-history row with session, date, title, remark and point, all kept as the
 * raw Strings from the reply.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.bidhis;

import com.google.gson.annotations.SerializedName;

public class BidListItem {
    @SerializedName("session")
    private String session;

    /**
     * Kept as the server's text, with no date parsing or format check applied here.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("title")
    private String title;

    @SerializedName("bid_remark")
    private String bidRemark;

    @SerializedName("point")
    private String point;

    public String getDate() {
        return date;
    }

    public String getSession() {
        return session;
    }

    public String getTitle() {
        return title;
    }

    public String getBidRemark() {
        return bidRemark;
    }

    public String getPoint() {
        return point;
    }

}
