/*
 * Stores channel click report beans as rows of the LxjChannelClickReport SQLite table and reads
 * them back. A single instance is built on first request, and it takes its database helper from
 * DaoManager.instance at that moment, so DaoManager must already hold a helper by then. An insert
 * writes one bean's channel id, system and create time as a row. queryAll turns every row back
 * into a bean, deleteAll empties the table and count8 returns its row count.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.LxjChannelClickReportServletRequest;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class LxjChannelClickReportDao {
    private final String logTag = LxjChannelClickReportDao.class.getSimpleName();
    private final String tableName="LxjChannelClickReport";
    private StatisticalDBHelper dbHelper;

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once,
     * on the first call here.
     */
    public static LxjChannelClickReportDao getInstance() {
        return LxjChannelClickReportDao.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static LxjChannelClickReportDao instance = new LxjChannelClickReportDao();
    }

    private LxjChannelClickReportDao() {
        // Keeps the helper reference from construction time; count8 instead reads
        // DaoManager.instance.dbHelper on each call.
        this.dbHelper = DaoManager.instance.dbHelper;





    }


    public void release() {
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, or -1 if the insert fails. The create time is
     * written to the column spelled creatTime, and queryAll reads it back under that same name.
     */
    public long insertLxjChannelClickReport(LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean insertBean) {
        System.out.println("-- insertOneLxjChannelClickReport() --");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        long id = -1L;
        // The single insert runs inside a transaction, and setTransactionSuccessful before
        // endTransaction makes it commit.
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("lxjChannelId", insertBean.getLxjChannelId());
        cv.put("system", insertBean.getSystem());
        cv.put("creatTime", insertBean.getCreateTime());
        id = db.insert("LxjChannelClickReport", null, cv);
        cv.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return id;
    }

    public int deleteAll() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // The where clause "1=1" matches every row, so delete removes all of them and returns how
        // many it removed.
        return db.delete("LxjChannelClickReport", "1=1", null);
    }

    /**
     * Gives one bean per row in cursor order. A null cursor and an empty table both return null,
     * not an empty list. A missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException, which returns the beans read before it.
     */
    public List<LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean> queryAll() {
        List<LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean> modelList = new ArrayList();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor mCursor = db.query("LxjChannelClickReport", null, null, null, null, null, null);
        if (mCursor == null) {
            Log.v(this.logTag, "查询表：" + "LxjChannelClickReport" + " 失败" );
        } else {
            try {
                if (mCursor.getCount() > 0) {
                    // Only reached with a positive row count, so this early return is a guard and
                    // not the usual empty-table path.
                    if (!mCursor.moveToFirst()) {
                        Log.v(this.logTag, "查询" + "LxjChannelClickReport" + "记录为0");
                        return modelList;
                    }

                    do {
                        LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean curData = new LxjChannelClickReportServletRequest.LxjChannelClickReportServletBean();
                        curData.setLxjChannelId(mCursor.getString(mCursor.getColumnIndexOrThrow("lxjChannelId")));
                        curData.setSystem(mCursor.getString(mCursor.getColumnIndexOrThrow("system")));
                        curData.setCreateTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                        modelList.add(curData);
                    } while(mCursor.moveToNext());

                    return modelList;
                }

                Log.e(this.logTag, "查询表：" + "LxjChannelClickReport" + "<=0");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return modelList;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return modelList;
            } finally {
                // Closes the cursor on every path out of the try, including the early returns
                // inside it.
                mCursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the single value of count(*) aliased as Count, for example 5 for a five-row table.
     * It returns -1 when rawQuery gives no cursor, when there is no first row, or when looking up
     * the Count column throws.
     */
    public int count8() {
        String countKey1 = "Count";
        int countNum = -1;
        SQLiteDatabase db = DaoManager.instance.dbHelper.getReadableDatabase();
        String sql = "select count(*) as " + countKey1 + " from " + "LxjChannelClickReport";
        Cursor mCursor = db.rawQuery(sql, (String[])null);
        if (mCursor == null) {
            return -1;
        } else {
            if (mCursor.moveToFirst()) {
                try {
                    // count(*) yields exactly one row, so this body runs once.
                    do {
                        countNum = mCursor.getInt(mCursor.getColumnIndexOrThrow(countKey1));
                    } while(mCursor.moveToNext());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    mCursor.close();
                }
            }

            return countNum;
        }
    }

}
