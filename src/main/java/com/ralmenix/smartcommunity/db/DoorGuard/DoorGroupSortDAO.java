/*
 * Stores one door ordering row per account and area in a local SQLite table, and tracks which rows
 * still have to be sent to the server. saveSort looks a row up through findSort, which scans the
 * result of getAllSorts, and then either inserts the bean or overwrites its sort, upload time and
 * flag. A sync pass can use getUnuploadedSorts to list accounts with flagged rows,
 * getPendingUploads to build the post items for one account, and markUploaded to write the
 * server's update times and a new flag back. Every method uses the one DoorGroupSortHelper made in
 * the constructor, and getInstance keeps a single DAO in a static field.
 */
package com.ralmenix.smartcommunity.db.DoorGuard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.DoorGroupSortBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.post.SaveDoorSortPost;
import com.ralmenix.smartcommunity.uums.response.SaveDoorSortResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：管理门禁 设备排序Sort 的 数据存取实现
 */

public class DoorGroupSortDAO {
    private final String TAG = DoorGroupSortDAO.class.getSimpleName();
    private SQLiteOpenHelper openHelper;
    /**
     * Opens the database and creates or upgrades the table on first use; every query and write
     * below goes through this helper.
     */
    private  DoorGroupSortHelper helper = null;

    private Context context;
    public DoorGroupSortDAO(Context context)
    {
        this.context = context;
        helper =  new DoorGroupSortHelper(this.context);
    }

    public void close() {

    }

    /**
     * 保存一个区域的排序顺序。
     * @param sortBean 进行排序保存的实体
     */
    public long saveSort( DoorGroupSortBean sortBean) {

        //查看这个数据是否之前存在
        DoorGroupSortBean sort = this.findSort(sortBean.getAccount(),
                sortBean.getAreaSerial());

        // findSort returns null for an empty account or area serial as well as for a missing row,
        // so such beans go to insertSort.
        if(sort == null)
        {// 如果不存在则插入
            return insertSort(sortBean);

        } else
        {//更新并且需要重新上传 ，以便在后台做 排序表的更新
            // Overwrites sort, upload time and flag with the bean's own values. The flag is not
            // set here, so a bean that should be sent again must already carry FLAG_NEED_UPLOAD.
            // The result is the number of rows changed.
            return updateSortWithUpload(sortBean);
        }
    }

    // 删除指定表中的所有数据
    public long deleteAllSorts(String tableName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Passing "1=1" rather than null makes SQLite report the deleted row count. The table name
        // comes from the caller, so any table in this database can be emptied.
        return db.delete(tableName, "1=1", null);

    }

    /**
     * 获取所有需要上传的Sort对应的账号，按账号分组
     */
    public ArrayList<DoorGroupSortBean> getUnuploadedSorts() {
        // 参数返回  [未更新的sort]

        ArrayList<DoorGroupSortBean> resultList = new ArrayList<DoorGroupSortBean>();
        DoorGroupSortBean result = null;

        // 获取数据库可操作对象
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // 构建查询条件串：过滤条件
        String selection = DoorGroupSortHelper.COLUMN_NEED_UPLOAD + "=?";
        String[] selectionArgs = new String[]{String.valueOf(DoorGroupSortHelper.FLAG_NEED_UPLOAD)};

        // Grouping by account collapses flagged rows to one per account; for example, flagged rows
        // (a1, area1), (a1, area2) and (a2, area3) give two beans, a1 and a2.
        String groupBy = DoorGroupSortHelper.COLUMN_ACCOUNT;

        Cursor cursor = db.query(
                DoorGroupSortHelper.TABLE_NAME,       // 表名
                null,             // 返回所有数据
                selection,        // 查询条件：未更新的sort
                selectionArgs,    //
                groupBy,          // 按账号分组
                null,
                null);

        if (null == cursor) {
            DebugLog.verbose(TAG, "查询表：" + DoorGroupSortHelper.TABLE_NAME + "失败");
            return resultList;
        }

        try {
            // 指向第一行，成功说明有数据
            if (cursor.moveToFirst()) {
                do {
                    // 获取当前行数据
                    result = new DoorGroupSortBean();
                    // Only the account is filled in; area, sort and the other fields keep the
                    // bean's defaults, so the rows themselves must be fetched with
                    // getPendingUploads.
                    result.setAccount(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_ACCOUNT)));

                    // 放入结果列表
                    resultList.add(result);

                } while (cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            // A missing column ends the loop, and the list keeps the beans built before it.
            e.printStackTrace();
        } finally {
            // 关闭游标
            cursor.close();
        }
        return resultList;
    }

