// Stand-in for FlycoTabLayout's CommonTabLayout: a row of icon-and-title tabs with message badges.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout mTabs;
    private ArrayList<CustomTabEntity> mTabData;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    /**
     * The attributes reach only FrameLayout. The library reads its own layout attributes here,
     * such as text colors, icon size and indicator, while this stub fixes colors at 0xff333333 and
     * 0xff999999 and draws no indicator.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        mTabData = tabData;
        mTabs.removeAllViews();
        for (int i = 0; i < tabData.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabData.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(10);
            msg.setGravity(Gravity.CENTER);
            msg.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(dp(8));
            msg.setBackground(dot);
            msg.setVisibility(GONE);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = dp(24);
            tab.addView(msg, lp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is called without a null check, so tapping a tab before
                    // setOnTabSelectListener throws. The library skips the call when no listener
                    // is set.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        mListener.onTabSelect(position);
                    } else {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabData.size(); i++) {
            TextView title = (TextView) ((ViewGroup) mTabs.getChildAt(i)).getChildAt(0);
            CustomTabEntity entity = mTabData.get(i);
            title.setCompoundDrawablesWithIntrinsicBounds(0, i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
            title.setTextColor(i == currentTab ? 0xff333333 : 0xff999999);
        }
    }

    /** Shows num on the tab's badge, or a plain dot when num is 0 or less. */
    public void showMsg(int position, int num) {
        TextView msg = msgView(position);
        msg.setText(num > 99 ? "99+" : num > 0 ? String.valueOf(num) : "");
        ViewGroup.LayoutParams lp = msg.getLayoutParams();
        lp.width = num > 0 ? LayoutParams.WRAP_CONTENT : dp(8);
        lp.height = dp(num > 0 ? 16 : 8);
        msg.setMinWidth(num > 0 ? dp(16) : 0);
        msg.setLayoutParams(lp);
        msg.setVisibility(VISIBLE);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msgView(position);
        msg.setTranslationX(dp(leftPadding));
        msg.setTranslationY(-dp(bottomPadding));
    }

    private TextView msgView(int position) {
        return (TextView) ((ViewGroup) mTabs.getChildAt(position)).getChildAt(1);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
