/*
 * Shows the web page named by the intent's "url" extra and offers a menu item that shares a link
 * to WeChat through the UMeng share API. The extras "downAttach", "down" and "title" decide which
 * link is shared and, for "down", its title. After each page load, the url and page title are read
 * again from the web view. Share taps are refused with a toast until loading has finished.
 */
package com.calnedex.fuzhu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.util.CanyouTools;

public class ShareContentActivity extends BaseWebActivity {
    /**
     * Starts as the "url" extra and is replaced by the web view's current address in loadFinish.
     */
    private String url;
    private String down;
    private String aTitle;
    private String downAttr;
    private Context mContext;

    private Menu mMenu;

    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        mContext = this;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setBackButton(true);
        url = getIntent().getStringExtra("url");
        down = getIntent().getStringExtra("down");
        aTitle = getIntent().getStringExtra("title");
        downAttr = getIntent().getStringExtra("downAttach");
        super.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is kept so showMenu and hiddenMenu can toggle every item's visibility; both do
        // nothing while mMenu is still null.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.share, menu);
        showMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Share taps before isloadFinish is set only get a wait toast; other items go on to the
        // superclass.
        if (item.getItemId() == R.id.menu_share && isloadFinish) {
            shareTo();
        } else if (item.getItemId() == R.id.menu_share && !isloadFinish) {
            AlertToast("加载中，请稍后", 4);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadFinish() {
        super.loadFinish();
        url = webView.getUrl();

        webTitle = webView.getTitle();
        super.setWebTitle(true);
    }

    private void hiddenMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                MenuItem item = mMenu.getItem(i);
                item.setVisible(false);
            }
        }
    }

    private void showMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                MenuItem item = mMenu.getItem(i);
                item.setVisible(true);
            }
        }
    }

    @Override
    protected void refreshTitle() {
        super.refreshTitle();
        super.setWebTitle(true);
    }

    
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    private void shareTo() {
        // Image paths that do not start with http get a fixed storage host put in front.
        if (!TextUtils.isEmpty(mImage) && mImage.startsWith("http")) {
            mImage = mImage;
        } else {
            mImage = "http://oss-bucket.example/" + mImage;
        }
        UMWeb web;

        // downAttach wins over down. With only down set, the intent title and a fixed summary are
        // used. With neither set, the method returns with no feedback.
        if (!TextUtils.isEmpty(downAttr)) {
            web = new UMWeb(CanyouTools.checkPhotoUrl(downAttr));
        } else if (!TextUtils.isEmpty(down)) {
            web = new UMWeb(CanyouTools.checkPhotoUrl(down));
            mTitle = aTitle;
            mSummary = "细胞云提示：如需打印请在微信pc客户端打开";
        }else {
            return;
        }
        // A null title or summary blocks sharing with a toast; otherwise the link goes to WeChat
        // only, with the summary also sent as text.
        if (mTitle != null && mSummary != null) {
            web.setTitle(mTitle);
            web.setDescription(mSummary);

            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .withText(mSummary)
                    .setCallback(umShareListener)
                    .share();
        } else {
            AlertToast("请进入详情页分享", 4);
        }
    }


}
