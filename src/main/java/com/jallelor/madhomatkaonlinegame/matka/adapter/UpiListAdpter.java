/*
 * Turns UPI items into two-text rows, with the title above the packages text. Of the three
 * constructor arguments, only the list is passed on to TextRowAdpter.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallelor.madhomatkaonlinegame.matka.model.upilist.UpiListItem;

import java.util.ArrayList;

/**
 * A row per UPI id; a tap reports itemclick(upiTitle, position, 0).
 */
public class UpiListAdpter extends TextRowAdpter<UpiListItem> {

    public UpiListAdpter(Context context, ArrayList<UpiListItem> upiList, ConstraintLayout cons1) {
        super(upiList);
    }

    @Override
    public String first(UpiListItem item) {
        return item.getUpiTitle();
    }

    @Override
    public String second(UpiListItem item) {
        return item.getPackages();
    }
}
