/*
 * Mutable holder pairing an open panna and a close panna with a point amount, filled through
 * setters and read back through getters.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

public class AddPointFullSangamModel {
    String open_panna;
    String close_panna;
    /**
     * Package-private and stored as text, so nothing here checks that the point is numeric. Like
     * the other fields, it stays null until its setter runs.
     */
    String point;

    public String getClose_panna() {
        return close_panna;
    }

    public void setClose_panna(String close_panna) {
        this.close_panna = close_panna;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public void setOpen_panna(String open_panna) {
        this.open_panna = open_panna;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

}
