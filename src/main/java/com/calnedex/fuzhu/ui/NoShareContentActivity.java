/*
 * Web page screen that loads the link passed in the "url" extra and offers to share the loaded
 * page through Umeng's ShareAction. When the page finishes loading, loadFinish records the final
 * URL and title from the WebView. share runs only when isloadFinish is true. It builds the link to
 * send: relative paths are placed under CanYouUrl.WEB_URL, links under that base get an inviteCode
 * parameter, and other links are sent unchanged.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.network.CanYouUrl;

public class NoShareContentActivity extends BaseWebActivity {

    private String url;
    private boolean isShare = false;

    /**
     * Kept from onCreateOptionsMenu so the hide and show helpers can reach the items.
     */
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        setBackButton(true);
        // The URL given by the starting screen, such as NewUserActivity; loadFinish replaces it
        // with the URL the WebView ended on.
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
        final MenuInflater inflater = this.getMenuInflater();
        // The items from R.menu.share are hidden right after inflating.
        inflater.inflate(R.menu.share, menu);
        hiddenMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Until the page has loaded, the share item only shows a wait toast instead of opening the
        // share panel.
        if (item.getItemId() == R.id.menu_share && isloadFinish) {
            share();
        } else if (item.getItemId() == R.id.menu_share && !isloadFinish) {
            AlertToast("加载中，请稍后", 4);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadFinish() {
        super.loadFinish();
        // Takes the URL the WebView reports once loading ends, so share works from the page
        // actually shown.
        url = webView.getUrl();
        webTitle = webView.getTitle();
        super.setWebTitle(true);
        if (url != null) {
            isShare = true;
            // Makes the system call onCreateOptionsMenu again, which rebuilds the menu.
            invalidateOptionsMenu();
        }
    }

    private void hiddenMenu() {
        // Does nothing until onCreateOptionsMenu has stored the menu.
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
        // Reapplies setWebTitle(true) each time the base class refreshes the title.
        super.setWebTitle(true);
    }

    private void share() {
        String linkUrl = url;
        // Example: "a?id=7" becomes CanYouUrl.WEB_URL + "a?id=7", while absolute links starting
        // with http are kept as they are.
        if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith("http")) {
            linkUrl = CanYouUrl.WEB_URL + linkUrl;
        }

        // Links outside WEB_URL are shared as given. Links under it get the invite code, which is
        // the user's id when logged in (userId > 0 and loginUser set) and -1 otherwise, e.g.
        // "...a?id=7&inviteCode=-1".
        if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith(CanYouUrl.WEB_URL)) {
            linkUrl = url;
        } else {
            if (userId > 0 && loginUser != null) {
                linkUrl += "&inviteCode=" + loginUser.getId();
            } else {
                linkUrl += "&inviteCode=-1";
            }
        }

        // A missing or relative thumbnail path is placed under a fixed image host.
        if (TextUtils.isEmpty(mImage) || !mImage.startsWith("http")) {
            mImage = "http://cdn.example/" + mImage;
        }
        if (TextUtils.isEmpty(linkUrl)) {
            AlertToast("缺少必要参数[分享链接]", 4);
            return;
        }
        // An empty title or summary falls back to the share_subject or share_content string
        // resource.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = getString(R.string.share_subject);
        }
        if (TextUtils.isEmpty(mSummary)) {
            mSummary = getString(R.string.share_content);
        }
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(mTitle);
        UMImage thumb = new UMImage(this, mImage);
        web.setThumb(thumb);
        web.setDescription(mSummary);
        // Opens the share panel, limited to the two WEIXIN targets, and reports the outcome to
        // umShareListener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                .withText(mSummary)
                .setCallback(umShareListener).open();

    }

    /**
     * Shows a short toast for success, failure or cancel; onStart does nothing.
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
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
