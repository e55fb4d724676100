/*
 * One chart row: a date and its result, both strings exactly as the server formats them.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.sumarrychart;

import com.google.gson.annotations.SerializedName;

public class ChartListItem {
    @SerializedName("date")
    private String date;

    @SerializedName("result")
    private String result;

    public String getDate() {
        return date;
    }

    public String getResult() {
        return result;
    }
}
