/*
 * Shows a web page whose address comes from the "url" intent extra, and offers a share action for
 * it through the Umeng share panel. Each time a page finishes loading, the stored url and the web
 * title are updated from the WebView and the options menu is rebuilt. Sharing builds a link that
 * carries the user's invite code when the page lies under CanYouUrl.WEB_URL. The link is sent with
 * a title, summary and thumbnail to WeChat and WeChat Moments.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.network.CanYouUrl;

public class ContentActivity extends BaseWebActivity {
    private Menu mMenu;
    private String url;
    private boolean isShare = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setBackButton(true);
        // If the extra is absent this is null until loadFinish replaces it with the WebView's
        // address.
        url = getIntent().getStringExtra("url");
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
        mMenu = menu;
        getMenuInflater().inflate(R.menu.share, menu);
        // isShare starts true and loadFinish only ever sets it true, so this call shows every item
        // of the inflated share menu.
        if (isShare) {
            showMenu();
        } else {
            hiddenMenu();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Sharing waits for the base class's isloadFinish flag; a tap made while loading only
        // shows a "please wait" toast.
        if (item.getItemId() == R.id.menu_share && isloadFinish) {
            share();
        }
        else if (item.getItemId() == R.id.menu_share && !isloadFinish) {
            AlertToast("加载中，请稍后",4);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadFinish() {
        super.loadFinish();
        // Taking the address from the WebView means a redirect or in-page navigation is what gets
        // shared, not the starting extra. invalidateOptionsMenu makes the system call
        // onCreateOptionsMenu again.
        url = webView.getUrl();
        webTitle=webView.getTitle();
        super.setWebTitle(true);
        if (url!=null) {
            isShare = true;
            invalidateOptionsMenu();
        }

    }

    /**
     * mMenu is null until onCreateOptionsMenu has run, so both visibility helpers do nothing
     * before then.
     */
    private void hiddenMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); ++i) {
                mMenu.getItem(i).setVisible(false);
            }
        }
    }

    private void showMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); ++i) {
                mMenu.getItem(i).setVisible(true);
            }
        }
    }
    @Override
    protected void refreshTitle() {
        super.refreshTitle();
        super.setWebTitle(true);
    }

    /**
     * 分享结果回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {}
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };
    private void share(){
        String shareUrl = url;
        // A relative path is made absolute: "news/7" becomes CanYouUrl.WEB_URL + "news/7".
        if (!TextUtils.isEmpty(shareUrl) && !shareUrl.startsWith("http")) {
            shareUrl = CanYouUrl.WEB_URL + shareUrl;
        }
        // Links outside WEB_URL fall back to this.url and get no invite code.
        if (!TextUtils.isEmpty(shareUrl) && !shareUrl.startsWith(CanYouUrl.WEB_URL)) {
            shareUrl = this.url;
        } else {
            if (userId > 0 && loginUser != null) {
                // The code is appended as a query parameter, for example "...?id=7&inviteCode=42"
                // for user 42. Guests get -1.
                shareUrl = shareUrl + (shareUrl.contains("?") ? "&" : "?") + "inviteCode=" + loginUser.getId();
            } else {
                shareUrl = shareUrl + (shareUrl.contains("?") ? "&" : "?") + "inviteCode=-1";
            }
        }
        // An empty image name or one without "http" is prefixed with the bucket address to make a
        // full image URL.
        if (TextUtils.isEmpty(mImage) || !mImage.startsWith("http")) {
            mImage = "http://oss-bucket.example/" + mImage;
        }
        //判断分享链接
        if(TextUtils.isEmpty(shareUrl)){
            AlertToast("缺少必要参数[分享链接]",4);
            return;
        }
        //分享标题
        if(TextUtils.isEmpty(mTitle))mTitle=getString(R.string.share_subject);
        //分享内容
        if(TextUtils.isEmpty(mSummary))mSummary=getString(R.string.share_content);
        // The fallbacks above are written back into mTitle and mSummary, so later shares from this
        // screen reuse them.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(mTitle);
        UMImage image=new UMImage(ContentActivity.this,mImage);
        web.setThumb(image);
        web.setDescription(mSummary);
        // The panel offers only WeChat and WeChat Moments, and every outcome is reported through
        // umShareListener.
        new ShareAction(ContentActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .withText(mSummary)
                .setCallback(umShareListener).open();
    }
}
