/*
 * Saves and loads crash records through one shared instance. All methods except printRecords take
 * the table name as an argument, so the same code serves any table with name, appfaultType,
 * creatTime, detail and type columns, and queryAll also needs _id for its sort. The helper is
 * copied from DaoManager.instance at construction, so DaoManager.init should run first. insertOne
 * returns -1 when that helper is null, while the other methods use it without a check.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralmenix.statisticalsdk.bean.CrashBean;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

public class CrashDao {
    private final String tag = CrashDao.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;
    private Context context;

    private static class CrashDaoHolder {
        private static CrashDao INSTANCE = null;

        static {
            INSTANCE = new CrashDao();
        }

        private CrashDaoHolder() {
        }
    }

    private CrashDao() {
        this.dbHelper = DaoManager.instance.dbHelper;
    }

    public static CrashDao getInstance() {
        return CrashDaoHolder.INSTANCE;
    }

    public void clearContext() {
        this.context = null;
    }

    public long insertOne(CrashBean mCrashBean, String tb) {
        System.out.println("--insertOneCrashData()--");
        SQLiteOpenHelper helper = this.dbHelper;
        // A null helper here means DaoManager.init had not run when this class first built its
        // instance; -1 matches what db.insert returns on failure.
        if (helper == null) {
            return -1;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues val = new ContentValues();
        val.put("name", mCrashBean.getName());
        // appfaultType and type are stored as integers, and queryAll reads them back with getInt.
        val.put("appfaultType", Integer.valueOf(mCrashBean.getAppfaultType()));
        val.put("creatTime", mCrashBean.getCreatTime());
        val.put("detail", mCrashBean.getDetail());
        val.put("type", Integer.valueOf(mCrashBean.getType()));
        long key = db.insert(tb, null, val);
        val.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return key;
    }

    public List<CrashBean> queryAll(String tb) {
        List<CrashBean> mList = new ArrayList<>();
        // Rows are sorted by _id ascending, so tb must have an _id column.
        Cursor mCursor = this.dbHelper.getReadableDatabase().query(tb, null, null, null, null, null, "_id");
        if (mCursor == null) {
            Log.e(this.tag, "查询表：" + tb + "失败");
            return mList;
        }
        try {
            // False on an empty table, which logs and returns the empty list.
            boolean isNext = mCursor.moveToFirst();
            if (isNext) {
                do {
                    CrashBean mCrashBean = new CrashBean();
                    mCrashBean.setName(mCursor.getString(mCursor.getColumnIndexOrThrow("name")));
                    mCrashBean.setCreatTime(mCursor.getString(mCursor.getColumnIndexOrThrow("creatTime")));
                    mCrashBean.setDetail(mCursor.getString(mCursor.getColumnIndexOrThrow("detail")));
                    mCrashBean.setAppfaultType(mCursor.getInt(mCursor.getColumnIndexOrThrow("appfaultType")));
                    mCrashBean.setType(mCursor.getInt(mCursor.getColumnIndexOrThrow("type")));
                    mList.add(mCrashBean);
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

    /**
     * Prints each record's fields to standard output between separator lines; an empty list prints
     * only the heading.
     */
    public void printRecords(ArrayList<CrashBean> CrashRecord) {
        System.out.println("输出CrashRecord数据：");
        for (CrashBean mCrashBean : CrashRecord) {
            System.out.println("=========================================");
            System.out.println("id=" + mCrashBean.getId() + "\nname=" + mCrashBean.getName() + "\nappfaultType=" + mCrashBean.getAppfaultType() + "\ntype=" + mCrashBean.getType() + "\ncreatTime=" + mCrashBean.getCreatTime() + "\ndetail=" + mCrashBean.getDetail() + "\n");
            System.out.println("*****************************************");
        }
    }

    public int count(String tb) {
        // Loads every row of tb and returns the cursor's row count instead of running count(*).
        Cursor mCursor = this.dbHelper.getReadableDatabase().rawQuery("select * from " + tb, null);
        int count = mCursor.getCount();
        mCursor.close();
        return count;
    }

    public long deleteAll(String tableName) {
        // "1=1" removes every row of the given table; the removed count is returned widened to
        // long.
        return this.dbHelper.getWritableDatabase().delete(tableName, "1=1", null);
    }
}
