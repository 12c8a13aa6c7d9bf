/*
 * Lists ingredient strings as pl_item rows. Each entry is split on commas into a name column and
 * an amount column, and the divider is hidden on the final row. Row taps are passed to an optional
 * listener along with the holder and position.
 */
package com.galvaro.eat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvaro.eat.R;

import java.util.ArrayList;
import java.util.List;

public class IngredientsAdapter extends  RecyclerView.Adapter {

    private List<String> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public IngredientsAdapter(Context context, List<String> list) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.list = list;
            this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.pl_item,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each entry is "name,amount"
        String[] plStr=list.get(position).split(",");

        final Holder rHolder = (Holder) holder;

        // plStr[0] fills the name and plStr[1] the amount, so "salt,5g" shows salt and 5g. An
        // entry must contain a comma, since one without a comma has no second element and fails
        // here. Any text after a second comma is not shown.
        rHolder.pl_name.setText(plStr[0]);
        rHolder.pl_num.setText(plStr[1]);

        // Hide the divider below the last row
        if(position == list.size()-1){
            // For example, with four entries only position 3 hides its divider.
            rHolder.v1.setVisibility(View.GONE);
        } else {
            // The explicit VISIBLE is needed because holders are recycled: a holder that once hid
            // its divider as the last row may later be bound to a middle row.
            rHolder.v1.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return list != null ? list.size() : 0;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private TextView pl_name,pl_num;
        private View v1;

        public Holder(View itemView) {
            super(itemView);

            this.pl_name = itemView.findViewById(R.id.pl_name);
            this.pl_num=itemView.findViewById(R.id.pl_num);
            this.v1=itemView.findViewById(R.id.v1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
