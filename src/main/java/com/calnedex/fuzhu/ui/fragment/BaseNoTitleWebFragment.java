/*
 * Hosts a com.tencent.smtt WebView with a progress bar, login cookies and an error overlay, for
 * subclasses that call loadUrl. initUI sets up the view and installs a client that sends most link
 * taps out to other screens. It also installs a chrome client that drives the progress bar and
 * answers location prompts. Each loadUrl first clears all cookies, then writes the user id,
 * platform and role cookies for the target URL. Because refresh reloads the current URL through
 * loadUrl, those cookies are rewritten after the user changes. JavaScript is on only between
 * onResume and onStop, and onDestroyView destroys the view.
 */
package com.calnedex.fuzhu.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.model.Data;
import com.calnedex.fuzhu.network.CanYouUrl;
import com.calnedex.fuzhu.ui.ContentActivity;
import com.calnedex.fuzhu.ui.LoginForWebActivity;
import com.calnedex.fuzhu.ui.MainActivity;
import com.calnedex.fuzhu.ui.view.WebViewProgressBar;
import com.calnedex.fuzhu.util.AESKit;
import com.calnedex.fuzhu.util.CanYouLog;

public class BaseNoTitleWebFragment extends BaseFragment implements View.OnClickListener{

    /**
     * This private context field hides the one in BaseFragment; both are set in onAttach.
     */
    private        Context            mContext;
    private        Activity           mActivity;
    private        Toolbar            toolbar;
    private        TextView           mTitle;
    private        WebViewProgressBar progressBar;
    private        Handler            handler;
    private        ImageView          ivMessage;
    private        WebSettings        settings;
    protected WebView webView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root takes no layout params from the
        // container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_no_title_webview, null);
        mActivity = getActivity();
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    protected void initUI(View view) {

        progressBar = new WebViewProgressBar(mContext);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.GONE);
        webView = view.findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);

        // The progress bar is added as a child of the WebView, so it draws over the top of the
        // page.
        webView.addView(progressBar);
        handler = new Handler();
        // Remote debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This check comes first so that order pages opened with no logged-in user go to
                // the login screen. Without it they would reach the ContentActivity branch below.
                // userId is the shared static value from BaseFragment.
                if (url.indexOf(CanYouUrl.WEB_URL + "/customer/order") != -1 && userId <= 0) {
                    Intent intent = new Intent(getActivity(), LoginForWebActivity.class);
                    startActivity(intent);
                    return true;
                }
                // tel: and sms: links go to the dialer and the messaging app instead of being
                // loaded as pages.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.indexOf(CanYouUrl.WEB_URL+"/customer/find#") != -1) {
                    // The cast requires this fragment to be hosted by MainActivity. The find page
                    // is shown as tab 2 there instead of being loaded here.
                    MainActivity mainActivity = (MainActivity) mActivity;
                    mainActivity.selectTab(2);
                    return true;
                } else if (url.equals(CanYouUrl.WEB_URL + "/customer/counselor")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Intent intent = new Intent(getActivity(), ContentActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // mIsErrorPage stops a second error from adding the overlay while it is already
                // shown. hideErrorPage clears the flag.
                if (mIsErrorPage) {
                    // 错误页面只处理一次
                    return;
                }
                showErrorPage(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled, then hidden 200 ms later through runnable, so the full
                // bar shows briefly. Any lower value makes the bar visible again.
                if (newProgress == 100) {
                    progressBar.setProgress(100);
                    BaseNoTitleWebFragment.this.handler.postDelayed(runnable, 200);

                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                // Values below 5 are raised to 5 so a load that has just started still shows a
                // sliver of the bar; for example, 2 is drawn as 5.
                if (newProgress < 5) {
                    newProgress = 5;
                }
                progressBar.setProgress(newProgress);

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {

                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants location only to pages on the same host as CanYouUrl.WEB_URL. The false
                // tells the WebView not to remember the answer, so each prompt is decided again.
                callback.invoke(origin, isWebOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

    }

    /**
     * Compares hosts only, ignoring case, so scheme, port and path do not matter. A null origin,
     * or one without a host, returns false.
     */
    private static boolean isWebOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        String originHost = Uri.parse(origin).getHost();
        String webHost = Uri.parse(CanYouUrl.WEB_URL).getHost();
        return originHost != null && originHost.equalsIgnoreCase(webHost);
    }

    protected void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        // Cookies are written before the load so the first request already carries them.
        setCookies(url);
        webView.loadUrl(url);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };


    private void setCookies(String url) {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removing all cookies first means a user with userId 0 loads the page without a userid
        // cookie left from an earlier session.
        CookieManager.getInstance().removeAllCookie();
        cookieManager.setAcceptCookie(true);
        if(userId > 0) {
            // The id is encrypted with AESKit before it goes into the cookie.
            cookieManager.setCookie(url, "userid = " + new AESKit().encrypt(String.valueOf(userId).getBytes()));
        }
        cookieManager.setCookie(url, "from = android");
        cookieManager.setCookie(url, "role = customer");
        // Below API 21, cookies are saved through CookieSyncManager; from API 21 on,
        // CookieManager.flush saves them.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }
    // ---------------------------  加载错误处理  -------------

    boolean mIsErrorPage = false;

    protected void showErrorPage(int errorCode) {
        CanYouLog.i("WebViewClient-error-code----->" + errorCode);
        // Only host lookup, connect, timeout and unknown errors show the overlay. Other codes are
        // only logged.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_UNKNOWN) {
            initErrorPage();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay is inserted at index 0 and sized to fill the WebView. initErrorPage
            // reuses one view, so it is not inflated again.
            webView.addView(mErrorView, 0, params);
            mIsErrorPage = true;
        }
    }

    /**
     * Inflated once by initErrorPage, then added by showErrorPage and removed by hideErrorPage.
     */
    private View mErrorView;

    protected void hideErrorPage() {
        mIsErrorPage = false;
        webView.removeView(mErrorView);
    }

    protected void initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(mContext, R.layout.webview_error, null);
            ImageView ivNoticeError = mErrorView.findViewById(R.id.iv_notice_error);
            ivNoticeError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    // The flag is cleared and the overlay removed before reloading, so a repeated
                    // failure can show the overlay again.
                    webView.reload();
                }
            });
            // setOnClickListener makes a view clickable even when the listener is null, so taps on
            // the overlay stop here and do not reach the WebView underneath.
            mErrorView.setOnClickListener(null);// 防止点击触发父控件的操作
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is turned back on at every resume because onStop turns it off.
        settings.setJavaScriptEnabled(true);
    }
    @Override
    public void onStop() {
        super.onStop();
        settings.setJavaScriptEnabled(false);
    }
    public void onClick(View v) {

    }
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.setVisibility(View.GONE);
        webView.destroy();
    }

    /**
     * Reloads the current page through loadUrl so the cookies are rewritten for the present
     * userId. With isUpdate true, the reload is skipped while Data.needRefreshLogin is set; with
     * false, it always runs.
     */
    public void refresh(Boolean isUpdate) {
        if (webView == null) {
            return;
        }
        if (isUpdate) {
            if (Data.needRefreshLogin) {
                return;
            }
            String url = webView.getUrl();
            CanYouLog.d("==============顾问html:==============" + url);
            loadUrl(url);
        } else {
            String url = webView.getUrl();
            CanYouLog.d("==============顾问html:==============" + url);
            loadUrl(url);
        }
    }
}
