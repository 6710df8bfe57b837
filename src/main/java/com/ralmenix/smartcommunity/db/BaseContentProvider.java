/*
 * Supplies shared parts for the app's content providers: a lazily obtained database helper and a
 * throttled change notification that subclasses trigger through scheduleNotify.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentProvider;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;

/**
 * @description 基类Provider， 提供notify机制
 */

public abstract class BaseContentProvider extends ContentProvider {
    abstract String getLogTag();
    abstract Uri getContentUri();

    protected Runnable notifyTask = new ChangeNotifier(this);
    protected Handler handler = new Handler();
    long lastNotifyTime = 0;

    private SQLiteOpenHelper dbHelper;
    private Object lock = new Object();

    /**
     * Cancels any pending run, then runs notifyTask at once if more than 500 ms passed since the
     * previous call, or else posts it 200 ms later. Calls at 0, 100 and 250 ms therefore yield one
     * run near 450 ms.
     */
    protected void scheduleNotify() {
        synchronized (lock) {
            handler.removeCallbacks(notifyTask);

            long now = System.currentTimeMillis();

            if (lastNotifyTime > 0 && now > (lastNotifyTime + 500)) {
                notifyTask.run();
            } else {
                handler.postDelayed(notifyTask, 200);
            }
            lastNotifyTime = now;
        }
    }

    protected SQLiteOpenHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = ChatDatabaseHelper.getInstance();
        }
        return dbHelper;
    }
}
