/*
 * Mutable holder for one entry with a session, open and close digits, open and close pannas, and a
 * point amount. The class has no constructor logic, so a caller builds an entry with setters and
 * reads it with getters.
 */
package com.jallelor.madhomatkaonlinegame.matka.model;

public class AddPointHalfSangamModel {
    /**
     * All six fields are package-private Strings and start as null. Nothing here requires a
     * particular digit or panna to be set, so an entry with only some of them set is accepted.
     */
    String session,open_digit,close_panna,open_panna,close_digit,point;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getOpen_digit() {
        return open_digit;
    }

    public void setOpen_digit(String open_digit) {
        this.open_digit = open_digit;
    }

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

    public String getClose_digit() {
        return close_digit;
    }

    public void setClose_digit(String close_digit) {
        this.close_digit = close_digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

}
