/*
 * Keeps statistics rows in the AccessCommunityTopicDetailStatistics SQLite table, mapping each to
 * and from an AccessCommunityTopicDetailBean through nine string columns, including the community
 * and topic fields. A holder class creates the single instance on the first getInstance call, and
 * that instance keeps the StatisticalDBHelper from DaoManager.instance. insert adds one bean,
 * queryAll rebuilds every row, count returns the row total and deleteAll empties the table.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.ralmenix.statisticalsdk.bean.AccessCommunityTopicDetail;
import com.ralmenix.statisticalsdk.db.StatisticalDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单例设计模式--懒汉式
 * 单例类的关键：构造方法私有化
 */
public class AccessCommunityTopicDetailDAO {
    private Context context;   // 现在已无用处
    private final String TAG = AccessCommunityTopicDetailDAO.class.getSimpleName();
    private StatisticalDBHelper dbHelper = null;
    /**
     * The table name used by queryAll, count and deleteAll and returned by getTableName. insert
     * passes the same name as a literal, so both must change together.
     */
    private final String tableName = "AccessCommunityTopicDetailStatistics";

    /**
     * Loads CommunityTopicDaoHolder on first use. JVM class initialization runs once and is
     * thread-safe, so every caller gets the same instance without locking.
     */
    public static AccessCommunityTopicDetailDAO getInstance(){
        return CommunityTopicDaoHolder.instance;
    }
    // 自定义一个类，这个类的作用是就是用来持有外部类的实例作为静态成员变量，在第一次加载的时候就对其实例化。
    private static class CommunityTopicDaoHolder {
        private static AccessCommunityTopicDetailDAO instance = new AccessCommunityTopicDetailDAO();
    }

    /**
     * Private, so the holder's instance is the only one. DaoManager.instance must already be set
     * when the holder first loads, or this throws a NullPointerException.
     */
    private AccessCommunityTopicDetailDAO() {
        dbHelper = DaoManager.instance.dbHelper;
    }

	// 插入到DB
    public long insert(AccessCommunityTopicDetail.AccessCommunityTopicDetailBean bean){
        System.out.println("-- insertOneAccessCommunityTopicDetailData() --");
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails. The transaction is
        // always marked successful, so it commits whatever the insert did.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long index;
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("userAccount", bean.getUserAccount());
        values.put("type", bean.getType());
        values.put("channelType", bean.getChannelType());
        values.put("communityId", bean.getCommunityId());
        values.put("communityName", bean.getCommunityName());
        values.put("organizationSeq", bean.getOrganizationSeq());
        // The bean property createTime is stored under the creatTime column, the same key queryAll
        // reads back.
        values.put("creatTime", bean.getCreateTime());
        values.put("topicId", bean.getTopicId());
        values.put("topicName", bean.getTopicName());
        index = db.insert("AccessCommunityTopicDetailStatistics", null, values);
        values.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        return index;
    }

    //查询所有数据
    public List<AccessCommunityTopicDetail.AccessCommunityTopicDetailBean> queryAll(){
        // Null when the cursor is null or the table has no rows, because that branch only logs and
        // the final return null runs after the cursor closes. Otherwise returns all rows, or only
        // the rows mapped before a missing column makes getColumnIndexOrThrow throw
        // IllegalArgumentException.
        List<AccessCommunityTopicDetail.AccessCommunityTopicDetailBean> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(tableName,null,null,null,null,null,null);
        if (cursor == null){
            Log.v(TAG, "查询表：" + tableName + " 失败");
            return null;
        }
        try {
            if (cursor.getCount() > 0){
                if (cursor.moveToFirst()){
                    do {
                        AccessCommunityTopicDetail.AccessCommunityTopicDetailBean bean = new AccessCommunityTopicDetail.AccessCommunityTopicDetailBean();
                        bean.setUserAccount(cursor.getString(cursor.getColumnIndexOrThrow("userAccount")));
                        bean.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                        bean.setChannelType(cursor.getString(cursor.getColumnIndexOrThrow("channelType")));
                        bean.setCommunityId(cursor.getString(cursor.getColumnIndexOrThrow("communityId")));
                        bean.setCommunityName(cursor.getString(cursor.getColumnIndexOrThrow("communityName")));
                        bean.setOrganizationSeq(cursor.getString(cursor.getColumnIndexOrThrow("organizationSeq")));
                        bean.setCreateTime(cursor.getString(cursor.getColumnIndexOrThrow("creatTime")));
                        bean.setTopicId(cursor.getString(cursor.getColumnIndexOrThrow("topicId")));
                        bean.setTopicName(cursor.getString(cursor.getColumnIndexOrThrow("topicName")));
                        list.add(bean);
                    } while (cursor.moveToNext());
                    return list;
                } else {
                    Log.v(TAG, "查询记录为0");
                    return list;
                }
            } else {
                Log.e(TAG, "查询表：" + tableName + "<=0");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return list;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return list;
        } finally {
            // Runs on every way out of the try, so the cursor is closed before any list is
            // returned.
            cursor.close();
        }
        return null;
    }

    public int deleteAll(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String whereClasuse = "1=1";
        // The 1=1 clause matches every row, so delete removes all of them and returns that count,
        // e.g. 2 for two rows.
        return db.delete(tableName, whereClasuse, null);
    }

    //查询总条目，直接操作cursor对象返回int值
    public int count() {
        // Stays -1 when the cursor is null or has no first row. Otherwise the single count(*) row
        // sets it, e.g. 6 for six records.
        int count = -1;
        String sql = "select count(*) as " + "Count" + " from " + tableName;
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

    public void clearContext(){
        // Drops the held context reference.
        context = null;
    }

    public String getTableName(){
        return tableName;
    }

}
