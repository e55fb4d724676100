/*
 * Binds a list of wallet history entries to RecyclerView rows. Each row shows the entry's remark,
 * date, signed amount and a green plus or red minus icon; entries whose request status is "1" also
 * get a stage label and a tap-to-show remark tooltip. onCreateViewHolder inflates the row layout
 * and MyViewHolder looks up its views once. onBindViewHolder then fills those views per position
 * from walletList, and getItemCount reads the size of the same list, so the list must not change
 * unless the adapter is notified.
 */
package com.jallelor.madhomatkaonlinegame.matka.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallelor.madhomatkaonlinegame.matka.R;
import com.jallelor.madhomatkaonlinegame.matka.model.wallethis.WalletListItem;

import java.sql.Timestamp;
import java.util.ArrayList;


public class WalletAdpter extends RecyclerView.Adapter<WalletAdpter.MyViewHolder> {
    Context context;
    /**
     * The constructor replaces this list with the caller's list, stored by reference, so the
     * caller's later changes to it show on the next bind.
     */
    ArrayList<WalletListItem> walletList = new ArrayList<>();
     Timestamp timestamps;

    private RecyclerViewClickListener itemClickListener;
    Timestamp closetimestmp;
    String closedate;
    String opendate;
    public WalletAdpter(Context context, ArrayList<WalletListItem> walletList) {
        this.context = context;
        this.walletList = walletList;


    }
    public void setClickListener(RecyclerViewClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public WalletAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the row's layout params be built from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_walllist,parent,false);
        return new WalletAdpter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WalletAdpter.MyViewHolder holder, int position) {
        // Only Resources.NotFoundException is caught, so a missing colour or drawable logs the
        // trace and leaves the row part-bound. getBalanceType and getRequestStatus must be
        // non-null, since equals is called on them.
        try {
            holder.t28.setText(walletList.get(position).getRemark());
            holder.t29.setText(walletList.get(position).getDate());
            // Any balance type other than "plus" in any letter case takes the red branch. Example:
            // type "PLUS" with amount "250" shows green "+250", and type "debit" with the same
            // amount shows red "-250".
            if (walletList.get(position).getBalanceType().equalsIgnoreCase("plus")){
                holder.t27.setTextColor(context.getResources().getColor(R.color.green));
                holder.t27.setText("+".concat(walletList.get(position).getAmount()));
                holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_green);
                holder.inMinusPlus.setImageResource(R.drawable.ic_plus);
            } else {
                holder.t27.setTextColor(context.getResources().getColor(R.color.red));
                holder.t27.setText("-".concat(walletList.get(position).getAmount()));
                holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                holder.inMinusPlus.setImageResource(R.drawable.ic_minus);
            }
            // This block runs after the sign branch and can overwrite its icon, so the order
            // matters. A "plus" entry at stage "Rejected" keeps its green "+" text but ends with
            // the red minus icon. Status is matched exactly against "1", while stage names are
            // matched ignoring case.
            if (walletList.get(position).getRequestStatus().equals("1")){
                holder.tvReasonStatus.setVisibility(View.VISIBLE);
                holder.tvReasonStatus.setText(walletList.get(position).getRequestStage());
                // Only Rejected makes the info icon and remark label visible; Approved and Pending
                // hide both. The stage text turns red, green or btncolor depending on the stage.
                if (walletList.get(position).getRequestStage().equalsIgnoreCase("Rejected")) {
                    holder.tvReasonToolTip.setVisibility(View.VISIBLE);
                    holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                    holder.inMinusPlus.setImageResource(R.drawable.ic_minus);
                    holder.ivInfo.setVisibility(View.VISIBLE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                } else if (walletList.get(position).getRequestStage().equalsIgnoreCase("Approved")) {
                    holder.ivInfo.setVisibility(View.GONE);
                    holder.tvReasonToolTip.setVisibility(View.GONE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
                    holder.inMinusPlus.setBackgroundResource(R.drawable.bg_circle_red);
                    holder.inMinusPlus.setImageResource(R.drawable.ic_minus);
                } else if (walletList.get(position).getRequestStage().equalsIgnoreCase("Pending")) {
                    holder.ivInfo.setVisibility(View.GONE);
                    holder.tvReasonToolTip.setVisibility(View.GONE);
                    holder.tvReasonStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.btncolor));
                    // Only the background is replaced here; the image set by the sign branch above
                    // stays in place.
                    holder.inMinusPlus.setBackgroundResource(R.drawable.ic_pending);
                }
            } else {
                // All three views are hidden on each bind without a request status, because
                // holders are recycled and may still show them from an earlier row.
                holder.tvReasonToolTip.setVisibility(View.GONE);
                holder.ivInfo.setVisibility(View.GONE);
                holder.tvReasonStatus.setVisibility(View.GONE);
            }
            // Set on every bind, even when the label and icon are hidden, so a recycled row does
            // not keep the previous entry's remark.
            holder.tvReasonToolTip.setText(walletList.get(position).getRequestRemark());
            TooltipCompat.setTooltipText(holder.ivInfo, walletList.get(position).getRequestRemark());

            // A tap on the info icon shows the tooltip as a long click would
            holder.ivInfo.setOnClickListener(view -> holder.ivInfo.performLongClick());


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    /**
     * Finds the row views once at creation so binding does not search the view tree again. Only
     * the seven views looked up in the constructor are assigned; the other declared fields stay
     * null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView t28,tvReasonStatus,tvReasonToolTip;
        TextView star;
        ImageView imglike,inMinusPlus,ivInfo;
        ImageView imgsuma;
        TextView tvnormal,t29;
        ConstraintLayout maincpouns;
        ImageView itemimg,imglike2;
        TextView t27,bettnig;

        public MyViewHolder(View itemView) {
            super(itemView);

            t28 = itemView.findViewById(R.id.t28);
            t27 = itemView.findViewById(R.id.t27);
            t29 = itemView.findViewById(R.id.t29);
            tvReasonStatus = itemView.findViewById(R.id.tvReasonStatus);
            tvReasonToolTip = itemView.findViewById(R.id.tvReasonToolTip);
            ivInfo = itemView.findViewById(R.id.ivInfo);
            inMinusPlus = itemView.findViewById(R.id.inMinusPlus);
        }

    }

}
