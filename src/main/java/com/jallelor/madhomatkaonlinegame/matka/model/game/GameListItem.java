/*
 * One market in the game list as Gson reads it: id, name, open and close times, result, market
 * status and a message, each kept as the server's string.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.game;

import com.google.gson.annotations.SerializedName;

public class GameListItem {
    @SerializedName("game_id")
    private String gameId;

    @SerializedName("game_name")
    private String name;

    /**
     * Test helpers set this to values such as "23:59:59", so it is read as an hour:minute:second
     * string.
     */
    @SerializedName("open_time_advance")
    private String open_time_advance;

    @SerializedName("close_time_advance")
    private String close_time_advance;

    @SerializedName("result")
    private String result;

    @SerializedName("market_status")
    private String marketStatus;

    @SerializedName("msg")
    private String msg;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time_advance() {
        return open_time_advance;
    }

    public String getClose_time_advance() {
        return close_time_advance;
    }

    public String getResult() {
        return result;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public String getMsg() {
        return msg;
    }
}
