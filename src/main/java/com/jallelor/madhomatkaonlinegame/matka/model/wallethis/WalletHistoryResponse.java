/*
 * Gson-filled wallet history reply: a status flag and the entries as WalletListItem objects from
 * "wallet_list"; the list is null when absent.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.wallethis;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletHistoryResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("wallet_list")
    private ArrayList<WalletListItem> walletList;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<WalletListItem> getWalletList() {
        return walletList;
    }
}
