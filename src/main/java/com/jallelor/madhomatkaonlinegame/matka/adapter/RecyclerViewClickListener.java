/*
 * Reports row taps as a type string, a row position and a child position.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

public interface RecyclerViewClickListener {
    void itemclick(String type, int position, int child_position);

    void itemlikeclick(String type, int position, int child_position);
}
