/*
 * Callback that hands a tapped AddPointHalfSangamModel entry and its list position to the
 * listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.interfaces;

import com.jallelor.madhomatkaonlinegame.matka.model.AddPointHalfSangamModel;

public interface HalfCallBackListener {
    void onItemClick(AddPointHalfSangamModel addPointHalfSangamModel, int position);

}
