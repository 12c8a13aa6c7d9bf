/*
 * Pager adapter that shows one fragment per news channel and titles each tab with the channel name
 * at the same index, so the fragment list and the channel list must stay aligned.
 */
package com.galvaro.eat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvaro.eat.model.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<TabInfo.ShowapiResBodyBean.ChannelListBean> mChannelList;
    private Boolean updateData;

    public NewsTabAdapter(FragmentManager fm, List<Fragment> fragments, List<TabInfo.ShowapiResBodyBean.ChannelListBean> channelList) {
        super(fm);
        this.fragments = fragments;
        this.mChannelList = channelList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Copies the argument before clearing, so that passing this adapter's own list does not empty
     * it. Without the copy, clear() would leave addAll nothing to add.
     */
    public void UpdateList(List<Fragment> fragments) {
        List<Fragment> newFragments = new ArrayList<>(fragments);
        this.fragments.clear();
        this.fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return mChannelList.get(position).getName();
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged, so
     * UpdateList shows the new fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
