/*
 * Gson-filled UPI list reply. It shares the name Response with Retrofit's class, so a file that
 * needs both must qualify one of them.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.upilist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response {
    @SerializedName("status")
    private boolean status;

    @SerializedName("upi_list")
    private ArrayList<UpiListItem> upiList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<UpiListItem> getUpiList() {
        return upiList;
    }
}
