/*
 * Callback that hands a tapped AddJodiModel entry and its list position to the listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.interfaces;

import com.jallelor.madhomatkaonlinegame.matka.model.AddJodiModel;

public interface JodiCallBackListener {
    void onItemClick(AddJodiModel addJodiModel, int position);
}
