/*
 * Shows three lists of records as pages of a ViewPager, one per title in mTitles, with a
 * SlidingTabLayout bound to the pager as the tab bar. Each page is a TixianListFragment made with
 * type 1, 2 or 3. The three are kept both in named fields and in mFragments, which MyPagerAdapter
 * serves by position. initViewPager must run before initTabs because the tab bar binds to
 * mViewPager. Moving to a different tab calls that page's onRefresh, while reselecting the current
 * one does nothing.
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
import com.calnedex.fuzhu.model.MoneyTotalModel;
import com.calnedex.fuzhu.ui.fragment.TixianListFragment;
import com.calnedex.fuzhu.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TixianListActivity extends BaseActivity {
    private String[] mTitles = {"申请提现", "提现成功", "驳回提现"};
    private NoScrollViewPager mViewPager;
    private List<Fragment> mFragments;
    private TixianListFragment tixianFragment;
    private TixianListFragment tixianSucceedFragment;
    private TixianListFragment tixianFailedFragment;
    private SlidingTabLayout mTabLayout;
    private MoneyTotalModel total;
    /**
     * Starts at 0, which matches the first page, so a select event for tab 0 at start-up does not
     * refresh it.
     */
    private int currentTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager makes its pages anew, so the fields below are the fragments on screen.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_list);
        // Order matters: initTabs binds the tab bar to mViewPager and calls the fragment fields,
        // so both must exist first.
        initViewPager();
        initTabs();
        setBackButton(true);
        setTitle("提现记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTabs() {
        mTabLayout = findViewById(R.id.tab);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Refreshes only on a real change. Going from tab 0 to tab 2 refreshes
                // tixianFailedFragment, and selecting 2 again refreshes nothing.
                if (currentTabIndex != position) {
                    if (position == 0) {
                        tixianFragment.onRefresh();
                    } else if (position == 1) {
                        tixianSucceedFragment.onRefresh();
                    } else {
                        tixianFailedFragment.onRefresh();
                    }
                }
                // Kept up to date even when unchanged, so the next comparison is against the tab
                // now shown.
                currentTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTabLayout.setCurrentTab(0);
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        // The list order 1, 2, 3 must match mTitles, since tab position and page position are the
        // same index.
        tixianFragment = TixianListFragment.newInstance(1);
        tixianSucceedFragment = TixianListFragment.newInstance(2);
        tixianFailedFragment = TixianListFragment.newInstance(3);
        mFragments.add(tixianFragment);
        mFragments.add(tixianSucceedFragment);
        mFragments.add(tixianFailedFragment);

        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_tab);
        // Built with setNoScroll(true), so tab selection is what changes pages here.
        mViewPager.setNoScroll(true);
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
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves the fragments held in mFragments by position, so getCount is 3 and getItem(0) is
     * tixianFragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
