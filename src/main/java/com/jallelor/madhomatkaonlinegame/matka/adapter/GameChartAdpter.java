package com.jallelor.madhomatkaonlinegame.matka.adapter;

import com.jallelor.madhomatkaonlinegame.matka.model.game.GameListItem;

import java.util.ArrayList;

/**
 * A row per game with its latest result; a tap opens its chart through the listener.
 */
public class GameChartAdpter extends TextRowAdpter<GameListItem> {

    public GameChartAdpter(ArrayList<GameListItem> gameList) {
        super(gameList);
    }

    @Override
    public String first(GameListItem item) {
        return item.getName();
    }

    @Override
    public String second(GameListItem item) {
        return item.getResult();
    }
}
