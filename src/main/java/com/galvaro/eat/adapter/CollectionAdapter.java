/*
 * Shows the user's saved menu entries (MenuScBean) as sc_item rows with a name, a title line and a
 * center-cropped image loaded by Glide. The adapter holds the caller's own list object, not a
 * copy, so changes made here are seen by the caller too. Each row's button removes its entry from
 * that shared list, writes the whole remaining list back through SaveArrayListUtil under the key
 * "menulist", then refreshes every row. Tapping the row itself only forwards the holder and
 * position to an optional listener.
 */
package com.galvaro.eat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvaro.eat.R;
import com.galvaro.eat.model.MenuScBean;
import com.galvaro.eat.utils.SaveArrayListUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends  RecyclerView.Adapter {

    /**
     * The empty default list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as zero rows.
     */
    private List<MenuScBean> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CollectionAdapter(Context context, List<MenuScBean> list) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.list = list;
            this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to attach the row.
        View itemView = mLayoutInflater.inflate(R.layout.sc_item,parent,false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Holder rHolder = (Holder) holder;

        rHolder.menu_name.setText(list.get(position).getName());
        rHolder.menu_tags.setText(list.get(position).getTitle());

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();

        // With no context the image load is skipped and only the two texts are bound.
        if(mContext!=null){
            Glide.with(mContext)
                    .load(list.get(position).getImg())
                    .apply(requestOptions)
                    .into(rHolder.menu_img);
        }

        // Remove the item from the saved collection and persist the new list
        rHolder.sc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the index this row was bound with. For example, with three saved
                // entries, tapping the button on row 1 leaves two entries, and those two are what
                // get persisted.
                list.remove(position);
                SaveArrayListUtil myArray=new SaveArrayListUtil(mContext,"menulist");
                myArray.setDataList("menulist", list);

                // A full rebind is needed rather than just a row removal, so that every row's
                // listeners capture their new index after the shift.
                notifyDataSetChanged();
            }
        });

        // The listener is set again on every bind because a recycled holder must report its
        // current position, not the one from its previous use.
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
        // A null list yields zero rows instead of a NullPointerException.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding only sets their content.
     */
    private class Holder extends RecyclerView.ViewHolder {

        private TextView menu_name,menu_tags;
        private ImageView menu_img;
        private Button sc_btn;

        public Holder(View itemView) {
            super(itemView);

            this.menu_name = itemView.findViewById(R.id.menu_name);
            this.menu_img = itemView.findViewById(R.id.menu_img);
            this.menu_tags=itemView.findViewById(R.id.menu_tags);
            this.sc_btn=itemView.findViewById(R.id.sc_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}
