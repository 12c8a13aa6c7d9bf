/*
 * Loads a channel's news a page at a time into list and feeds BaseLoadMoreAdapter's footer-driven
 * paging: the footer asks for page + 1, and each answer records the server's current page, appends
 * its items and tells the adapter whether the last page is in. list and page live on the fragment,
 * so a rebuilt view keeps what was loaded and only an empty list triggers the first request.
 */
package com.galvaro.eat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvaro.eat.R;
import com.galvaro.eat.adapter.NewsListAdapter;
import com.galvaro.eat.base.BaseLoadMoreAdapter;
import com.galvaro.eat.http.BaseHttpCallback;
import com.galvaro.eat.http.BusinessRequest;
import com.galvaro.eat.model.NewsInfo;
import com.galvaro.eat.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One news channel's feed, a page at a time; a tap opens the item's link.
 */
public class NewsListFragment extends Fragment {
    private String channelId;
    /**
     * The last page the server reported, starting at 1; only the main-thread runnable below writes
     * it.
     */
    private int page = 1;
    private NewsListAdapter adapter;
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> list = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Use this rather than the constructor: onCreateView reads channelId from the arguments it
     * sets.
     */
    public static NewsListFragment newInstance(String channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelId = getArguments().getString("channelId");
        RecyclerView news_list = (RecyclerView) inflater.inflate(R.layout.fragment_news_list, container, false);
        adapter = new NewsListAdapter(getActivity(), list);
        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.ViewHolder holder, int position, int downx, int downy, int upx, int upy) {
                // The item's link opens in whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getLink())));
            }
        });
        adapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(page + 1);
            }
        });
        news_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        news_list.setAdapter(adapter);
        // Skipped when the fragment kept its items from an earlier view.
        if (list.isEmpty()) {
            getData(1);
        }
        return news_list;
    }

    public void getData(int pageNum) {
        // pageNum is 1 for the first load and page + 1 afterwards.
        BusinessRequest.requestGet("http://route.showapi.com/109-35?showapi_appid=YOUR_SHOWAPI_APPID&showapi_sign=YOUR_SHOWAPI_SIGN&channelId=" + channelId + "&page=" + pageNum, new BaseHttpCallback() {
            @Override
            public void onResponse(String response, String responseMessage) {
                final NewsInfo newsInfo = (NewsInfo) JsonUtils.jsonToObject(response, NewsInfo.class);
                if (newsInfo == null || newsInfo.getShowapi_res_body() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NewsInfo.ShowapiResBodyBean.PagebeanBean pagebean = newsInfo.getShowapi_res_body().getPagebean();
                        // The page is taken from the answer, not from pageNum, so the next load
                        // follows the server's count.
                        page = pagebean.getCurrentPage();
                        list.addAll(pagebean.getContentlist());
                        // For example, with allPages 3: after page 3 arrives, 3 >= 3 and the
                        // footer stops loading; after page 2 it asks again. This call also redraws
                        // the appended items.
                        adapter.setLoadState(page >= pagebean.getAllPages());
                    }
                });
            }

            @Override
            public void onFailure(IOException e, Call call) {
            }
        });
    }
}
