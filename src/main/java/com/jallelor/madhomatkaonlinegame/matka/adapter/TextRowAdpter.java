/*
 * Generic base for two-text lists. Subclasses supply first and second to turn an item into its two
 * texts. This class inflates row_item, binds those texts and routes taps to the listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelor.madhomatkaonlinegame.matka.R;

import java.util.ArrayList;

/**
 * A row_item per list item with two texts. A tap, once a listener is set, reports
 * itemclick(first text, position, 0).
 */
public abstract class TextRowAdpter<T> extends RecyclerView.Adapter<TextRowAdpter.MyViewHolder> {
    ArrayList<T> items;
    RecyclerViewClickListener itemClickListener;

    public TextRowAdpter(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * first is called both at binding and again at tap time, so the same text also becomes the
     * type passed to itemclick.
     */
    public abstract String first(T item);

    public abstract String second(T item);

    /**
     * This can be called before or after rows are bound, because the tap handler reads the field
     * only when a tap happens.
     */
    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        T item = items.get(position);
        holder.t1.setText(first(item));
        holder.t2.setText(second(item));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time so it stays right if rows have moved; e.g.
                // tapping the third row reports position 2.
                itemClickListener.itemclick(first(item), holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter instance.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView t1, t2;

        public MyViewHolder(View itemView) {
            super(itemView);
            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
        }
    }
}
