/*
 * Gson model of a bid-history reply: a status flag and a list of BidListItem rows, deserialized
 * together and exposed through getters.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.bidhis;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BidHistoryResponse {
    @SerializedName("status")
    private boolean status;

    /**
     * Null, not empty, when the reply has no bidList key, so callers must check before iterating.
     * The getter returns this same list instance.
     */
    @SerializedName("bidList")
    private ArrayList<BidListItem> bidList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<BidListItem> getBidList() {
        return bidList;
    }

}
