/*
 * Static wrapper around one private SharedPreferences file named by Constants.packageName. init
 * must run before any other call, because both fields stay null until then. Every put commits
 * synchronously through one shared editor.
 */
package com.ralmenix.vdoor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences prefs;
    /**
     * A single editor is reused for every write, and each commit also writes any other edits still
     * pending on it.
     */
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(Constants.packageName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static boolean remove(String key) {
        // Returns commit's result, true when the removal was written.
        return editor.remove(key).commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
