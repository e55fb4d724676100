/*
 * Adapts game-rate items to TextRowAdpter rows, with each type's name in the first text and its
 * rate in the second; once a listener is set, a tap reports the name.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.content.Context;

import com.jallelor.madhomatkaonlinegame.matka.model.gamerate.GameListItem;

import java.util.ArrayList;

/**
 * A row per game type and its rate.
 */
public class GameRatesAdpter extends TextRowAdpter<GameListItem> {

    public GameRatesAdpter(Context context, ArrayList<GameListItem> gameList) {
        super(gameList);
    }

    @Override
    public String first(GameListItem item) {
        return item.getName();
    }

    @Override
    public String second(GameListItem item) {
        return item.getRate();
    }
}
