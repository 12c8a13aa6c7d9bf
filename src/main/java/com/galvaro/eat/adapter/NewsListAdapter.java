/*
 * Binds a list of news entries to a RecyclerView in three row layouts, chosen per entry by its
 * image count and type, and reports row taps with their touch coordinates. getItemType picks the
 * layout, onCreateView inflates the matching holder, and onBindView fills in the text, loads
 * images through Glide and installs a touch listener. Image URLs containing a fixed marker are not
 * loaded, and a local placeholder is shown instead. The press and release coordinates of a tap are
 * kept in adapter-wide fields that every row shares, and the listener receives both pairs on
 * release. The list passed to the constructor is used directly, so addData also changes the
 * caller's list.
 */
package com.galvaro.eat.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvaro.eat.R;
import com.galvaro.eat.base.BaseLoadMoreAdapter;
import com.galvaro.eat.model.NewsInfo;
import com.galvaro.eat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the hooks of BaseLoadMoreAdapter: onCreateView, onBindView, getListCount and
 * getItemType. mLayoutInflater is not declared in this class, so it is inherited from that base
 * class.
 */
public class NewsListAdapter extends BaseLoadMoreAdapter {

    //定义Item点击监听
    private OnItemClickListener mOnItemClickListener;
    private RequestOptions options;
    private Activity mActivity;

    /**
     * Touch coordinates of the latest gesture on any row, in pixels relative to that row's view.
     * One set of fields serves all rows, so each ACTION_UP reports the press point recorded by the
     * most recent ACTION_DOWN.
     */
    private int upx = 0;
    private int upy = 0;
    private int downX = 0;
    private int downY = 0;
    private List<String> imglist = new ArrayList<>();
    private int width;

    public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    /**
     * Receives the tapped holder, its adapter position as captured at bind time, and the press and
     * release points, so the receiver can compare them.
     */
    public interface OnItemClickListener {
        public void OnItemClick(RecyclerView.ViewHolder holder, int position, int downx, int downy, int upx, int upy);
    }

    /**
     * 适配器数据
     */
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> mNewsInfos;

