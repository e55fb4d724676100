/*
 * Mutable holder for one entry with open and close pannas, a point amount and a session, set and
 * read only through plain accessors.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

public class AddPointModel {
    /**
     * The four fields start null and take any String, so empty or non-numeric values pass through
     * unchecked.
     */
    String open_panna,close_panna,point,session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public void setOpen_panna(String open_panna) {
        this.open_panna = open_panna;
    }

    public String getClose_panna() {
        return close_panna;
    }

    public void setClose_panna(String close_panna) {
        this.close_panna = close_panna;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
