/*
 * Keeps navigation click report beans in the NavigationClickReport SQLite table and reads them
 * back. The one shared instance takes its database helper from DaoManager.instance when it is
 * first requested, so DaoManager has to hold a helper before then. insertNavigationClickReport
 * adds a row holding the navigation id, system and create time. queryAll rebuilds beans from all
 * rows, deleteAll clears the table and count9 counts its rows.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.NavigationClickReportRequest;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class NavigationClickReportDao {
    private final String logTag = NavigationClickReportDao.class.getSimpleName();
    private final String tableName="NavigationClickReport";
    private StatisticalDBHelper dbHelper;

    /**
     * Lazy holder: the JVM initializes InstanceHolder once, on the first call, and that builds the
     * instance.
     */
    public static NavigationClickReportDao getInstance() {
        return NavigationClickReportDao.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static NavigationClickReportDao instance = new NavigationClickReportDao();
    }

    private NavigationClickReportDao() {
        // Later changes to DaoManager.instance.dbHelper do not reach this DAO, because the
        // reference is copied here.
        this.dbHelper = DaoManager.instance.dbHelper;





    }


    public void release() {
    }

    /**
     * Gives back the id SQLiteDatabase.insert reports, which is -1 on failure. The create time is
     * stored under the column name creatTime, the same name queryAll uses to read it.
     */
    public long insertNavigationClickReport(NavigationClickReportRequest.NavigationClickReportBean insertBean) {
        System.out.println("-- insertOneNavigationClickReport() --");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        long id = -1L;
        // Wrapping the insert in a transaction that is marked successful before it ends commits
        // the row.
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("navigationId", insertBean.getNavigationId());
        cv.put("system", insertBean.getSystem());
        cv.put("creatTime", insertBean.getCreateTime());
        id = db.insert("NavigationClickReport", null, cv);
        cv.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return id;
    }

    public int deleteAll() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // "1=1" is true for every row, so the whole table is cleared and the removed-row count is
        // returned.
        return db.delete("NavigationClickReport", "1=1", null);
    }

    /**
     * Builds a bean for each row in cursor order. If there is no cursor, or the table is empty,
     * the result is null rather than an empty list. If a column is absent, getColumnIndexOrThrow
     * throws IllegalArgumentException and the beans collected so far are returned.
     */
    public List<NavigationClickReportRequest.NavigationClickReportBean> queryAll() {
        List<NavigationClickReportRequest.NavigationClickReportBean> modelList = new ArrayList();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor mCursor = db.query("NavigationClickReport", null, null, null, null, null, null);
        if (mCursor == null) {
            Log.v(this.logTag, "查询表：" + "NavigationClickReport" + " 失败" );
        } else {
            try {
                if (mCursor.getCount() > 0) {
                    // The row count is already above zero here, so this branch only guards against
                    // moveToFirst failing.
                    if (!mCursor.moveToFirst()) {
                        Log.v(this.logTag, "查询" + "NavigationClickReport" + "记录为0");
                        return modelList;
                    }

                    do {
                        NavigationClickReportRequest.NavigationClickReportBean curData = new NavigationClickReportRequest.NavigationClickReportBean();
                        curData.setNavigationId(mCursor.getString(mCursor.getColumnIndexOrThrow("navigationId")));
                        curData.setSystem(mCursor.getString(mCursor.getColumnIndexOrThrow("system")));
                        curData.setCreateTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                        modelList.add(curData);
                    } while(mCursor.moveToNext());

                    return modelList;
                }

                Log.e(this.logTag, "查询表：" + "NavigationClickReport" + "<=0");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return modelList;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return modelList;
            } finally {
                // Runs on every exit from the try, early returns included, so the cursor is always
                // closed once opened.
                mCursor.close();
            }
        }

        return null;
    }

    /**
     * Reads the one count(*) value under the alias Count, so a table with 3 rows gives 3. The
     * result stays -1 if no cursor comes back, the cursor has no first row, or the column lookup
     * throws.
     */
    public int count9() {
        String countKey1 = "Count";
        int countNum = -1;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String sql = "select count(*) as " + countKey1 + " from " + "NavigationClickReport";
        Cursor mCursor = db.rawQuery(sql, (String[])null);
        if (mCursor == null) {
            return -1;
        } else {
            if (mCursor.moveToFirst()) {
                try {
                    // count(*) gives a single row, so the loop body executes once.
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
