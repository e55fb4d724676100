package com.jallelor.madhomatkaonlinegame.matka.model;

/**
 * Named by a declaration only; nothing reads it yet.
 */
public class AddJodiModel {
}
