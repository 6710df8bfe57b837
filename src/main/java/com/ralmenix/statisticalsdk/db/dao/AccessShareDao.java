/*
 * Stores access-and-share statistics in the AccessShareStatistics table and reads them back
 * through one shared instance. The instance is built on the first getInstance call and copies
 * DaoManager.instance.dbHelper at that moment, so DaoManager.init must run first or every database
 * call here fails on a null helper. insertOne writes one bean per transaction, queryAll maps each
 * row back to a bean, count reports the row total and deleteAll empties the table. Writing and
 * reading use the same column names, including creatTime for the create time.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.AccessShareStatistics;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class AccessShareDao {
    /**
     * Table used by insertOne, deleteAll and queryAll; count and getTableName spell the same name
     * out directly.
     */
    private final String tableName = "AccessShareStatistics";
    private final String tag = AccessShareDao.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;

    public void reset() {
    }

    private AccessShareDao() {
        this.dbHelper = DaoManager.instance.dbHelper;
    }

    public static AccessShareDao getInstance() {
        return AccessShareDaoHolder.INSTANCE;
    }

    /**
     * The JVM runs this holder's static block once, on first access from getInstance, which gives
     * lazy, thread-safe creation without explicit locking.
     */
    private static class AccessShareDaoHolder {
        private static AccessShareDao INSTANCE = null;

        static {
            INSTANCE = new AccessShareDao();
        }

        private AccessShareDaoHolder() {
        }
    }

    public String getTableName() {
        return "AccessShareStatistics";
    }

    public long insertOne(AccessShareStatistics.AccessShareStatisticsBean mAccessShareStatisticsBean) {
        System.out.println("-- insertOneAccessShareStatistics() --");
        // The single insert runs inside a transaction; db.insert returns the new row id, or -1
        // when the insert fails, and that value is returned unchanged.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues val = new ContentValues();
        val.put("userAccount", mAccessShareStatisticsBean.getUserAccount());
        val.put("type", mAccessShareStatisticsBean.getType());
        val.put("shareType", mAccessShareStatisticsBean.getShareType());
        val.put("id", mAccessShareStatisticsBean.getId());
        val.put("name", mAccessShareStatisticsBean.getName());
        val.put("organizationSeq", mAccessShareStatisticsBean.getOrganizationSeq());
        val.put("creatTime", mAccessShareStatisticsBean.getCreateTime());
        long key = db.insert(this.tableName, null, val);
        val.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return key;
    }

    public int deleteAll() {
        // The "1=1" clause matches every row, so the result is the number of rows removed.
        return this.dbHelper.getReadableDatabase().delete(this.tableName, "1=1", null);
    }

    public List<AccessShareStatistics.AccessShareStatisticsBean> queryAll() {
        List<AccessShareStatistics.AccessShareStatisticsBean> mList = new ArrayList<>();
        // No selection and no order, so rows come back in whatever order SQLite scans the table.
        Cursor mCursor = this.dbHelper.getReadableDatabase().query(this.tableName, null, null, null, null, null, null);
        if (mCursor == null) {
            Log.v(this.tag, "查询表：" + this.tableName + " 失败");
            return null;
        }
        try {
            // An empty table skips to the error log below and the method then returns null rather
            // than an empty list, so callers must handle both null and a list.
            if (mCursor.getCount() > 0) {
                boolean isNext = mCursor.moveToFirst();
                if (isNext) {
                    do {
                        AccessShareStatistics.AccessShareStatisticsBean mAccessShareAppRecord = new AccessShareStatistics.AccessShareStatisticsBean();
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column; the catch below then returns the beans built before the failing
                        // row.
                        mAccessShareAppRecord.setUserAccount(mCursor.getString(mCursor.getColumnIndexOrThrow("userAccount")));
                        mAccessShareAppRecord.setType(mCursor.getString(mCursor.getColumnIndexOrThrow("type")));
                        mAccessShareAppRecord.setShareType(mCursor.getString(mCursor.getColumnIndexOrThrow("shareType")));
                        mAccessShareAppRecord.setId(mCursor.getString(mCursor.getColumnIndexOrThrow("id")));
                        mAccessShareAppRecord.setName(mCursor.getString(mCursor.getColumnIndexOrThrow("name")));
                        mAccessShareAppRecord.setOrganizationSeq(mCursor.getString(mCursor.getColumnIndexOrThrow("organizationSeq")));
                        mAccessShareAppRecord.setCreateTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                        mList.add(mAccessShareAppRecord);
                        isNext = mCursor.moveToNext();
                    } while (isNext);
                    return mList;
                } else {
                    Log.v(this.tag, "查询AccessShareStatistics记录为0");
                    return mList;
                }
            }
            Log.e(this.tag, "查询表：" + this.tableName + "<=0");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return mList;
        } catch (JsonSyntaxException e2) {
            e2.printStackTrace();
            return mList;
        } finally {
            // Runs on every way out of the try, including the returns inside it.
            mCursor.close();
        }
        return null;
    }

    public int count() {
        // count(*) yields one row under the alias Count; the loop reads it, and advCount keeps the
        // last value seen.
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("select count(*) as Count from AccessShareStatistics", null);
        // Stays -1 when the cursor is null or has no row, so -1 means the count could not be read;
        // an empty table gives 0.
        int advCount = -1;
        if (cursor == null) {
            return -1;
        }
        if (cursor.moveToFirst()) {
            try {
                do {
                    advCount = cursor.getInt(cursor.getColumnIndexOrThrow("Count"));
                } while (cursor.moveToNext());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return advCount;
    }
}
