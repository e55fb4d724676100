package com.jallelor.madhomatkaonlinegame.matka.model.singledigit;

/**
 * Named by a declaration only; nothing reads it yet.
 */
public class SinglePanna {
}
