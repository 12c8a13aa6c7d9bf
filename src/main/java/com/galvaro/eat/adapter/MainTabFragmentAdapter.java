package com.galvaro.eat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvaro.eat.fragment.MenuFragment;
import com.galvaro.eat.fragment.NewsFragment;

/**
 * 主页tabFrament管理类
 */
public class MainTabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * 一共有几页
     */
    private int mFragmentCount;
    /**
     * 优惠卷页
     */
    public static final int FRAGMENT_COUPON = 0;
    /**
     * 品牌定制页
     */
    public static final int FRAGMENT_BRAND = 1;

    public MainTabFragmentAdapter(FragmentManager fm, int count) {
        super(fm);
        mFragmentCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // each call builds a new instance.
        return getFragment(position);
    }

    @Override
    public int getCount() {
        // Must not exceed 2: only positions 0 and 1 map to a fragment, and getFragment returns
        // null for any other position.
        return mFragmentCount;
    }

    /**
     * 根据位置获取Fragment
     */
    private Fragment getFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case FRAGMENT_COUPON:
                fragment = new MenuFragment();
                break;
            case FRAGMENT_BRAND:
                fragment = new NewsFragment();
                break;
        }
        return fragment;
    }

}
