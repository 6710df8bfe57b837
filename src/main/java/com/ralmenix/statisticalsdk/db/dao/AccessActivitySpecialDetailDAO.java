/*
 * Stores and reads rows of the AccessActivitySpecialDetail SQLite table, mapping each to and from
 * an AccessActivitySpecialDetailServlet bean through eleven string columns such as channelType,
 * communityId and otherChannelId. Calls run on the StatisticalDBHelper copied from
 * DaoManager.instance when the object is built, so DaoManager must be set up first. insert adds
 * one bean, queryAll rebuilds all rows, count gives the row total and deleteAll clears the table.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.AccessActivitySpecialDetail;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例设计模式--懒汉式
 */
@Deprecated
public class AccessActivitySpecialDetailDAO {
    private Context context;
    private final String TAG = AccessActivitySpecialDetailDAO.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;
    /**
     * The shared, lazily built instance. Volatile makes the unlocked null check see only a fully
     * published object.
     */
    private static volatile AccessActivitySpecialDetailDAO instance = null;

    /**
     * Public, so separate instances can also be made. Each one reads DaoManager.instance.dbHelper
     * here and fails with a NullPointerException if DaoManager.instance is null.
     */
    public AccessActivitySpecialDetailDAO(Context context){
        this.context = context;
        dbHelper = DaoManager.instance.dbHelper;
    }

    /**
     * Returns the one shared instance. A context passed after the instance exists is ignored.
     */
    public static AccessActivitySpecialDetailDAO getInstance(Context context){
        // double-checked locking
        if (instance == null) { // 提升效率
            // Shares the AccessCommunityTopicDetailDAO.class monitor with
            // AccessActivityPartakeDAO.getInstance, so the two creations are serialized. The inner
            // check stops a waiting thread from constructing a second instance.
            synchronized (AccessCommunityTopicDetailDAO.class) {
                if (instance == null){
                    instance = new AccessActivitySpecialDetailDAO(context);
                }
            }
        }
        return instance;
    }

    //查询所有
    public List<AccessActivitySpecialDetail.AccessActivitySpecialDetailServlet> queryAll(){
        // Result cases: null for a null cursor or a table with zero rows, because that branch only
        // logs and reaches the final return null. Otherwise the full list of rows. If a named
        // column is missing, getColumnIndexOrThrow throws IllegalArgumentException and the rows
        // mapped so far are returned.
        List<AccessActivitySpecialDetail.AccessActivitySpecialDetailServlet> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "AccessActivitySpecialDetail";
        Cursor cursor = db.query(table,null,null,null,null,null,null);
        if (cursor == null){
            Log.v(TAG, "查询表：" + table + " 失败");
            return null;
        }
        try {
            if (cursor.getCount() > 0){
                if (cursor.moveToFirst()){
                    do {
                        // Columns are read by name, so each name must match the key insert writes,
                        // including the creatTime column that is read into createTime.
                        AccessActivitySpecialDetail.AccessActivitySpecialDetailServlet bean = new AccessActivitySpecialDetail.AccessActivitySpecialDetailServlet();
                        bean.setUserAccount(cursor.getString(cursor.getColumnIndexOrThrow("userAccount")));
                        bean.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        bean.setChannelType(cursor.getString(cursor.getColumnIndexOrThrow("channelType")));
                        bean.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                        bean.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                        bean.setOrganizationSeq(cursor.getString(cursor.getColumnIndexOrThrow("organizationSeq")));
                        bean.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("creatTime")));
                        bean.setCommunityId(cursor.getString(cursor.getColumnIndexOrThrow("communityId")));
                        bean.setCommunityName(cursor.getString(cursor.getColumnIndexOrThrow("communityName")));
                        bean.setAppBannerType(cursor.getString(cursor.getColumnIndexOrThrow("appBannerType")));
                        bean.setOtherChannelId(cursor.getString(cursor.getColumnIndexOrThrow("otherChannelId")));
                        list.add(bean);
                    } while (cursor.moveToNext());
                    return list;
                } else {
                    Log.v(TAG, "查询记录为0");
                    return list;
                }
            } else {
                Log.e(TAG, "查询表：" + table + "<=0");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return list;
        } finally {
            // Closes the cursor on every exit, including the returns inside the try.
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the table's row total from a single count(*) row, e.g. 7 for 7 stored records.
     * Returns -1 when the cursor is null or empty.
     */
    public int count(){
        int count = -1;
        String sql = "select count(*) as " + "Count" + " from " + "AccessActivitySpecialDetail";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor == null) {
            return count;
        }
        boolean mm = cursor.moveToFirst();
        if (mm) {
            try {
                do {
                    int col = cursor.getColumnIndexOrThrow("Count");
                    count = cursor.getInt(col);
                } while (cursor.moveToNext());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Inserts one bean inside a transaction that is always marked successful. Returns the new row
     * id, or -1 when SQLiteDatabase.insert reports failure. A null getter value is stored as SQL
     * NULL.
     */
    public long insert(AccessActivitySpecialDetail.AccessActivitySpecialDetailServlet bean){
        System.out.println("-- insertOneaccessDetailRemainTimeOrLoadData() --");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long index;
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put("userAccount", bean.getUserAccount());
        values.put("type", bean.getType());
        values.put("channelType", bean.getChannelType());
        values.put("id", bean.getId());
        values.put("name", bean.getName());
        values.put("organizationSeq", bean.getOrganizationSeq());
        values.put("creatTime", bean.getCreateTime());
        values.put("communityId", bean.getCommunityId());
        values.put("communityName", bean.getCommunityName());
        values.put("appBannerType", bean.getAppBannerType());
        values.put("otherChannelId", bean.getOtherChannelId());
        index = db.insert("AccessActivitySpecialDetail", null, values);
        values.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return index;
    }

    public int deleteAll(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String table = "AccessActivitySpecialDetail";
        // A clause true for every row, so delete clears the table and returns the number of rows
        // it removed.
        String whereClasuse = "1=1";
        return db.delete(table, whereClasuse, null);
    }

    @Deprecated
    private void noOp() {}
}
