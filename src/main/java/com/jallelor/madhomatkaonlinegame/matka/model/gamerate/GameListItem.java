/*
 * A game name and its rate, both strings, read by Gson as one entry of the rates list.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.gamerate;

import com.google.gson.annotations.SerializedName;

public class GameListItem {
    @SerializedName("game_name")
    private String name;

    @SerializedName("rate")
    private String rate;

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }
}
