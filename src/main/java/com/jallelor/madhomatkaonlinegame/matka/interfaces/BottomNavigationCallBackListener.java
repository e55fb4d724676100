/*
 * Callback for bottom navigation taps, passing only the tapped position.
 */
package com.jallelor.madhomatkaonlinegame.matka.interfaces;

public interface BottomNavigationCallBackListener {
    void onItemClick(int position);
}
