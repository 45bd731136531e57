package com.calnedex.fuzhu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnedex.fuzhu.Config;

/**
 * Values kept in the "ETO" preferences. An Integer is stored as an int, anything else as a String;
 * get returns the type of its default.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Config.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultValue);
        }
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
