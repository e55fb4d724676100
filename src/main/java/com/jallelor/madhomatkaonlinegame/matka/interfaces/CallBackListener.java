/*
 * Callback that hands a tapped AddPointModel entry and its list position to the listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.interfaces;

import com.jallelor.madhomatkaonlinegame.matka.model.AddPointModel;

public interface CallBackListener {
    void onItemClick(AddPointModel addPointModel, int position);
}
