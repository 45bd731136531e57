/*
 * Hosts the four-tab main screen, where a tab bar and a pager that share one position each show
 * one of four fragments. It also handles profile photo uploads and QR code results. On start it
 * builds the tabs, then the pager, then requests a notice list and shows the first notice in a
 * dialog. A picked image flows through uploadFile, then updateHead, then getMyUser, which replaces
 * Data.eto, refreshes the mine fragment and stores or clears the saved user. The fragment fields
 * are static and are assigned in initViewPager, so the methods that use them need initViewPager to
 * have run first.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.bugly.Bugly;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.calnedex.fuzhu.Config;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.CanYouPage;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.model.EtoModel;
import com.calnedex.fuzhu.model.ImagePathPara;
import com.calnedex.fuzhu.model.Result;
import com.calnedex.fuzhu.model.TabEntity;
import com.calnedex.fuzhu.model.Tutoral;
import com.calnedex.fuzhu.network.CanYouAPI;
import com.calnedex.fuzhu.ui.fragment.ActivityFragment;
import com.calnedex.fuzhu.ui.fragment.HomeFragment;
import com.calnedex.fuzhu.ui.fragment.MineFragment;
import com.calnedex.fuzhu.ui.fragment.OrderFragment;
import com.calnedex.fuzhu.ui.view.BottomMenuLine;
import com.calnedex.fuzhu.ui.view.NoScrollViewPager;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.ImageUtil;
import com.calnedex.fuzhu.util.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private CommonTabLayout mTabLayout;

    private NoScrollViewPager mViewPager;

    private List<Fragment> mFragments;
    /**
     * These are static, so each new MainActivity replaces them with its own fragments, and
     * refreshFragment and getMyUser always reach the ones made most recently.
     */
    private static HomeFragment homeFragment;
    private static ActivityFragment activityFragment;
    private static OrderFragment orderFragment;
    private static MineFragment mineFragment;

    private Context mContext;

    private String bank = "";
    /**
     * Set only from a successful upload in uploadFile: portri holds the uploaded file path and is
     * then sent to updateHead, and showUrl holds the matching display URL.
     */
    private String portri = "";
    private String showUrl = "";

    int selectedColor;


    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The pager makes its pages anew, so the fields below are the fragments on screen.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window slides up to keep the focused field above the soft keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);
        setTitle("");
        initUI();
    }

    public void selectTab(int postion) {
        mViewPager.setCurrentItem(postion);
        mTabLayout.setCurrentTab(postion);
    }

    private void initUI() {
        // mContext must be set before initTabs, because BottomMenuLine is built from it.
        mContext = this;
        initTabs();
        initViewPager();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Starts the notice request as soon as the UI exists; if the list is not empty, its first
        // entry appears as a dialog over the first tab.
        getList();
    }


    /**
     * id is a tab index and val the number its badge shows. The margin call always targets tab 1,
     * whichever id was passed.
     */
    public void setDot(int id, int val) {
        if (null != mTabLayout) {
            mTabLayout.showMsg(id, val);
            mTabLayout.setMsgMargin(1, 0, 6);

        }
    }

    private int currentIndex = 0;
    private int oldIndex = 1;

    private BottomMenuLine bottomMenuLine;

    private void initTabs() {
        bottomMenuLine = new BottomMenuLine(mContext);
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab);

        selectedColor = getResources().getColor(R.color.colorPrimary);

        // The titles and both icon arrays must have the same length (four here), or the loop
        // throws or leaves tabs out.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        // The BottomMenuLine view is added as a child of the tab layout, after the tab data is
        // set.
        mTabLayout.addView(bottomMenuLine);


        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // currentIndex and oldIndex both take the new position. The pager is moved to it,
                // that page is refreshed, and the user is reloaded, so Data.eto must be non-null
                // before any tab is tapped.
                currentIndex = position;
                oldIndex = position;
                mViewPager.setCurrentItem(position);

                refreshFragment(position);
                getUser(Data.eto.getId());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * The index order (home 0, order 1, activity 2, mine 3) must match the order of mFragments and
     * the cases in refreshFragment. Tapping tab 2, for example, shows activityFragment and calls
     * its onResume.
     */
    private String[] mTitles = {"首页", "订单", "活动", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_home, R.drawable.icon_order,  R.drawable.ic_activity,
            R.drawable.icon_mine};
    private int[] mIconSelectIds = {
            R.drawable.icon_home_selected, R.drawable.icon_order_selected,R.drawable.ic_activity_selected,
            R.drawable.icon_mine_selected};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void initViewPager() {
        mFragments = new ArrayList<>();
        homeFragment = HomeFragment.newInstance();
        activityFragment = ActivityFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // The add order sets the page index: order is page 1 and activity is page 2, even though
        // activityFragment is created before orderFragment.
        mFragments.add(homeFragment);
        mFragments.add(orderFragment);
        mFragments.add(activityFragment);
        mFragments.add(mineFragment);

        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every page other than the current one alive. All
        // four fragments stay attached, so the static references stay valid while the pager shows
        // them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setNoScroll(true);

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with the pager when the page is changed from code, as
                // selectTab and the tab listener do.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Serves pages straight from mFragments, so that list must be filled before setAdapter is
     * called, which initViewPager does.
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
     * Each page has its own refresh entry point: Refresh, onRefresh or onResume. Indices outside 0
     * to 3 do nothing.
     */
    private void refreshFragment(int index) {
        switch (index) {
            case 0:
                homeFragment.Refresh();
                break;
            case 1:
                orderFragment.onRefresh();
                break;
            case 2:
                activityFragment.onResume();
                break;
            case 3:
                mineFragment.onResume();
                break;
        }

    }

    /**
     * The HUD opens in onStart and closes in onFinish. Only a status 0 reply with a non-empty file
     * path goes on to updateHead. Other statuses show the server message, and parse errors or a
     * null model show a dialog.
     */
    public void uploadFile(String path) {
        try {
            CanYouAPI.upLoadFile(context,path, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    CanYouLog.e(responseString);
                    // Closes the HUD here as well as in onFinish, so the failure toast is not
                    // shown behind the progress view.
                    closeHUD();
                    AlertToast(R.string.loading_error, 3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.e("update=================", responseString);
                    Result<ImagePathPara> model = null;
                    try {
                        model = JSON.parseObject(responseString, new TypeReference<Result<ImagePathPara>>() {
                        });
                    } catch (JSONException e) {
                        AlertDialog("网络数据异常:(");
                        return;
                    }
                    if (model == null) {
                        AlertDialog("服务异常:(");
                        return;
                    }
                    // On status 0, getData is assumed non-null. An empty file path ends the chain
                    // without a message.
                    if (model.getStatus() == 0) {
                        String path = model.getData().getFilePath();
                        if (!TextUtils.isEmpty(path)) {
                            portri = path;
                            showUrl = model.getData().getShowUrl();
                            // Starts the second request of the chain, which links the uploaded
                            // path to the current user's id.
                            updateHead(Data.eto.getId(), portri);
                        }
                    } else if (model.getStatus() == 500) {
                        AlertToast("error 500" + model.getMsg(), 3);
                    } else {
                        AlertDialog(model.getMsg());
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    showHUD("正在上传");

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeHUD();
                }
            });
        } catch (Exception e) {
            CanYouLog.e(e.toString());
        }

    }

    /**
     * Shows a confirm dialog with the notice title and summary, using the one-button layout. The
     * confirm listener does nothing and there is no cancel listener, so the dialog only informs.
     */
    public void kefu(Tutoral model) {
        new XPopup.Builder(context)
                .asConfirm(model.getTitle(), model.getSummary(), "", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        }, null, false).bindLayout(R.layout.dialog_notice_onebuttom).show();
    }


    /**
     * path is the uploaded file path. On status 0 the user is loaded again so that Data.eto and
     * the mine tab pick up the new avatar.
     */
    private void updateHead(int id, String path) {

        // A failed request is only logged, so the user sees no error for this step.
        CanYouAPI.portrait(id, path, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                CanYouLog.e(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("uphead=================", responseString);
                Result<EtoModel> model = null;
                try {
                    model = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }

                if (model == null) {
                    AlertDialog("服务异常:(");
                    return;
                }

                if (model.getStatus() == 0) {
                    getMyUser(Data.eto.getId());
                } else if (model.getStatus() == 500) {
                    AlertToast("error 500" + model.getMsg(), 3);
                }
                // Runs for every parsed reply, including status 0, so a status 500 reply shows two
                // toasts in a row.
                AlertToast(model.getMsg(), 4);

            }
        });
    }

    /**
     * A uid of zero or below returns at once without sending any request.
     */
    protected void getMyUser(int uid) {
        if (uid <= 0) {
            return;
        }
        CanYouAPI.getUser(uid, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                AlertToast(R.string.loading_error, 3);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The cached picked image is cleared on every successful reply, before parsing,
                // even if the status later turns out to be an error.
                Data.imageItem = null;
                Result<EtoModel> model = null;
                try {
                    model = JSON.parseObject(responseString, new TypeReference<Result<EtoModel>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (model == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                if (model.getStatus() == 0) {

                    Data.eto = model.getData();
                    // loginUI is posted to the UI thread so the mine fragment redraws from the new
                    // Data.eto.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mineFragment.loginUI();
                        }
                    });
                    // Data.remember decides persistence. When it is true, both the id and the
                    // whole user as JSON are stored. When it is false, both keys are removed, so a
                    // later start finds no saved user.
                    if (Data.remember) {
                        SPUtils.put(context, "userid", userId);
                        SPUtils.put(context, "user", JSON.toJSONString(Data.eto));
                    } else {
                        SPUtils.remove(context, "user");
                        SPUtils.remove(context, "userid");
                    }

                } else if (model.getStatus() == 500) {
                    AlertToast("error 500" + model.getMsg(), 3);
                } else {
                    // A non-zero, non-500 status clears Data.isRefreshedUser.
                    Data.isRefreshedUser = false;
                    AlertToast(model.getMsg(), 3);
                }

            }
        });
    }

    private void getList() {
        // Fetches notices for argument 1. A failure is only logged, so startup goes on silently.
        CanYouAPI.noticeList(1, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                CanYouLog.e(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("OrderL=================", responseString);
                Result<CanYouPage<Tutoral>> model = null;
                try {
                    model = JSON.parseObject(responseString, new TypeReference<Result<CanYouPage<Tutoral>>>() {
                    });
                } catch (JSONException e) {
                    AlertDialog("网络数据异常:(");
                    return;
                }
                if (model == null) {
                    AlertDialog("服务异常:(");
                    return;
                }
                if (model.getStatus() == 0) {
                    // Both a null list and an empty list skip the dialog. Only index 0 is shown,
                    // even if more notices came back.
                    if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                        kefu(model.getData().getList().get(0));
                    }

                } else if (model.getStatus() == 500) {
                    AlertToast("error 500" + model.getMsg(), 3);
                } else {
                    AlertToast(model.getMsg(), 3);
                }
            }
        });
    }


    public static final int IMAGE_PICKER = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker branch checks only resultCode, not requestCode. The QR branches below are
        // separate ifs, so one result can match more than one of them.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first picked image is used. It is cached in Data.imageItem until
                // getMyUser clears it after the upload chain.
                Data.imageItem = images.get(0);
                uploadFile(images.get(0).path);
            } else {
                Toast.makeText(context, this.getString(R.string.loading_null), Toast.LENGTH_SHORT).show();
            }
        }
        // result of the QR code scanner
        if (requestCode == Config.REQUEST_CODE_QRCODE && data != null) {
            // A QR result with no extras bundle is dropped without a message.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (result.startsWith("http://weixin.qq.com/q/")) {
                    // WeChat codes are ignored here
                } else if (result.contains(Config.QR_URL)) {
                    AlertDialog("请使用微信扫描此二维码:)");
                } else {
                    Intent intent = new Intent(this, ContentActivity.class);
                    intent.putExtra("url", result);
                    startActivity(intent);
                }
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

        // image picked for QR code decoding
        if (requestCode == Config.REQUEST_CODE_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                // The returned Uri is turned into a file path before decoding. Any exception from
                // that step or from the decode is printed and nothing is shown to the user.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri),
                        new CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                Toast.makeText(MainActivity.this, "解析结果:" + result, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                Toast.makeText(MainActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
