/*
 * Binds the home list: each game becomes a row_home showing its name, result, open and close times
 * and message, with Play and Chart buttons. Both buttons hand the market status and the row's
 * current position to the listener set through setClickListener. A Play tap on a closed market
 * instead shows the game's message as a top Snackbar on consa and never reaches the listener.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelor.madhomatkaonlinegame.matka.AlertUtils;
import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.model.game.GameListItem;

import java.util.ArrayList;

/**
 * A row_home per game. Play reports itemclick(market session "open" or "close", position, 0), or
 * shows a Snackbar when the market is closed; Chart reports itemlikeclick.
 */
public class HomeAdpter extends RecyclerView.Adapter<HomeAdpter.MyViewHolder> {
    Context context;
    ArrayList<GameListItem> gameList;
    /**
     * Anchor view for the closed-market Snackbar, supplied by the host screen.
     */
    ConstraintLayout consa;
    /**
     * Must be set through setClickListener before any Play tap on an open market or any Chart tap,
     * since both call it without a null check.
     */
    RecyclerViewClickListener itemClickListener;

    public HomeAdpter(Context context, ArrayList<GameListItem> gameList, ConstraintLayout consa) {
        this.context = context;
        this.gameList = gameList;
        this.consa = consa;
    }

    public void setClickListener(RecyclerViewClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GameListItem item = gameList.get(position);
        holder.tvname.setText(item.getName());
        holder.tvresult.setText(item.getResult());
        // E.g. an open time of 10:00 and a close time of 12:00 show as "Open 10:00  Close 12:00",
        // with two spaces between the parts.
        holder.tvtime.setText("Open " + item.getOpen_time_advance() + "  Close " + item.getClose_time_advance());
        holder.tvmsg.setText(item.getMsg());
        holder.tvplay.setOnClickListener(v -> {
            // equalsIgnoreCase makes "Closed" or "CLOSED" count as closed too. Any other status,
            // such as "open" or "close", is passed on as the listener's type.
            if (item.getMarketStatus().equalsIgnoreCase("closed")) {
                AlertUtils.showTopSnackbar(consa, item.getMsg());
            } else {
                // getAdapterPosition is read at tap time rather than taken from the bound
                // position, so the index stays right if rows have moved since binding. The child
                // position passed is 0.
                itemClickListener.itemclick(item.getMarketStatus(), holder.getAdapterPosition(), 0);
            }
        });
        // Chart is reported through itemlikeclick whatever the market status, closed markets
        // included.
        holder.tvchart.setOnClickListener(v -> itemClickListener.itemlikeclick(item.getMarketStatus(), holder.getAdapterPosition(), 0));
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvname, tvresult, tvtime, tvmsg, tvplay, tvchart;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvresult = itemView.findViewById(R.id.tvresult);
            tvtime = itemView.findViewById(R.id.tvtime);
            tvmsg = itemView.findViewById(R.id.tvmsg);
            tvplay = itemView.findViewById(R.id.tvplay);
            tvchart = itemView.findViewById(R.id.tvchart);
        }
    }
}
