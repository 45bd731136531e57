// Stand-in for Tencent X5's CookieManager: hands on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private final android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();

    /**
     * Each call makes a new wrapper, unlike X5's single instance.
     */
    public static CookieManager getInstance() {
        return new CookieManager();
    }

    public void removeAllCookie() {
        cookies.removeAllCookie();
    }

    public void setAcceptCookie(boolean accept) {
        cookies.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookies.setCookie(url, value);
    }

    public void flush() {
        cookies.flush();
    }
}
