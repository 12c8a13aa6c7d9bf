/*
 * Supplies the fragments of the main screen's tab pager. Position 0 creates a MenuFragment and
 * position 1 a NewsFragment. The page count is whatever the caller passes in.
 */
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
     * 菜谱页
     */
    public static final int FRAGMENT_MENU = 0;
    /**
     * 头条页
     */
    public static final int FRAGMENT_NEWS = 1;

    public MainTabFragmentAdapter(FragmentManager fm, int count) {
        super(fm);
        // The count is not checked against the two known pages. Any position other than 0 or 1
        // that the pager asks for gets null from getFragment.
        mFragmentCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return mFragmentCount;
    }

    /**
     * 根据位置获取Fragment
     */
    private Fragment getFragment(int position) {
        Fragment fragment = null;
        // Each call builds a new fragment instance. FragmentPagerAdapter only calls getItem when
        // it has no fragment stored for that position yet.
        switch (position) {
            case FRAGMENT_MENU:
                fragment = new MenuFragment();
                break;
            case FRAGMENT_NEWS:
                fragment = new NewsFragment();
                break;
        }
        return fragment;
    }

}
