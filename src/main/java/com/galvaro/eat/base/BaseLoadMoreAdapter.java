/*
 * Subclasses supply the real rows through the abstract methods, and the adapter appends one footer
 * row whose binding starts the next page load. mLoading keeps one request in flight, mNoMore stops
 * requests, and setLoadState clears the first and sets the second after each page.
 */
package com.galvaro.eat.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvaro.eat.R;

/**
 * A list with one more row at its end; once that row shows, OnLoadMoreListener is asked for the
 * next page, until setLoadState says there is none.
 */
public abstract class BaseLoadMoreAdapter extends RecyclerView.Adapter {
    /**
     * Footer view type; getItemType must never return -1, or its rows would get the footer's
     * holder.
     */
    private static final int TYPE_LOAD_MORE = -1;

    protected LayoutInflater mLayoutInflater;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMore;

    public BaseLoadMoreAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    public abstract int getListCount();

    public abstract int getItemType(int position);

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Ends the current load; noMore true when the last page is in.
     */
    public void setLoadState(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        // Redrawing rebinds a footer that is still visible, which at once asks for the next page
        // unless noMore is set.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no footer; for example, 10 items give 11 rows, with position 10 the
        // footer.
        return getListCount() > 0 ? getListCount() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getListCount() ? TYPE_LOAD_MORE : getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The holder is an anonymous subclass because ViewHolder is abstract; load_more_item's
            // root must be a TextView for the cast at bind time.
            return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.load_more_item, parent, false)) {
            };
        }
        return onCreateView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            onBindView(holder, position);
            return;
        }
        ((TextView) holder.itemView).setText(mNoMore ? "没有更多了" : "加载中...");
        // RecyclerView may bind the footer again while a page is loading; mLoading stops a
        // duplicate onLoadMore until setLoadState clears it.
        if (!mNoMore && !mLoading && mOnLoadMoreListener != null) {
            mLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
