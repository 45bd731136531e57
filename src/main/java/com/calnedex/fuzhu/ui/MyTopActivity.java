/*
 * Shows a ranking screen with three tabs, each backed by a fragment that initViewPager builds once
 * and keeps in mFragments for the pager adapter. initViewPager must run before initTabs, because
 * the tab strip is bound to the pager and its titles. Switching to a different tab calls onRefresh
 * on that tab's fragment. currentTabIndex remembers the last selected position, so selecting the
 * same tab again does not reload it.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.ui.fragment.PowerTopFragment;
import com.calnedex.fuzhu.ui.fragment.ShareTopFragment;
import com.calnedex.fuzhu.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class MyTopActivity extends BaseActivity {

    /**
     * The order must match the order in which initViewPager adds the fragments, because the tab
     * strip pairs titles with pager pages by index.
     */
    private String[] mTitles = {"上周排行", "上月排行", "扫码排行"};
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private List<Fragment> mFragments;

    private ShareTopFragment weekFragment;
    private ShareTopFragment mouthFragment;
    private PowerTopFragment powerTopFragment;
    /**
     * Defaults to 0, the page shown first. Each new tab position is compared against it to decide
     * whether a refresh is needed.
     */
    private int currentTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager makes its pages anew, so the fields below are the fragments on screen.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_top);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initUI() {
        setBackButton(true);
        setTitle("排行榜");
        // The pager needs its adapter before initTabs binds the tab strip to it, so this order is
        // required.
        initViewPager();
        initTabs();
    }

    /**
     * 设置tabLayout
     * 及标题
     */
    private void initTabs() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_top);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Refresh happens only on an actual change: going from tab 0 to tab 2 calls
                // powerTopFragment.onRefresh, while tapping tab 2 again leaves it as it is.
                if (currentTabIndex != position) {
                    if (position == 0) {  // 上周排行
                        weekFragment.onRefresh();
                    } else if (position == 1) {  // 上月排行
                        mouthFragment.onRefresh();
                    } else if (position == 2) {  // 扫码排行
                        powerTopFragment.onRefresh();
                    }
                }
                // Updated after the check, so the next selection is compared against this one.
                currentTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        // The two ranking tabs share ShareTopFragment and differ only in the value passed to
        // newInstance.
        weekFragment = ShareTopFragment.newInstance(2);
        mouthFragment = ShareTopFragment.newInstance(3);
        powerTopFragment = PowerTopFragment.newInstance();
        mFragments.add(weekFragment);
        mFragments.add(mouthFragment);
        mFragments.add(powerTopFragment);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_tab_top);
        mViewPager.setNoScroll(true);
        // getItem hands back the instances held in the fields, so the onRefresh calls in the tab
        // listener reach the same fragment objects the pager displays.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //初始下当前展示的页面
        mViewPager.setCurrentItem(0);
    }

    // ViewPager 的适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three, one per title in mTitles.
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
