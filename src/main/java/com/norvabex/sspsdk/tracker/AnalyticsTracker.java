/*
 * Stores SDK configuration and counters as strings in a private SharedPreferences file named
 * "ssp_tracker", through one lazily created instance. Only the first context passed to getInstance
 * is used. Counters share the file with configuration and are separated by a "t_" key prefix.
 */
package com.norvabex.sspsdk.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SDK 的配置缓存与统计值，保存在应用私有的 SharedPreferences 中
 */
public final class AnalyticsTracker {
    /**
     * volatile makes the double-checked creation publish a fully constructed instance to other
     * threads.
     */
    private static volatile AnalyticsTracker instance;
    private final SharedPreferences preferences;

    private AnalyticsTracker(Context context) {
        // Using the application context means the singleton does not hold on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("ssp_tracker", Context.MODE_PRIVATE);
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    public String get(String key) {
        // Returns null for a key that was never stored.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk asynchronously; a following get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putAll(Map<String, String> values) {
        // One editor and one apply store the whole batch together.
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * 记录统计值，以 "t_" 前缀与配置项分开保存
     */
    public void track(String key, String value) {
        // For example, track("show", "1") stores "1" under "t_show".
        put("t_" + key, value);
    }
}
