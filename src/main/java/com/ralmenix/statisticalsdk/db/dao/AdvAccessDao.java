/*
 * Stores ad access statistics in the AdvAccessStatistics table and reads them back through one
 * lazily created shared instance. The constructor copies DaoManager.instance.dbHelper, so
 * DaoManager.init must run before the first getInstance call. insertOne writes the id,
 * organizationSeq, creatTime, title and type columns that queryAll later reads, while count and
 * deleteAll act on the whole table. queryAll always returns a list: a null cursor, an empty table
 * or a missing column each yield an empty or partial list.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralmenix.statisticalsdk.bean.AdvAccessStatisticsBean;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class AdvAccessDao {
    private final String tag = AdvAccessDao.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;

    /**
     * Class initialisation of this holder, triggered by the first getInstance call, creates the
     * single instance once and thread-safely.
     */
    private static class AdvAccessDaoHolder {
        private static AdvAccessDao INSTANCE = null;

        static {
            INSTANCE = new AdvAccessDao();
        }

        private AdvAccessDaoHolder() {
        }
    }

    public void reset() {
    }

    private AdvAccessDao() {
        this.dbHelper = DaoManager.instance.dbHelper;
    }

    public static AdvAccessDao getInstance() {
        return AdvAccessDaoHolder.INSTANCE;
    }

    public long insertOne(AdvAccessStatisticsBean mAdvAccessStatistics) {
        Log.v(this.tag, "insertOneDataTo AdvAccessStatistics");
        // One insert per transaction; the returned key is the new row id, or -1 if SQLite rejected
        // the row.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues val = new ContentValues();
        val.put("id", mAdvAccessStatistics.getId());
        val.put("organizationSeq", mAdvAccessStatistics.getOrganizationSeq());
        val.put("creatTime", mAdvAccessStatistics.getCreateTime());
        val.put("title", mAdvAccessStatistics.getTitle());
        val.put("type", mAdvAccessStatistics.getType());
        long key = db.insert("AdvAccessStatistics", null, val);
        val.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return key;
    }

    public int count() {
        // The single result row carries the total under the alias advCount, which is the name read
        // below.
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("select count(*) as advCount from AdvAccessStatistics", null);
        // Returned as -1 when the cursor is null or has no row; an empty table gives 0.
        int advCount = -1;
        if (cursor == null) {
            return -1;
        }
        if (cursor.moveToFirst()) {
            try {
                do {
                    advCount = cursor.getInt(cursor.getColumnIndexOrThrow("advCount"));
                } while (cursor.moveToNext());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return advCount;
    }

    public List<AdvAccessStatisticsBean> queryAll() {
        List<AdvAccessStatisticsBean> mList = new ArrayList<>();
        // Sorted by the _id column ascending, so the table must have an _id column.
        Cursor mCursor = this.dbHelper.getReadableDatabase().query("AdvAccessStatistics", null, null, null, null, null, "_id");
        if (mCursor == null) {
            Log.e(this.tag, "查询表：AdvAccessStatistics失败");
            return mList;
        }
        try {
            // moveToFirst returns false on an empty result, which leads to the log and an empty
            // list.
            boolean isNext = mCursor.moveToFirst();
            if (isNext) {
                do {
                    AdvAccessStatisticsBean mAdvAccessStatisticsBean = new AdvAccessStatisticsBean();
                    mAdvAccessStatisticsBean.setId(mCursor.getString(mCursor.getColumnIndexOrThrow("id")));
                    mAdvAccessStatisticsBean.setCreateTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                    mAdvAccessStatisticsBean.setOrganizationSeq(mCursor.getString(mCursor.getColumnIndexOrThrow("organizationSeq")));
                    mAdvAccessStatisticsBean.setTitle(mCursor.getString(mCursor.getColumnIndexOrThrow("title")));
                    mAdvAccessStatisticsBean.setType(mCursor.getString(mCursor.getColumnIndexOrThrow("type")));
                    mList.add(mAdvAccessStatisticsBean);
                    isNext = mCursor.moveToNext();
                } while (isNext);
            } else {
                Log.v(this.tag, "查询记录为0");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } finally {
            mCursor.close();
        }
        return mList;
    }

    public long deleteAll() {
        // "1=1" deletes all rows; the removed-row count is returned widened to long.
        return this.dbHelper.getWritableDatabase().delete("AdvAccessStatistics", "1=1", null);
    }
}
