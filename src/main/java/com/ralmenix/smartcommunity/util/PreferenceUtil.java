/*
 * Thin static wrappers that read and write single typed values in the app's default
 * SharedPreferences; each call looks the preferences up again from the given Context.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的SharedPreferences读写工具，所有键都存在默认的SharedPreferences文件里
 */
public class PreferenceUtil {

    /**
     * Every wrapper goes through here, so all of them read and write the same default file.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the new value, but a crash right after may lose it.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException; the default
     * is returned only when the key is absent.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Removing a key that is not there leaves the file unchanged.
     */
    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
