/*
 * Shows recipe steps in a RecyclerView, one row per step with its text and an image loaded through
 * Glide. It forwards row clicks to an optional listener along with the holder and the position.
 * All rows share one layout and one holder type.
 */
package com.galvaro.eat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvaro.eat.R;
import com.galvaro.eat.model.MenuDetailBean;

import java.util.ArrayList;
import java.util.List;

public class StepsAdapter extends RecyclerView.Adapter {

    //定义Item点击监听
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(RecyclerView.ViewHolder holder, int postion);
    }

    /**
     * The constructor always replaces this empty list with its argument, which may be null, and
     * getItemCount then reports 0.
     */
    private List<MenuDetailBean.ResultBean.DataBean.StepsBean> list = new ArrayList<>();

    public StepsAdapter(Context mContext, List<MenuDetailBean.ResultBean.DataBean.StepsBean> list) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.zf_item, parent,
                false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates Holder.
        final Holder holder1 = (Holder) holder;
        holder1.menu_name.setText(list.get(position).getStep());
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // With a null context no image is requested, and a recycled row keeps its previous
        // picture.
        if (mContext != null) {
            Glide.with(mContext).load(list.get(position).getImg()).apply(options).into(holder1.menu_img);
        }
        // A new listener is set on every bind, replacing the one from the row's earlier use.
        // position is the value captured at this bind, so it can be stale if items move without a
        // rebind.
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
        return list != null ? list.size() : 0;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private ImageView menu_img;
        private TextView menu_name;

        public Holder(View itemView) {
            super(itemView);
            menu_name = itemView.findViewById(R.id.menu_name);
            menu_img = itemView.findViewById(R.id.menu_img);
        }
    }

}
