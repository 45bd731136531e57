/*
 * Static helpers for form screens, display formatting and device facts. Each edt check takes the
 * value already read from a field, shows a short toast naming the problem, and returns false, so a
 * caller stops at the first failing check and nothing is sent. setButtonEnable wires one watcher
 * to two fields so a button follows their contents. The formatters map null to a fixed text or
 * zero instead of throwing, while the device lookups fall back to empty or zero when the platform
 * gives nothing.
 */
package com.calnedex.fuzhu.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calnedex.fuzhu.R;
import com.calnedex.fuzhu.network.CanYouUrl;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Input checks, number formatting and device facts. Each check shows its message and returns false
 * when the value fails.
 */
public class CanyouTools {

    public static boolean edtUserIsValid(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, R.string.complainant_phone_is_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        // matches() needs the whole string to fit: 11 digits starting with 1, so "13800000001"
        // passes while "1380000000" (10 digits) and "23800000001" fail.
        if (!Pattern.compile("1[0-9]{10}").matcher(phone).matches()) {
            Toast.makeText(context, R.string.login_right_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean edtSmsCodeIsValid(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, R.string.updatetel_code_isnull, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the length is checked: "12a4" passes, "123" fails.
        if (code.length() != 4) {
            Toast.makeText(context, R.string.updatetel_code_iserror, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // Also used for the Alipay name and account, so the message names no field.
    public static boolean edtSecretIsValid(Context context, String secret) {
        return notEmpty(context, secret, "内容不能为空");
    }

    public static boolean edtPaySecretIsValid(Context context, String paySecret) {
        return notEmpty(context, paySecret, "请输入二级密码");
    }

    public static boolean edtNodeIsValid(Context context, String inviteCode) {
        return notEmpty(context, inviteCode, "请输入邀请码");
    }

    public static boolean edtNameIsValid(Context context, String name) {
        return notEmpty(context, name, "请输入姓名");
    }

    public static boolean edtReasonIsValid(Context context, String reason) {
        return notEmpty(context, reason, "请输入申请理由");
    }

    public static boolean edtContentIsValid(Context context, String content) {
        return notEmpty(context, content, "请输入反馈内容");
    }

    public static boolean edtCertifi(Context context, String value) {
        return notEmpty(context, value, "请填写完整信息");
    }

    /**
     * TextUtils.isEmpty is true only for null or length 0, so a value of only spaces passes this
     * check.
     */
    private static boolean notEmpty(Context context, String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The button is enabled only while both fields hold text.
     */
    public static void setButtonEnable(Context context, final EditText first, final EditText second, final Button button) {
        // One watcher instance serves both fields; whichever field changes, it re-reads both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // first.length() > 0 counts any character, so a single space enables the button.
                button.setEnabled(first.length() > 0 && second.length() > 0);
            }
        };
        first.addTextChangedListener(watcher);
        second.addTextChangedListener(watcher);
        // Sets the state at once, since the watcher fires only on later edits; fields filled
        // before the call would otherwise leave the button stale.
        button.setEnabled(first.length() > 0 && second.length() > 0);
    }

    /**
     * 1234567.5 gives "1,234,567.50"; null gives "".
     */
    public static String insertComma(Double value) {
        if (value == null) {
            return "";
        }
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * The whole number as text: 3.0 gives "3", null gives "0".
     */
    public static String toInt(Double value) {
        // longValue truncates toward zero: 3.9 gives "3", -3.9 gives "-3".
        return value == null ? "0" : String.valueOf(value.longValue());
    }

    public static double intNotNull(Double value) {
        // Unboxes to a primitive, so callers can do arithmetic without a null check.
        return value == null ? 0 : value;
    }

    public static String noNullAndEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Paths without a scheme are put under the image host.
     */
    public static String checkPhotoUrl(String path) {
        // A null path throws NullPointerException here; "https" paths also start with "http" and
        // pass through unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // Plain concatenation adds no slash: "a/b.png" becomes IMG_URL followed directly by
        // "a/b.png".
        return CanYouUrl.IMG_URL + path;
    }

    public static String getDevID(Context context) {
        // getString returns null when ANDROID_ID is unset, which the next line maps to "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should always succeed; the catch only satisfies the
            // checked exception.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is the fallback when the package lookup fails.
            return 0;
        }
    }
}