    /**
     * Writes the server-returned update time and the given flag onto the row that matches the
     * account and each item's area serial, all in one transaction. It returns -1 for an empty list
     * and otherwise the total rows changed; for example, two items that each match one row give 2,
     * and an item with no local row adds 0.
     */
    public int markUploaded(List<SaveDoorSortResponse.SaveDoorSortResponseListBean> sortBeanList, String account, int uploadFlag) {
        if (InputValidator.isEmpty(sortBeanList))
            return -1;

        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();

        int ret = 0;
        try {
        for (SaveDoorSortResponse.SaveDoorSortResponseListBean listBean : sortBeanList) {
            ContentValues values = new ContentValues();
            values.put(DoorGroupSortHelper.COLUMN_UPLOAD_TIME, listBean.getUpdateTime()); // 服务器返回的更新时间
            values.put(DoorGroupSortHelper.COLUMN_NEED_UPLOAD, uploadFlag); // 上传标志

            // 根据账号和areaserial进行更新
            String whereClause = DoorGroupSortHelper.COLUMN_ACCOUNT + " = ? and " + DoorGroupSortHelper.COLUMN_AREA_SERIAL + " = ?";

            ret += db.update(DoorGroupSortHelper.TABLE_NAME, values, whereClause,
                    new String[] { account, listBean.getAreaSerial() });
        }

            // Reached only if every update ran without throwing; otherwise endTransaction rolls
            // all of them back together.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return ret;
    }

    // 需要上传的sort 单独获取
    public List<SaveDoorSortPost.SaveDoorSortPostListBean> getPendingUploads(String account) {
        // An empty account yields null here, while a query with no rows yields an empty list, so
        // callers must handle both.
        if (TextUtils.isEmpty(account))
            return  null;

        ArrayList<SaveDoorSortPost.SaveDoorSortPostListBean> resultList = new ArrayList<SaveDoorSortPost.SaveDoorSortPostListBean>();
        SaveDoorSortPost.SaveDoorSortPostListBean result = null;

        // 获取数据库可操作对象
        SQLiteDatabase db = this.helper.getReadableDatabase();

        // 构建查询条件串：过滤条件
        String selection = DoorGroupSortHelper.COLUMN_ACCOUNT + "=? and " + DoorGroupSortHelper.COLUMN_NEED_UPLOAD + "=?";
        String[] selectionArgs = new String[]{account, String.valueOf(DoorGroupSortHelper.FLAG_NEED_UPLOAD)};

        Cursor cursor = db.query(
                DoorGroupSortHelper.TABLE_NAME,       // 表名
                null,             // 返回所有数据
                selection,        // 查询条件：未更新的sort
                selectionArgs,
                null,
                null,
                null);

        if (null == cursor) {
            DebugLog.verbose(TAG, "查询表：" + DoorGroupSortHelper.TABLE_NAME + "失败");
            return resultList;
        }

        try {
            // 指向第一行，成功说明有数据
            if (cursor.moveToFirst()) {
                do {
                    // 获取当前行数据
                    result = new SaveDoorSortPost.SaveDoorSortPostListBean();
                    // Only the area serial and the stored sort string go into the post item; the
                    // id, upload time and flag are not copied.
                    result.setAreaSerial(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_AREA_SERIAL)));
                    result.setSortContent(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_SORT)));
                    // 放入结果列表
                    resultList.add(result);

                } while (cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // 关闭游标
            cursor.close();
        }
        return resultList;
    }

    /**
     * Inserts all five data columns from the bean and returns the new row id, or -1 when SQLite
     * rejects the insert. It does not look for an existing row, so a direct call for an account
     * and area already stored adds a second row.
     */
    public long insertSort(DoorGroupSortBean sort)
    {
        // 获取数据库可操作对象
        SQLiteDatabase db = this.helper.getWritableDatabase();
        long id = -1;
        db.beginTransaction();//手动设置开始事务
        // 存放需要插入的键值对
        ContentValues values = new ContentValues();

        // 插入参数 [account,areaserial， sort，uploadTime，needUpload]
        values.put(DoorGroupSortHelper.COLUMN_ACCOUNT, sort.getAccount());
        values.put(DoorGroupSortHelper.COLUMN_AREA_SERIAL, sort.getAreaSerial());
        values.put(DoorGroupSortHelper.COLUMN_SORT, sort.getSort());
        values.put(DoorGroupSortHelper.COLUMN_UPLOAD_TIME, sort.getUploadTime());
        values.put(DoorGroupSortHelper.COLUMN_NEED_UPLOAD, sort.getNeedUpload());

        //执行插入操作
        id = db.insert(DoorGroupSortHelper.TABLE_NAME, null, values);

        //清空ContentValues
        values.clear();

        db.setTransactionSuccessful();//设置事务完成标志
        db.endTransaction(); //关闭事务

        return id;
    }

    /**
     * Changes only the sort and flag of the row for the bean's account and area serial and leaves
     * the upload time as stored. Returns the number of rows updated, 0 if none matches.
     */
    public long updateSort(DoorGroupSortBean sort)
    {
        long id = -1;

        // 获取数据库可操作对象
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.beginTransaction();//手动设置开始事务


        ContentValues values = new ContentValues(); // 存放需要更新的键值对

        // 更新数据  sort 和 need update
        values.put(DoorGroupSortHelper.COLUMN_SORT, sort.getSort());
        values.put(DoorGroupSortHelper.COLUMN_NEED_UPLOAD, sort.getNeedUpload());

        // 构建查询条件串
        String selection = DoorGroupSortHelper.COLUMN_ACCOUNT + " = ? and " +
                DoorGroupSortHelper.COLUMN_AREA_SERIAL + " = ?";

        String[] selectionArgs = new String[] { sort.getAccount(),
                sort.getAreaSerial() };  // 获取满足条件的参数值

        // 执行修改操作，返回受影响的数据量
         id = db.update(DoorGroupSortHelper.TABLE_NAME,
                values, selection, selectionArgs);

        db.setTransactionSuccessful();//设置事务完成标志
        db.endTransaction(); //关闭事务
        return id;
    }

    //更新上传时间和是否上传标志位
    public long updateSortWithUpload(DoorGroupSortBean sort)
    {
        long id = -1;

        // 获取数据库可操作对象
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // 手动设置开始事务
        db.beginTransaction();


        ContentValues values = new ContentValues(); // 存放需要更新的键值对

        // 更新数据 sort & uploadtime & need update
        values.put(DoorGroupSortHelper.COLUMN_SORT, sort.getSort());//更新sort
        // Unlike updateSort, this also replaces the upload time, with whatever value the bean
        // holds.
        values.put(DoorGroupSortHelper.COLUMN_UPLOAD_TIME, sort.getUploadTime());
        values.put(DoorGroupSortHelper.COLUMN_NEED_UPLOAD, sort.getNeedUpload());

        // 构建查询条件串
        String selection = DoorGroupSortHelper.COLUMN_ACCOUNT + " = ? and " +
                DoorGroupSortHelper.COLUMN_AREA_SERIAL + " = ?";

        String[] selectionArgs = new String[] { sort.getAccount(),
                sort.getAreaSerial() };

        // 执行修改操作，返回受影响的数据量
        id = db.update(DoorGroupSortHelper.TABLE_NAME, values, selection,
                selectionArgs);

        db.setTransactionSuccessful();//设置事务完成标志
        db.endTransaction();//关闭事务

        return id;
    }

    /**
     * 查找满足账户名下指定的sort
     * @param account 账户
     * @param areaSerial 指定的areaSerial
     * @return 查询到的sort或null
     */
    public DoorGroupSortBean findSort(String account, String areaSerial)
    {
        // 参数返回 [sort]

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(areaSerial))
        {
            return null;
        }

        DebugLog.error(TAG,String.format("账号：%s ， 小区号：%s", account,areaSerial));
        DoorGroupSortBean result = null;
        // Reads the whole table and filters in memory, so the cost grows with the total row count,
        // not with the number of matches.
        List<DoorGroupSortBean> sorts = getAllSorts();

        if (0 == sorts.size())
        { // 没有数据，直接返回
            return result;
        }

        // If several rows share the account and area, the loop keeps going and the last one read
        // is returned.
        for (DoorGroupSortBean sort : sorts)
        {
            if (!(TextUtils.isEmpty(account) || TextUtils.isEmpty(areaSerial))
                    && account.equals(sort.getAccount())
                    && areaSerial.equals(sort.getAreaSerial()))
            {
                result = sort;
            }
        }
        return result;
    }

    // 查询所有的sort
    public ArrayList<DoorGroupSortBean> getAllSorts() {
        // 参数返回 [数据列表]

        ArrayList<DoorGroupSortBean> resultList = new ArrayList<DoorGroupSortBean>();
        DoorGroupSortBean result = null;

        // 获取数据库可操作对象
        SQLiteDatabase db = helper.getReadableDatabase();

        // No selection, grouping or order is given, so rows come back in SQLite's default order.
        Cursor cursor = db.query(
                DoorGroupSortHelper.TABLE_NAME, null, null, null, null, null, null);

        if (null == cursor) {
            DebugLog.verbose(TAG, "查询表：" + DoorGroupSortHelper.TABLE_NAME + "失败");
            return resultList;
        }

        try {
            if (cursor.moveToFirst()) {
                do {

                    // 获取当前行数据
                    result = new DoorGroupSortBean();
                    // Every column is read here, unlike in the other queries. uploadTime is read
                    // as a long and needUpload as an int.
                    result.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_ID)));
                    result.setAccount(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_ACCOUNT)));
                    result.setAreaSerial(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_AREA_SERIAL)));
                    result.setSort(cursor.getString(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_SORT)));
                    result.setUploadTime(cursor.getLong(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_UPLOAD_TIME)));
                    result.setNeedUpload(cursor.getInt(cursor.getColumnIndexOrThrow(DoorGroupSortHelper.COLUMN_NEED_UPLOAD)));
                    // 放入结果列表
                    resultList.add(result);

                } while (cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // 关闭游标
            cursor.close();
        }

        return resultList;
    }

    /**
     * Logs the id, account, area serial and sort of each bean at verbose level; the upload time
     * and flag are not shown.
     */
    public void printSorts(ArrayList<DoorGroupSortBean> sorts ) {
        DebugLog.verbose(TAG, "输出DoorGroupSort数据：");
        for (DoorGroupSortBean sort : sorts)
        {
            DebugLog.verbose(TAG, "  id:" +  sort.getId() + "  account:" +  sort.getAccount() + "  areaSerial:" +  sort.getAreaSerial() + "  sort:" +  sort.getSort());
        }
    }

    /**
     * 单例模式
     */
    private static volatile DoorGroupSortDAO sInstance;

    /**
     * Double-checked locking on the volatile field builds the DAO once. The context from the first
     * call is kept, and contexts passed later are ignored.
     */
    public static DoorGroupSortDAO getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DoorGroupSortDAO.class) {
                if (sInstance == null) {
                    sInstance = new DoorGroupSortDAO(context);
                }
            }
        }
        return sInstance;
    }
}
