// Stand-in for Tencent X5's QbSdk: the system WebView needs no engine to be prepared.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
