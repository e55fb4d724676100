package com.jallelor.madhomatkaonlinegame.matka.model.panas;

/**
 * Named by a declaration only; nothing reads it yet.
 */
public class PannaResponse {
}
