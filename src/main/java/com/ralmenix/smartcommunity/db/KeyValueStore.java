/*
 * Stores string values by key in the key_value table that ChatDatabaseHelper creates, through a
 * lazily created singleton that uses the inherited readable and writable database handles. put
 * first checks exists and then picks update or insert. getValue and exists count a key as present
 * only when exactly one row matches, which the primary key on key guarantees.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class KeyValueStore extends DatabaseAccessor
{
    /**
     * Must match the table name in ChatDatabaseHelper's create statements, which also use this
     * constant to drop the table.
     */
    public static final String TABLE_NAME = "key_value";

    /**************************************************************************
     * 
     * Singleton
     * 
     **************************************************************************/
    private static KeyValueStore sInstance;
    private static Object sLock = new Object();

    /**
     * Only the context from the very first call is used, and later arguments are ignored.
     */
    public static KeyValueStore getInstance(Context appContext)
    {
        if (sInstance == null)
        {
            synchronized (sLock)
            {
                if (sInstance == null)
                {
                    sInstance = new KeyValueStore(appContext);
                }
            }
        }
        return sInstance;
    }

    private KeyValueStore(Context context)
    {
        super(context);
    }

    // 只更新已存在的键
    public boolean update(String key, String value)
    {
        ContentValues values = buildValues(key, value);

        // Returns false and inserts nothing when the key is absent, because no row matches.
        int r = writableDatabase.update(TABLE_NAME, values, "key=?", new String[] { String.valueOf(key) });
        return (r == 1);
    }

    public String getValue(String key)
    {
        // Returns null when the key is not stored.
        Cursor cursor = readableDatabase.query(TABLE_NAME, new String[] { "value" }, "key=?", new String[] { String.valueOf(key) }, null, null, null);
        if (cursor.getCount() == 1)
        {
            cursor.moveToFirst();
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
        else
        {
            cursor.close();
            return null;
        }
    }

    public boolean delete(String key)
    {
        // Returns true only when a row was actually removed.
        return 1 == writableDatabase.delete(TABLE_NAME, "key=?", new String[] { String.valueOf(key) });
    }

    private ContentValues buildValues(String key, String value)
    {
        ContentValues values = new ContentValues();

        values.put("key", key);
        values.put("value", value);
        return values;
    }

    // 插入或覆盖
    public boolean put(String key, String value)
    {
        // For example, on an empty table put("a","1") inserts, and a second put("a","2") updates
        // that same row.
        return exists(key) ? update(key, value) : insert(key, value);
    }

    // 只插入，不覆盖
    public boolean insert(String key, String value)
    {
        ContentValues values = buildValues(key, value);

        // insert returns -1 on failure, for example when the key already exists and the primary
        // key rejects it, so this gives false.
        long rowID = writableDatabase.insert(TABLE_NAME, null, values);

        return rowID != -1L;
    }

    public boolean exists(String key)
    {
        Cursor cursor = readableDatabase.query(TABLE_NAME, new String[] { "value" }, "key=?", new String[] { String.valueOf(key) }, null, null, null);
        boolean r = cursor.getCount() == 1;
        cursor.close();
        return r;
    }

    /**
     * Returns one {key, value} pair per row. An empty table gives a zero-length array, because the
     * loop never reads from the unpositioned cursor.
     */
    public String[][] getAll()
    {
        Cursor cursor = readableDatabase.query(TABLE_NAME, new String[] { "key", "value" }, null, null, null, null, null);
        int rows = cursor.getCount();
        int cols = 2;
        cursor.moveToFirst();
        String[][] values = new String[rows][cols];
        for (int i = 0; i < rows; i++)
        {
            values[i][0] = cursor.getString(0);
            values[i][1] = cursor.getString(1);
            cursor.moveToNext();
        }
        cursor.close();
        return values;
    }
}
