/*
 * Callback that hands a tapped AddPointFullSangamModel entry and its list position to the
 * listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.interfaces;

import com.jallelor.madhomatkaonlinegame.matka.model.AddPointFullSangamModel;

public interface FullCallBackListener {
    void onItemClick(AddPointFullSangamModel addPointFullSangamModel, int position);
}
