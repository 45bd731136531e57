package com.calnedex.fuzhu.util;

import android.util.Log;

/**
 * Log helpers with one tag. A null message is logged as "null", since failure bodies can be null.
 */
public class CanYouLog {
    private static final String TAG = "CanYouLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
