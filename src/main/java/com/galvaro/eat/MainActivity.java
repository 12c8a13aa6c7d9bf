/*
 * Builds the app's main screen: a ViewPager whose page count depends on how long ago the app was
 * first launched, paired with a tab bar kept in step with it. initView reads the stored
 * first-launch time, picks either one page with the tab bar hidden or two pages with it shown,
 * adds one tab per page and cross-wires the tab and page listeners. Back presses go first to the
 * fragment last reported through onSelectedFragment, then to the fragment back stack, then to the
 * default handling.
 */
package com.galvaro.eat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.galvaro.eat.adapter.MainTabFragmentAdapter;
import com.galvaro.eat.base.BaseActivity;
import com.galvaro.eat.fragment.BackHandleFragment;
import com.galvaro.eat.fragment.BackHandleInterface;
import com.galvaro.eat.util.PermissionListener;
import com.galvaro.eat.utils.UserUtis;
import com.galvaro.eat.view.FragmentTabHost;

import java.util.List;

public class MainActivity extends BaseActivity implements BackHandleInterface {

    private FragmentTabHost mTabHost;
    private ViewPager mViewPager;
    /**
     * Fragment reported by onSelectedFragment; onBackPressed gives it the first chance to consume
     * a back press.
     */
    private BackHandleFragment backHandleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.main_container);
        mTabHost = findViewById(R.id.tabhost);
        initView();
    }

    public void initView() {
        String time = UserUtis.getTime();
        MainTabFragmentAdapter adapter;
        long firstLaunchTime = Long.parseLong(time);
        // Whole days since the first launch
        long cha = (System.currentTimeMillis() - firstLaunchTime) / (1000 * 60 * 60 * 24);

        if (time.equals("")) {
            mTabHost.setVisibility(View.GONE);
            adapter = new MainTabFragmentAdapter(getSupportFragmentManager(), 1);
        } else {
            // cha is truncated by integer division, so 3.9 days since the first launch gives 3 and
            // keeps the single-page layout; the second page and the tab bar appear from the fourth
            // full day.
            if (cha < 4) {
                mTabHost.setVisibility(View.GONE);
                adapter = new MainTabFragmentAdapter(getSupportFragmentManager(), 1);
            } else {
                mTabHost.setVisibility(View.VISIBLE);
                adapter = new MainTabFragmentAdapter(getSupportFragmentManager(), 2);
            }
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_container);
        // Each tab is added with plain Fragment.class as its content, an indicator from getTabView
        // and the page index as its tag, one tab per adapter page.
        for (int i = 0; i < adapter.getCount(); i++) {
            mTabHost.addTab(mTabHost.newTabSpec(String.valueOf(i)).setIndicator(getTabView(i)), Fragment.class, null);
        }
        mTabHost.setOnTabChangedListener(mOnTabChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setCurrentItem(0);
        requestPermission();
    }

    /**
     * Inflates a tab indicator; index 0 and 1 get their own selector icon and label, and any other
     * index keeps the layout's defaults.
     */
    private View getTabView(int index) {
        View view = getLayoutInflater().inflate(R.layout.main_tab_item, null);
        TextView tabName = view.findViewById(R.id.tab_name);
        ImageView tabIcon = view.findViewById(R.id.tab_icon);
        switch (index) {
            case 0:
                tabIcon.setImageResource(R.drawable.main_tab_brand_selector);
                tabName.setText("菜谱");
                break;
            case 1:
                tabIcon.setImageResource(R.drawable.main_tab_coupon_selector);
                tabName.setText("头条");
                break;
        }
        return view;
    }

    /**
     * The tab and pager listeners mirror each other: a tab change moves the pager to the same
     * index and a page selection selects the matching tab, so either control can drive the other.
     */
    private TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mTabHost.getCurrentTab());
            }
        }
    };

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            if (mTabHost != null) {
                mTabHost.setCurrentTab(i);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };


    @Override
    public void onSelectedFragment(BackHandleFragment backHandleFragment) {
        this.backHandleFragment = backHandleFragment;

    }

    private void requestPermission() {
        requestRunTimePermission(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onGranted(List<String> grantedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press the fragment consumes stops here; otherwise a non-empty back stack is
        // popped, and the activity's default handling runs only when the stack is empty.
        if (backHandleFragment == null || !backHandleFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}
