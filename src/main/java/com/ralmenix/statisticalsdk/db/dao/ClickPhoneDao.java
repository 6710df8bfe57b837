/*
 * Records phone-number clicks in the ClickPhone table and reads them back through one lazily
 * created shared instance. Its database helper is copied from DaoManager.instance when the
 * instance is built, so DaoManager.init must run first. insertOne and queryAll share a column
 * mapping in which the bean's code is kept in the organizationSeq column. count and deleteAll work
 * on the whole table, and queryAll returns null for a null cursor or an empty table but a list
 * otherwise, even when a column is missing.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.ClickPhoneRequest;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class ClickPhoneDao {
    /**
     * Table used by insertOne, deleteAll and queryAll; count names it inline in its SQL.
     */
    private final String tableName = "ClickPhone";
    private final String tag = ClickPhoneDao.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;

    public void reset() {
    }

    public static ClickPhoneDao getInstance() {
        return ClickPhoneDaoHolder.INSTANCE;
    }

    private ClickPhoneDao() {
        this.dbHelper = DaoManager.instance.dbHelper;
    }

    public long insertOne(ClickPhoneRequest.ClickPhoneBean mClickPhoneBean) {
        System.out.println("-- insertOneClickPhoneReport() --");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // The insert is wrapped in its own transaction; the row id, or -1 on failure, is returned
        // as is.
        db.beginTransaction();
        ContentValues val = new ContentValues();
        val.put("userAccount", mClickPhoneBean.getUserAccount());
        val.put("phoneNum", mClickPhoneBean.getPhoneNum());
        val.put("phoneType", mClickPhoneBean.getPhoneType());
        // The bean's code goes into organizationSeq, and queryAll maps that column back through
        // setCode, so these two mappings must change together.
        val.put("organizationSeq", mClickPhoneBean.getCode());
        val.put("creatTime", mClickPhoneBean.getCreateTime());
        long key = db.insert(this.tableName, null, val);
        val.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return key;
    }

    public int deleteAll() {
        // "1=1" matches all rows; the number removed is returned.
        return this.dbHelper.getReadableDatabase().delete(this.tableName, "1=1", null);
    }

    public int count() {
        // One result row with the total under the alias Count.
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("select count(*) as Count from ClickPhone", null);
        // Left at -1 if the cursor is null or has no first row; an empty table yields 0, not -1.
        int cpCount = -1;
        if (cursor == null) {
            return -1;
        }
        if (cursor.moveToFirst()) {
            try {
                do {
                    cpCount = cursor.getInt(cursor.getColumnIndexOrThrow("Count"));
                } while (cursor.moveToNext());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return cpCount;
    }

    public List<ClickPhoneRequest.ClickPhoneBean> queryAll() {
        List<ClickPhoneRequest.ClickPhoneBean> mList = new ArrayList<>();
        // No where clause and no sort order, so the row order is whatever SQLite returns.
        Cursor mCursor = this.dbHelper.getReadableDatabase().query(this.tableName, null, null, null, null, null, null);
        if (mCursor == null) {
            Log.v(this.tag, "查询表：" + this.tableName + " 失败");
            return null;
        }
        try {
            // With zero rows the code logs below and reaches the final return null, not an empty
            // list.
            if (mCursor.getCount() > 0) {
                boolean isNext = mCursor.moveToFirst();
                if (isNext) {
                    do {
                        ClickPhoneRequest.ClickPhoneBean mClickPhoneBean = new ClickPhoneRequest.ClickPhoneBean();
                        // A missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException, and the catch returns the beans read so far.
                        mClickPhoneBean.setUserAccount(mCursor.getString(mCursor.getColumnIndexOrThrow("userAccount")));
                        mClickPhoneBean.setPhoneNum(mCursor.getString(mCursor.getColumnIndexOrThrow("phoneNum")));
                        mClickPhoneBean.setPhoneType(mCursor.getString(mCursor.getColumnIndexOrThrow("phoneType")));
                        mClickPhoneBean.setCode(mCursor.getString(mCursor.getColumnIndexOrThrow("organizationSeq")));
                        mClickPhoneBean.setCreateTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                        mList.add(mClickPhoneBean);
                        isNext = mCursor.moveToNext();
                    } while (isNext);
                    return mList;
                } else {
                    Log.v(this.tag, "查询ClickPhone记录为0");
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
            // Closes the cursor on every exit from the try, including the returns inside it.
            mCursor.close();
        }
        return null;
    }

    /**
     * Holding the instance in a nested class defers construction until getInstance is first
     * called; the JVM's class initialisation keeps it single and thread-safe.
     */
    private static class ClickPhoneDaoHolder {
        private static ClickPhoneDao INSTANCE = null;

        static {
            INSTANCE = new ClickPhoneDao();
        }

        private ClickPhoneDaoHolder() {
        }
    }
}
