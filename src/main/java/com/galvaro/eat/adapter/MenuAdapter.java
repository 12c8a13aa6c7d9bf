/*
 * Shows recipe search results (MenuBean.ResultBean.DataBean) as menu_item rows. Each row shows a
 * title, a tags line and a center-cropped cover image loaded with Glide. Tapping a row forwards
 * its holder and position to an optional listener. The adapter keeps the caller's list reference
 * rather than copying it, so the caller must call notify methods itself after changing that list.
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
import com.galvaro.eat.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends  RecyclerView.Adapter {

    private List<MenuBean.ResultBean.DataBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MenuAdapter(Context context, List<MenuBean.ResultBean.DataBean> list) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.list = list;
            this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.menu_item,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Holder rHolder = (Holder) holder;
        // The item's title goes into menu_name and its tags string into menu_title.
        rHolder.menu_name.setText(list.get(position).getTitle());
        rHolder.menu_title.setText(list.get(position).getTags());
        RequestOptions requestOptions = new RequestOptions();
        // Center-crop scales the image to fill the ImageView and trims whatever overflows, rather
        // than letterboxing it.
        requestOptions.centerCrop();

        // Show the first album image as the cover
        if(mContext!=null){
            // Each item must have at least one album entry, because get(0) on an empty albums list
            // throws IndexOutOfBoundsException.
            Glide.with(mContext)
                    .load(list.get(position).getAlbums().get(0))
                    .apply(requestOptions)
                    .into(rHolder.menu_img);
        }

        // Set on every bind so a recycled holder reports the position of the item it now shows.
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
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private TextView menu_name,menu_title;
        private ImageView menu_img;

        public Holder(View itemView) {
            super(itemView);

            // The child views are found once here and reused across rebinds.
            this.menu_img = itemView.findViewById(R.id.menu_img);
            this.menu_name=itemView.findViewById(R.id.menu_name);
            this.menu_title=itemView.findViewById(R.id.menu_title);
        }
    }

    /**
     * Gives callers the raw holder and adapter position, so they can look up the matching DataBean
     * in their own copy of the list.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);

    }
}