    /**
     * activity must be non-null here, because its window service is read at once. newsInfos is
     * stored by reference and is never copied.
     */
    public NewsListAdapter(Activity activity, List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> newsInfos) {
        super(activity);
        mNewsInfos = newsInfos;
        options = new RequestOptions();
        mActivity = activity;
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once at construction. Only the large single-image layout
        // uses it, to size its picture.
        width = wm.getDefaultDisplay().getWidth();

        imglist.add("http://static.ws.126.net/cnews/css13/img/end_sports.png");
        imglist.add("http://static.ws.126.net/cnews/css13/img/end_sports.png");
        imglist.add("http://static.ws.126.net/cnews/css13/img/end_tech.png");
        imglist.add("http://p2.ifengimg.com/a/2016/0810/204c433878d5cf9size1_w16_h16.png");
        imglist.add("http://img1.cache.netease.com/cnews/css13/img/end_news.png");
        imglist.add("http://static.ws.126.net/cnews/css13/img/end_news.png");
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {

        // Starts as null, so any viewType other than 0, 1 or 2 returns null.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = mLayoutInflater.inflate(R.layout.news_item1, parent, false);
            holder = new Holder(view);
        } else if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.news_item2, parent, false);
            holder = new Holder2(view);
        } else if (viewType == 2) {
            view = mLayoutInflater.inflate(R.layout.news_item3, parent, false);
            holder = new Holder3(view);
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder viewHolder, final int position) {
        // Layout 0 holds one image with getType() equal to 0. getItemType only chooses it for
        // exactly one URL, so get(0) is in range.
        if (viewHolder instanceof Holder) {
            final Holder holder = (Holder) viewHolder;
            holder.news_name.setText(mNewsInfos.get(position).getSource());
            // Publish dates longer than 16 characters are cut to their first 16. A 19-character
            // value keeps characters 0 to 15, and shorter values are shown whole.
            if (mNewsInfos.get(position).getPubDate().length() > 16) {
                holder.news_time.setText(mNewsInfos.get(position).getPubDate().substring(0, 16));
            } else {
                holder.news_time.setText(mNewsInfos.get(position).getPubDate());
            }
            holder.news_title.setText(mNewsInfos.get(position).getTitle());
            // A fresh options object is built for each bind, with the zwt image as Glide's error
            // image.
            final RequestOptions options = new RequestOptions();
            options.centerCrop().error(R.mipmap.zwt);
            // With no activity nothing is loaded or reset, and the image view keeps whatever it
            // showed before it was recycled.
            if (mActivity != null) {
                if (mNewsInfos.get(position).getImageurls().get(0).getUrl().indexOf("css13") == -1) {
                    Log.i("aaaaaaa", mNewsInfos.get(position).getImageurls().get(0).getUrl());
                    Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(0).getUrl()).apply(options).into(holder.news_img);
                }else{
                    holder.news_img.setImageResource(R.mipmap.zwt);
                }
            }
            // Returning true consumes every event, so the row receives the whole gesture. Only
            // DOWN and UP change state, and the click is reported on UP. position is the value
            // captured at this bind.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            upx = (int) event.getX();
                            upy = (int) event.getY();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.OnItemClick(holder, position, downX, downY, upx, upy);
                            }
                            break;
                    }
                    return true;
                }
            });
        } else if (viewHolder instanceof Holder2) {
            // Each text is set only when it is non-null. A null value leaves the text from this
            // recycled view's previous binding.
            if (mNewsInfos.get(position).getSource() != null) {
                ((Holder2) viewHolder).news_name.setText(mNewsInfos.get(position).getSource());
            }
            if (mNewsInfos.get(position).getPubDate() != null) {
                if (mNewsInfos.get(position).getPubDate().length() > 16) {
                    ((Holder2) viewHolder).news_time.setText(mNewsInfos.get(position).getPubDate().substring(0, 16));
                } else {
                    ((Holder2) viewHolder).news_time.setText(mNewsInfos.get(position).getPubDate());
                }
            }
            if (mNewsInfos.get(position).getTitle() != null) {
                ((Holder2) viewHolder).news_title.setText(mNewsInfos.get(position).getTitle());
            }
            // These options set no error image, unlike the ones for the other two layouts.
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // Type 1 rows come with any image count except one. With none the image strip is
            // hidden, and two images fill the first two slots and clear the third. Any other count
            // reads three entries, so it needs at least three URLs.
            if (mNewsInfos.get(position).getImageurls().size() == 0) {

                ((Holder2) viewHolder).img_layout.setVisibility(View.GONE);

            } else if (mNewsInfos.get(position).getImageurls().size() == 2) {
                ((Holder2) viewHolder).img_layout.setVisibility(View.VISIBLE);
                if (mActivity != null) {
                    // URLs containing "css13" are not loaded; the zwt placeholder is shown instead.
                    if (mNewsInfos.get(position).getImageurls().get(0).getUrl().indexOf("css13") == -1) {
                        Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(0).getUrl()).apply(options).into(((Holder2) viewHolder).news_img1);
                    } else {
                        ((Holder2) viewHolder).news_img1.setImageResource(R.mipmap.zwt);
                    }
                    if (mNewsInfos.get(position).getImageurls().get(1).getUrl().indexOf("css13") == -1) {
                        Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(1).getUrl()).apply(options).into(((Holder2) viewHolder).news_img2);
                    } else {
                        ((Holder2) viewHolder).news_img2.setImageResource(R.mipmap.zwt);
                    }
                    // The third slot is cleared so that a recycled row that earlier showed three
                    // images does not keep the old third picture or receive it later.
                    Glide.with(mActivity).clear(((Holder2) viewHolder).news_img3);
                }
            } else {
                ((Holder2) viewHolder).img_layout.setVisibility(View.VISIBLE);
                if (mActivity != null) {
                    if (mNewsInfos.get(position).getImageurls().get(0).getUrl().indexOf("css13") == -1) {
                        Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(0).getUrl()).apply(options).into(((Holder2) viewHolder).news_img1);
                    } else {
                        ((Holder2) viewHolder).news_img1.setImageResource(R.mipmap.zwt);
                    }
                    if (mNewsInfos.get(position).getImageurls().get(1).getUrl().indexOf("css13") == -1) {
                        Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(1).getUrl()).apply(options).into(((Holder2) viewHolder).news_img2);
                    } else {
                        ((Holder2) viewHolder).news_img2.setImageResource(R.mipmap.zwt);
                    }
                    if (mNewsInfos.get(position).getImageurls().get(2).getUrl().indexOf("css13") == -1) {
                        Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(2).getUrl()).apply(options).into(((Holder2) viewHolder).news_img3);
                    } else {
                        ((Holder2) viewHolder).news_img3.setImageResource(R.mipmap.zwt);
                    }
                }
            }
            // Uses the same gesture handling as the layout 0 row, and reports viewHolder itself.
            viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            upx = (int) event.getX();
                            upy = (int) event.getY();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.OnItemClick(viewHolder, position, downX, downY, upx, upy);
                            }
                            break;
                    }
                    return true;
                }
            });
        } else if (viewHolder instanceof Holder3) {
            // Layout 2 holds one image whose entry has a non-zero getType(), shown as a wide
            // picture.
            final Holder3 holder = (Holder3) viewHolder;
            holder.news_title.setText(mNewsInfos.get(position).getTitle());
            RequestOptions options = new RequestOptions();
            options.centerCrop().error(R.mipmap.zwt);
            if (mActivity != null) {
                if (mNewsInfos.get(position).getImageurls().get(0).getUrl().indexOf("css13") == -1) {
                    // The image is as wide as the screen minus the pixels for 10dp, and its height
                    // is two thirds of that, with the integer division done first. A width of 1080
                    // and 30 px give w = 1050 and a height of 700, while w = 1000 gives 333 * 2 =
                    // 666.
                    int w = width - DensityUtil.dp2px(mActivity,10);
                    ViewGroup.LayoutParams params = holder.news_img.getLayoutParams();
                    params.width = w;
                    params.height = w / 3 * 2;
                    holder.news_img.setLayoutParams(params);
                    options.centerCrop().error(R.mipmap.zwt);
                    Log.i("aaaaaaa", mNewsInfos.get(position).getImageurls().get(0).getUrl());
                    Glide.with(mActivity).load(mNewsInfos.get(position).getImageurls().get(0).getUrl()).apply(options).into(holder.news_img);
                }else{
                    // This branch does not touch the layout params, so a recycled view keeps the
                    // size set by an earlier bind.
                    holder.news_img.setImageResource(R.mipmap.zwt);
                }
            }

            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            upx = (int) event.getX();
                            upy = (int) event.getY();
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.OnItemClick(holder, position, downX, downY, upx, upy);
                            }
                            break;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public int getListCount() {
        // A null list counts as empty.
        return mNewsInfos != null ? mNewsInfos.size() : 0;
    }

    @Override
    public int getItemType(int position) {
        // One image selects layout 0 when getType() is 0 and layout 2 otherwise. Any other count,
        // zero included, selects layout 1. Example: three URLs give 1, and one URL with type 4
        // gives 2.
        return mNewsInfos.get(position).getImageurls().size() == 1 ? (mNewsInfos.get(position).getType() == 0 ? 0 : 2) : 1;
    }

    /**
     * Inserts into the list given to the constructor, so position must lie between 0 and the list
     * size. The notifyDataSetChanged after the insert rebinds every row, which refreshes the
     * positions captured by the touch listeners of rows that moved down.
     */
    public void addData(int position, NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean item) {
        mNewsInfos.add(position, item);
        notifyItemInserted(position);
        notifyDataSetChanged();
    }


    /**
     * Views of layout 0: source, time, title and one image.
     */
    private class Holder extends RecyclerView.ViewHolder {
       private TextView news_name,news_time,news_title;
        private ImageView news_img;

        public Holder(View itemView) {
            super(itemView);
            news_name = itemView.findViewById(R.id.news_name);
            news_img = itemView.findViewById(R.id.news_img);
            news_title = itemView.findViewById(R.id.news_title);
            news_time = itemView.findViewById(R.id.news_time);
        }
    }

    /**
     * Views of layout 1, with three image slots inside img_layout.
     */
    private class Holder2 extends RecyclerView.ViewHolder {
        private TextView news_name, news_time, news_title;
        private ImageView news_img1, news_img2, news_img3;
        private LinearLayout img_layout;

        public Holder2(View itemView) {
            super(itemView);
            news_name = itemView.findViewById(R.id.news_name2);
            news_img1 = itemView.findViewById(R.id.news_img1);
            news_img2 = itemView.findViewById(R.id.news_img2);
            news_img3 = itemView.findViewById(R.id.news_img3);
            news_title = itemView.findViewById(R.id.news_title);
            news_time = itemView.findViewById(R.id.news_time);
            img_layout = itemView.findViewById(R.id.img_layout);
        }
    }

    /**
     * Views of layout 2: the title and one large image that onBindView resizes.
     */
    private class Holder3 extends RecyclerView.ViewHolder {
        private TextView news_title;
        private ImageView news_img;

        public Holder3(View itemView) {
            super(itemView);
            news_title = itemView.findViewById(R.id.news_title);
            news_img = itemView.findViewById(R.id.news_img);
        }
    }
}
