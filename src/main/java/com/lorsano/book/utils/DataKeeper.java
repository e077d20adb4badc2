/*
 * Reads and writes string and boolean values in one private SharedPreferences file, which is
 * opened from the given Context on each call.
 */
package com.lorsano.book.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsano.book.SPConstants;

/**
 * 用户信息存储 (SharedPreferences: SPConstants.WEFACEAPP_CACHE)
 */
public class DataKeeper {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SPConstants.WEFACEAPP_CACHE, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void removeAll(Context context) {
        // clear removes every key in this file, not only the user fields.
        sp(context).edit().clear().apply();
    }
}
