/*
 * Shares one writable SQLite database between callers by counting references. init must run once
 * with a Context before getInstance, which throws until then. The first open gets the database
 * from the helper and later opens return the same object. close shuts it when the last open has
 * been matched.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DbManager {
    public static DbManager instance;
    public static SQLiteDatabase database;
    public DbHelper helper;

    // Number of open() calls not yet matched by close()
    public AtomicInteger refCount = new AtomicInteger(0);

    public static void init(Context ctx) {
        if (instance == null) instance = new DbManager(ctx);
    }

    public DbManager(Context ctx) {
        helper = new DbHelper(ctx);
    }


    public static synchronized DbManager getInstance() {
        if (instance == null)
            throw new IllegalStateException("DbManager is not init in application");
        return instance;
    }

    public synchronized void close() {
        // For example, two opens followed by two closes move the count 1, 2, 1, 0. Only the second
        // close shuts the database.
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    public synchronized SQLiteDatabase open() {
        if (refCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
