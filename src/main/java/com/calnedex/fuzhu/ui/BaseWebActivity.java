/*
 * Sets up an X5 WebView whose client sends order links to login for signed-out users and hands
 * tel: and sms: links to the dialer and messaging apps, and whose chrome client drives an overlay
 * progress bar and title updates. loadUrl rewrites the cookies before each load, so pages see the
 * current userId. Page start and finish flip isloadFinish and call the loadFinish and refreshTitle
 * hooks that subclasses override.
 */
package com.calnedex.fuzhu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.network.CanYouUrl;
import com.calnedex.fuzhu.ui.view.WebViewProgressBar;
import com.calnedex.fuzhu.util.AESKit;

/**
 * Screen holding an X5 WebView with a progress bar, the twin of BaseNoTitleWebFragment. Links
 * open in place; subclasses call initUI themselves and hear of loads through loadFinish and
 * refreshTitle.
 */
public class BaseWebActivity extends BaseActivity {
    protected WebView webView;
    protected String webTitle;
    /**
     * False from page start until onPageFinished calls loadFinish; a subclass overriding
     * loadFinish must call super to keep it set.
     */
    protected boolean isloadFinish;
    protected String mImage;
    protected String mTitle;
    protected String mSummary;
    private WebViewProgressBar progressBar;
    private WebSettings settings;
    private Handler handler;

    /**
     * Must run before the screen resumes, since onResume and onStop use settings, which only this
     * method sets; loadUrl does nothing until it has run.
     */
    protected void initUI() {
        setContentView(R.layout.activity_web);
        progressBar = new WebViewProgressBar(this);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.GONE);
        webView = findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        // The bar is a child of the web view, drawn over the page rather than beside it.
        webView.addView(progressBar);
        handler = new Handler();
        settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Order pages need a signed-in user; phone and SMS links go to their apps.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A substring match: any URL containing the order path, with a query or deeper
                // path, opens login while userId is 0 or less; returning true cancels the page
                // load.
                if (url.indexOf(CanYouUrl.WEB_URL + "/customer/order") != -1 && userId <= 0) {
                    startActivity(new Intent(BaseWebActivity.this, LoginForWebActivity.class));
                    return true;
                }
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                if (url.startsWith("sms:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isloadFinish = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadFinish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar fills and runnable hides it 200 ms later; any lower value shows
                // it again if it was hidden.
                if (newProgress == 100) {
                    progressBar.setProgress(100);
                    handler.postDelayed(runnable, 200);
                } else if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Progress below 5 is drawn as 5 so a starting load still shows a sliver; a report
                // of 2 shows as 5.
                progressBar.setProgress(Math.max(newProgress, 5));
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                refreshTitle();
            }
        });
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };

    protected void loadUrl(String url) {
        if (webView == null || url == null) {
            return;
        }
        // Cookies are rewritten on each call, so a page loaded after sign-in or sign-out carries
        // the current user.
        setCookies(url);
        webView.loadUrl(url);
    }

    protected void loadFinish() {
        isloadFinish = true;
    }

    protected void refreshTitle() {
        webTitle = webView.getTitle();
    }

    protected void setWebTitle(boolean show) {
        if (show) {
            setTitle(webTitle);
        }
    }

    /**
     * Same cookies as BaseNoTitleWebFragment: the encrypted user id when signed in, and the client.
     */
    private void setCookies(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Every stored cookie is removed first, including ones pages set, so those do not carry
        // over into this load.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        if (userId > 0) {
            // The id is encrypted from the bytes of its decimal text: user 42 is encrypted as the
            // bytes of "42".
            cookieManager.setCookie(url, "userid = " + new AESKit().encrypt(String.valueOf(userId).getBytes()));
        }
        cookieManager.setCookie(url, "from = android");
        cookieManager.setCookie(url, "role = customer");
        // Before API 21 cookies reach storage through CookieSyncManager.sync; from 21 on,
        // CookieManager.flush does it.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * JavaScript runs only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        settings.setJavaScriptEnabled(false);
    }
}
