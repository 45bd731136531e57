/*
 * Wraps one shared AsyncHttpClient that sends requests to BASE_URL plus a relative path, with a
 * persistent cookie store attached. The signed get and post overloads clear the client's headers,
 * sign from a device ID or app key, a timestamp and key_m, add the headers, then send through
 * getAbsoluteUrl. Headers live on the shared client, so each signed call replaces the set left by
 * the one before, and directGet sends whatever set was last added.
 */
package com.calnedex.fuzhu.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.calnedex.fuzhu.App;
import com.calnedex.fuzhu.util.CanYouLog;
import com.calnedex.fuzhu.util.CanyouTools;
import com.calnedex.fuzhu.util.CryptKit;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

/**
 * Description: Http请求工具
 */
public class HttpKit {
    /**
     * Taken from the system property fuzhu.api when set, otherwise the built-in default;
     * getAbsoluteUrl appends paths directly, so "/user" yields BASE_URL + "/user".
     */
    private static final String BASE_URL = System.getProperty("fuzhu.api", "http://service.example:7000");

    /**
     * Appended last to the signed text in every signing method; it is not final, so it can be
     * reassigned at runtime.
     */
    private static String key_m = "YOUR_SIGN_KEY";

    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Built from App.mContext when the class first loads, so that context must already be set
     * before any HttpKit use.
     */
    private static final PersistentCookieStore cookieStore = new PersistentCookieStore(App.mContext);

    public static void cancelAll(){
        // Passing true also interrupts requests already running, not only queued ones.
        client.cancelAllRequests(true);
    }
    /**
     * 直接请求
     */
    public static void directGet(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Goes to the URL exactly as given, with no BASE_URL, no fresh signing headers and no
        // cookie store attached here.
        client.get(url, params, responseHandler);
    }

    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        String did = CanyouTools.getDevID(context);
        // Whole seconds since the epoch, e.g. 12345678 ms gives "12345".
        String ts = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        //sign是did、ts与key_m拼接后的md5
        String sign = CryptKit.md5("did=" + did + "&ts=" + ts + key_m);
        // Clears headers left by any earlier call on the shared client before adding this
        // request's set.
        client.removeAllHeaders();
        // For did "abc" and ts "12345" the hashed text is "did=abc&ts=12345" followed directly by
        // key_m.
        client.addHeader("did", did);
        client.addHeader("ts", ts);
        client.addHeader("sign", sign);
        client.addHeader("Content-Type", "application/json");
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }



    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Unlike the device-signed calls, this timestamp is in milliseconds and the signature is
        // SHA-1 of app key, timestamp and key_m joined with no separators.
        String timestamp = Long.valueOf(System.currentTimeMillis()).toString();
        String sign = "YOUR_APP_KEY" + timestamp + key_m;

        String signature = "";
        // An exception from sha1 is ignored and the request still goes out.
        try {
            signature = CryptKit.sha1(sign);
        } catch (Exception e) {
        }
        client.removeAllHeaders();
        client.addHeader("appkey", "YOUR_APP_KEY");
        client.addHeader("timestamp", timestamp);
        client.addHeader("signature", signature);
        client.addHeader("Content-Type", "application/json");
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }




    public static void post(Context context, String url, String parms, AsyncHttpResponseHandler responseHandler) {
        String did = CanyouTools.getDevID(context);
        String ts = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        //sign是did、ts与key_m拼接后的md5
        String sign = CryptKit.md5("did=" + did + "&ts=" + ts + key_m);
        client.removeAllHeaders();
        client.addHeader("did", did);
        client.addHeader("ts", ts);
        client.addHeader("sign", sign);
        client.addHeader("Content-Type", "application/json");
        try {
            // The string is sent as UTF-8 bytes typed application/json; any exception, including
            // one from a null body, is only logged, so the handler may get no callback.
            ByteArrayEntity entity = new ByteArrayEntity(parms.getBytes("UTF-8"));
            client.post(context, getAbsoluteUrl(url), entity, "application/json", responseHandler);
        } catch (Exception e) {
            CanYouLog.e("网络请求错误：" + e.toString());
        }
    }

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        String did = CanyouTools.getDevID(context);
        String ts = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        //sign是did、ts与key_m拼接后的md5
        String sign = CryptKit.md5("did=" + did + "&ts=" + ts + key_m);
        // No Content-Type header is added in this overload, leaving the body encoding to
        // RequestParams.
        client.removeAllHeaders();
        client.addHeader("did", did);
        client.addHeader("ts", ts);
        client.addHeader("sign", sign);
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }



    private static String getAbsoluteUrl(String relativeUrl) {
        // Re-attaches the persistent store on each signed request, so stored cookies are sent and
        // response cookies saved.
        client.setCookieStore(cookieStore);
        return BASE_URL + relativeUrl;
    }


    public static void clearCookie() {
        // Later signed requests go out without cookies until the server sets new ones.
        cookieStore.clear();
    }

}
