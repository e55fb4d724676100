/*
 * One UPI option: a title and a "packages" string, both as sent; the code shown here does not
 * split or parse either one.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.upilist;

import com.google.gson.annotations.SerializedName;

public class UpiListItem {
    @SerializedName("upi_title")
    private String upiTitle;

    @SerializedName("packages")
    private String packages;

    public String getUpiTitle() {
        return upiTitle;
    }

    public String getPackages() {
        return packages;
    }
}
