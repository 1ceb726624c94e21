/*
 * Typed get and set wrappers over a single private SharedPreferences file reached through the
 * BaseApplication singleton, so callers need no Context. Reads default to false, 0 or an empty
 * string unless a default is passed.
 */
package com.pelredor.dsexamination.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelredor.dsexamination.base.BaseApplication;

/**
 * 本地保存的登录状态、令牌、账号等
 */
public class SharedPreferencesUtils {
    private static final String NAME = "dsexamination";

    private static SharedPreferences sp() {
        // Looked up on each call; Android caches the instance per file name.
        return BaseApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanDate(String key) {
        return sp().getBoolean(key, false);
    }

    public static void setBooleanDate(String key, boolean value) {
        // apply writes to disk asynchronously: later reads see the value at once, but it may be
        // lost if the process dies right away.
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存时返回 ""：这些值直接放进请求参数
     */
    public static String getStringDate(String key) {
        return sp().getString(key, "");
    }

    public static String getStringDate(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setStringDate(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getIntDate(String key) {
        // A missing key reads as 0, so 0 cannot be told apart from a value that was never set.
        return sp().getInt(key, 0);
    }

    public static void setIntDate(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
