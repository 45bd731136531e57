// Stand-in for Tencent X5's CookieSyncManager: hands on to android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    public static CookieSyncManager createInstance(Context context) {
        android.webkit.CookieSyncManager.createInstance(context);
        return new CookieSyncManager();
    }

    /**
     * Never throws before createInstance, unlike Android's; sync() throws then instead.
     */
    public static CookieSyncManager getInstance() {
        return new CookieSyncManager();
    }

    public void sync() {
        android.webkit.CookieSyncManager.getInstance().sync();
    }
}
