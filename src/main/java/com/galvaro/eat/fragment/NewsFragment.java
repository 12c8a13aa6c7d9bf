/*
 * Requests the channel list when the view is created, then on the main thread refills channelList
 * and builds one NewsListFragment per channel in the same order, so page i and channel i's name
 * match. channelList is shared with NewsTabAdapter from the start; the pages are handed over
 * afterwards through UpdateList. An answer without showapi_res_body leaves the pager as it was.
 */
package com.galvaro.eat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvaro.eat.R;
import com.galvaro.eat.adapter.NewsTabAdapter;
import com.galvaro.eat.http.BaseHttpCallback;
import com.galvaro.eat.http.BusinessRequest;
import com.galvaro.eat.model.TabInfo;
import com.galvaro.eat.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * News: loads the channel list and shows one NewsListFragment per channel, titled by its name.
 */
public class NewsFragment extends BackHandleFragment {
    private NewsTabAdapter adapter;
    private List<TabInfo.ShowapiResBodyBean.ChannelListBean> channelList = new ArrayList<>();
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ViewPager news_pager = view.findViewById(R.id.news_pager);
        // Child fragment manager, because the pages live inside this fragment; the adapter starts
        // with no pages until getData answers.
        adapter = new NewsTabAdapter(getChildFragmentManager(), new ArrayList<Fragment>(), channelList);
        news_pager.setAdapter(adapter);
        // Runs on each view creation, so returning to this page requests the channels again.
        getData();
        return view;
    }

    public void getData() {
        BusinessRequest.requestGet("http://route.showapi.com/109-34?showapi_appid=YOUR_SHOWAPI_APPID&showapi_sign=YOUR_SHOWAPI_SIGN", new BaseHttpCallback() {
            @Override
            public void onResponse(String response, String responseMessage) {
                final TabInfo tabInfo = (TabInfo) JsonUtils.jsonToObject(response, TabInfo.class);
                if (tabInfo == null || tabInfo.getShowapi_res_body() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so a repeated load replaces rather than duplicates the
                        // channels.
                        channelList.clear();
                        channelList.addAll(tabInfo.getShowapi_res_body().getChannelList());
                        List<Fragment> fragments = new ArrayList<>();
                        for (TabInfo.ShowapiResBodyBean.ChannelListBean channel : channelList) {
                            // The channel id goes into the page's arguments; the page reads it
                            // back when building its view.
                            fragments.add(NewsListFragment.newInstance(channel.getChannelId()));
                        }
                        adapter.UpdateList(fragments);
                    }
                });
            }

            @Override
            public void onFailure(IOException e, Call call) {
            }
        });
    }
}
