/*
 * Entry point for the statistics code: a shared instance, created lazily, that starts one new
 * thread for each tracked event, records a start time and closes the database through
 * DatabaseManager.
 */
package com.ralmenix.statisticalsdk;

import android.content.Context;

import com.ralmenix.statisticalsdk.db.DatabaseManager;

import java.util.Map;

public class StatisticsManager {
    public static boolean enabled = true;
    public static StatisticsManager INSTANCE;
    public static long startTime;

    public static StatisticsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StatisticsManager();
        }
        return INSTANCE;
    }

    public void markStart(Context context) {
        // startTime is static, so every caller shares one value and a later call overwrites it.
        startTime = System.currentTimeMillis();
    }

    public void flushEvents(Context context) {
        DatabaseManager.getInstance(context).close();
    }

    public void trackEvent(Context context, String eventId, Map<String, Object> params) {
        // Each call starts its own thread running EventTask. The caller returns at once, and
        // events may be stored in a different order from the calls.
        new Thread(new EventTask(context, eventId, params)).start();
    }
}
