/*
 * Shows income and expense records on two tabs of a pager, with a text view above them showing the
 * total for the selected tab. On create, the pager and its two list fragments are built first,
 * then the sliding tab bar is bound to that pager, and then one request fetches both totals.
 * currentTabIndex is shared by the tab listener and the total callback, so the figure shown always
 * matches the tab that is current when it is written. Switching tabs refreshes the newly shown
 * list.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.MoneyTotalModel;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.fragment.MoneyListFragment;
import com.calnedex.fuzhu.ui.view.NoScrollViewPager;
import com.calnedex.fuzhu.util.CanyouTools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MoneyActivity extends BaseActivity  {

    private NoScrollViewPager mViewPager;
    private List<Fragment> mFragments;
    private SlidingTabLayout mTabLayout;
    private TextView tvTotal;

    /**
     * Page 0 is built with argument 1 and page 1 with argument 2. This order must match mTitles
     * and the position checks in the tab listener.
     */
    private MoneyListFragment incomeFragment;
    private MoneyListFragment expenseFragment;
    private String[] mTitles = {"收入","支出"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager makes its pages anew, so the fields below are the fragments on screen.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        // initViewPager must run before initTabs, because setViewPager binds the tab bar to the
        // pager and its adapter.
        initViewPager();
        initTabs();
        // getTotal is asynchronous. Until it succeeds, total is null and tab switches leave the
        // total text unchanged.
        getTotal();
        setBackButton(true);
        setTitle("收支明细");
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts at 0 to match the first tab shown. It is read by both the tab listener and the
     * getTotal callback.
     */
    private int currentTabIndex;

    private void initTabs() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        mTabLayout.setViewPager(mViewPager, mTitles);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Only an actual change of tab refreshes a list. Choosing the tab that is already
                // current skips the refresh and the text update.
                if (currentTabIndex != position) {
                    if (position == 0) {
                        incomeFragment.onRefresh();
                        // If total has not arrived yet, only the list refreshes. The text is
                        // written later by getTotal, using whichever tab is current then.
                        if(tvTotal != null && total != null){
                            tvTotal.setText("" + CanyouTools.insertComma(total.getTotalIn()));
                        }
                    } else if (position == 1) {
                        expenseFragment.onRefresh();
                        if(tvTotal != null && total != null){
                            tvTotal.setText("" + CanyouTools.insertComma(total.getTotalOut()));
                        }
                    }
                }
                currentTabIndex = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Selects the income tab, which matches currentTabIndex starting at 0.
        mTabLayout.setCurrentTab(0);
    }


    private void initViewPager() {
        mFragments = new ArrayList<>();
        incomeFragment = MoneyListFragment.newInstance(1);
        expenseFragment = MoneyListFragment.newInstance(2);
        mFragments.add(incomeFragment);
        mFragments.add(expenseFragment);
        // The pager is set to NoScroll mode, so pages change through the tab bar or
        // setCurrentItem.
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_tab);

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
        // Starts on page 0, in line with the tab set to 0 in initTabs.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pages come straight from mFragments, which holds two entries, so getCount returns 2.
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



    /**
     * Null until getTotal succeeds. It holds both totals, so switching tabs needs no new request.
     */
    private MoneyTotalModel total;
    /**
     * Data.eto must be set before this screen opens. On success the total is kept and the figure
     * for the selected tab is written.
     */
    private void getTotal() {
        CanYouAPI.incomeTotal(Data.eto.getId(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Result<MoneyTotalModel> model = null;
                try {
                    model = JSON.parseObject(responseString, new TypeReference<Result<MoneyTotalModel>>() {
                    });
                } catch (JSONException e) {
                    AlertToast("网络数据异常:(", 3);
                    return;
                }
                if (model == null) {
                    AlertToast("服务异常:(", 3);
                    return;
                }
                if (model.getStatus() == 0) {

                    total = model.getData();
                    // The figure is chosen by the current tab at reply time. For example, if the
                    // user moved to expense before the reply came, currentTabIndex is 1 and
                    // getTotalOut is shown.
                    tvTotal.setText("" + CanyouTools.insertComma(currentTabIndex == 0 ? total.getTotalIn() : total.getTotalOut()));

                } else if (model.getStatus() == 500) {
                    AlertToast("error 500" + model.getMsg(), 3);
                } else {
                    AlertToast(model.getMsg(), 4);
                }
            }


        });
    }


}
