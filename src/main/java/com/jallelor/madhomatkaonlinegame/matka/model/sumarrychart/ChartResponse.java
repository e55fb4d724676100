/*
 * Gson-filled chart reply: a status flag and the rows as ChartListItem objects from "chart_list";
 * the list is null when absent.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.sumarrychart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChartResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("chart_list")
    private ArrayList<ChartListItem> chartList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ChartListItem> getChartList() {
        return chartList;
    }
}
