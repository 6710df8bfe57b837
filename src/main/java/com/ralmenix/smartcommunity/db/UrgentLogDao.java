/*
 * Wraps a content provider of alarm log records. Every method builds a selection and runs query,
 * update or insert on UrgentLogProvider.CONTENT_URI through the stored context's ContentResolver.
 * Callers get the shared instance from getInstance and must call setContext before any other
 * method, because the instance starts without a context. The count methods return the cursor's row
 * count. The list methods copy device, time, household, info, content and account into
 * RecordContent objects ordered by alarm time descending. markAllRead and insertRecord change the
 * read flag or add a row.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：UrgentLog数据库数据访问接口
 */

public class UrgentLogDao {

//  数据库相关信息
    public final String TAG = UrgentLogDao.class.getSimpleName();
    /**
     * 一.数据表信息
     * 1. 表名
     */
    public static final String TABLE_NAME = "UrgentLog";             // 表名：UrgentLog

    /**
     * 2. 表列名
     */
    public static final String COLUMN_ID = "_id";                    // 整数类型 [id]
    public static final String COLUMN_DEVICE_NAME = "deviceName";    // 文本类型 [设备名称]
    public static final String COLUMN_ALARM_TIME = "alarmTime";      // 文本类型 [报警时间]
    public static final String COLUMN_HOUSEHOLD_SERIAL = "householdSerial"; // 文本类型 [家庭编号]
    public static final String COLUMN_USER_ACCOUNT = "userAccount";  // 文本类型 [用户账号]
    public static final String COLUMN_INFO = "info";                 // 文本类型 [设备描述]
    /**
     * Holds FLAG_READ or FLAG_UNREAD; the list queries do not copy this column into the records.
     */
    public static final String COLUMN_READ = "read";                 // 整数类型 [已读标志]
    public static final String COLUMN_CONTENT = "content";           // 文本类型 [描述信息]

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.smartcommunity.urgentLog";       // 目录类型标识
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.smartcommunity.urgentLog";     // 表记录类型标识

    /**
     * 3. 预定义常量
     */
    public static final int FLAG_READ = 1;       // 已读标志
    public static final int FLAG_UNREAD = 0;     // 未读标志
    /**
     * Returned by the count methods for bad input or a null cursor, a value no real count can
     * take.
     */
    public static final int ERROR_CODE = -1;     // 表操作错误码

    /**
     * Null until setContext runs. Every method dereferences it, so a call made before setContext
     * throws NullPointerException.
     */
    private   Context context;
    public void setContext(Context context)
    {
        this.context = context;
    }

    /**
    * 单例模式
    */
    private static UrgentLogDao sInstance;

    /**
     * Locks on every call, not only the first. The single instance is shared, so a setContext call
     * from any caller changes the context for all of them.
     */
    public static UrgentLogDao getInstance() {
        synchronized (UrgentLogDao.class) {
           if (sInstance == null) {
              sInstance = new UrgentLogDao();
           }
        }
        return sInstance;
    }

    /**
     * 查询Table数据量
    * @return 表总的数据量
    */
    public int countAllRecords() {
        // 参数返回 [数据量]

        int recordCount;

        // No selection is given, so getCount gives the provider's total row count.
        Cursor cursor =this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI, null, null, null, null);

        // 返回当前游标所指向的行数
        recordCount = cursor.getCount();

        // 关闭游标
        cursor.close();

        return recordCount;
    }

    /**
     * 查询Table中所有数据
     * @return 表中所有数据信息，查询失败或无数据时返回空列表
     */
    public List<UrgentLogRecord.RecordContent> queryAllRecords() {
        // 参数返回 [数据列表]

        List<UrgentLogRecord.RecordContent> resultList = new ArrayList<>();
        UrgentLogRecord.RecordContent result = null;
        // 定义表的排序方式：按照报警时间AlarmTime降序排列
        String orderBy = UrgentLogDao.COLUMN_ALARM_TIME + " DESC";


        // Ordering is handed to the provider as ORDER BY alarmTime DESC, so the order follows that
        // column's stored values.
        Cursor cursor = this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI, null, null, null, orderBy);

        if (null == cursor) {
            DebugLog.warn(TAG, "查询表：" + TABLE_NAME + " 失败");
            return resultList;
        }

        try {
            // 指向第一行，成功说明有数据
            if (cursor.moveToFirst()) {
                do {
                    // 获取当前行数据
                    result = new UrgentLogRecord.RecordContent();
                    // The read flag and _id are not copied, so records built here cannot tell read
                    // alarms from unread ones.
                    result.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_DEVICE_NAME)));
                    result.setAlarmTime(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_ALARM_TIME)));
                    result.setHouseholdSerial(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL)));
                    result.setInfo(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_INFO)));
                    result.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_CONTENT)));
                    result.setUserAccount(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_USER_ACCOUNT)));

                    // 放入结果列表
                    resultList.add(result);

                } while(cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            // A missing column stops the loop; rows already copied are still returned.
            e.printStackTrace();
        }
        finally {
            // 关闭游标
            cursor.close();
        }

        return resultList;
    }

        /**
         * 统计单个用户，单个设备，告警时间的记录。用于判断是否已经存在该记录。
     * @param userAccount 用户账号
     * @param deviceName 设备名称
     * @param alarmTime 告警时间
     * @return  满足条件的记录数量，或错误码
     */
    public int countMatchingRecords(String userAccount, String deviceName, String alarmTime) {
        // 参数返回 [数据量]

        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(alarmTime)) {
            // Device name and alarm time are required. userAccount is not checked and goes
            // straight into the selection arguments.
            DebugLog.error(TAG, "输入数据不正确，终止查询");
            return ERROR_CODE;
        }

        int recordCount = 0;
        String selection = UrgentLogDao.COLUMN_DEVICE_NAME + " = ? and " + UrgentLogDao.COLUMN_ALARM_TIME + " = ? and " + UrgentLogDao.COLUMN_USER_ACCOUNT + " = ?";
        // The argument order must match the placeholders: device, time, account. For example, an
        // alarm inserted twice for the same device, time and account counts 2, so any result above
        // 0 means it is already stored.
        String[] selectionArgs = new String[] { deviceName,  alarmTime, userAccount};
        String orderBy = UrgentLogDao.COLUMN_ALARM_TIME + " DESC";


        Cursor cursor = this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                orderBy);

        // Bad input and a failed query both return -1, so this value alone does not say which one
        // happened.
        if (null == cursor) {
            DebugLog.warn(TAG, "查询表：" + TABLE_NAME + " 失败");
            return ERROR_CODE;
        }
        // 成功，赋值为游标所指向的行数
        recordCount = cursor.getCount();

        // 关闭游标
        cursor.close();

        return recordCount;
    }

    /**
     * 查询所有未读的记录
    * @return 所有未读的数据量, 异常返回-1
    */

    public int countUnreadRecords(String householdSerial, String userAccount) {
        // 参数返回 [数据量]
        if (TextUtils.isEmpty(userAccount)) {
            // Unlike in the other counts, the account is the required argument here and the
            // household is optional.
            DebugLog.error(TAG, "--queryUnreadRecordCount-- error userAccount is null");
            return ERROR_CODE;
        }

        int recordCount = 0;
        // 构建条件串：未读标志:Read
        String selection;  // 选择条件
        String[] selectionArgs; // 对应的选择参数

        // An empty household counts the account's unread rows across all households. For example,
        // with unread rows in households h1 and h2, passing h1 counts only the rows in h1.
        if (TextUtils.isEmpty(householdSerial))
        {// 没有家庭号，则只根据已读与此账号同时进行过滤
            selection = UrgentLogDao.COLUMN_READ + " = ? and "
                    + UrgentLogDao.COLUMN_USER_ACCOUNT + " = ?";

            selectionArgs = new String[]  {String.valueOf(UrgentLogDao.FLAG_UNREAD),
                    userAccount };
        } else {
            //用账号和家庭号同时过滤
            selection = UrgentLogDao.COLUMN_READ + " = ? and "
                    + UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL + " = ? and "
                    + UrgentLogDao.COLUMN_USER_ACCOUNT + " = ?";
            selectionArgs = new String[]  {String.valueOf(UrgentLogDao.FLAG_UNREAD),
                    householdSerial, userAccount };
        }

        Cursor cursor =this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null);

        if (null == cursor) {
            DebugLog.warn(TAG, "查询表：" + TABLE_NAME + " 失败");
            return ERROR_CODE;
        }

        // 成功，赋值为游标所指向的行数
        recordCount = cursor.getCount();

        // 关闭游标
        cursor.close();

        return recordCount;
    }

    /**
     * 查询特定用户下的所有数据
    * @param userAccount 用户账号
    * @return 表中用户对应的数据信息，查询失败或无数据时返回空列表
    */
    public List<UrgentLogRecord.RecordContent> queryRecordsByUser(String userAccount) {
        // 参数返回  [用户数据]

        List<UrgentLogRecord.RecordContent> resultList = new ArrayList<>();
        UrgentLogRecord.RecordContent result = null;
        // Filters on account only, so records from every household of that account are returned.
        String selection = UrgentLogDao.COLUMN_USER_ACCOUNT + " = ?";
        String[] selectionArgs = new String[] { userAccount };
        String orderBy = UrgentLogDao.COLUMN_ALARM_TIME + " DESC";;

        Cursor cursor = this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI, null, selection, selectionArgs, orderBy);

        if (null == cursor) {
            DebugLog.warn(TAG, "查询表：" + TABLE_NAME + " 失败");
            return resultList;
        }

        try {
            // 指向第一行，成功说明有数据
            if (cursor.moveToFirst()) {
                do {
                    // 获取当前行数据
                    result = new UrgentLogRecord.RecordContent();
                    result.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_DEVICE_NAME)));
                    result.setAlarmTime(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_ALARM_TIME)));
                    result.setHouseholdSerial(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL)));
                    result.setInfo(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_INFO)));
                    result.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_CONTENT)));
                    result.setUserAccount(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_USER_ACCOUNT)));

                    // 放入结果列表
                    resultList.add(result);

                } while(cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        finally {
            // 关闭游标
            cursor.close();
        }

        return resultList;
    }

    /**
     * 查询单个家庭下的所有数据
     * @param householdSerial 家庭编号
     * @return 表中家庭对应的数据信息，查询失败或无数据时返回空列表
     */
    public List<UrgentLogRecord.RecordContent> queryRecordsByHousehold(String householdSerial) {
        // 参数返回  [家庭数据]

        List<UrgentLogRecord.RecordContent> resultList = new ArrayList<>();
        UrgentLogRecord.RecordContent result = null;
        String selection = UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL + " = ?";
        // Filters on household only, so records from every account in that household are returned.
        String[] selectionArgs = new String[] { householdSerial };
        String orderBy = UrgentLogDao.COLUMN_ALARM_TIME + " DESC";;

        Cursor cursor = this.context.getContentResolver().query(
                UrgentLogProvider.CONTENT_URI, null, selection, selectionArgs, orderBy);

        if (null == cursor) {
            DebugLog.warn(TAG, "查询表：" + TABLE_NAME + " 失败");
            return resultList;
        }

        try {
            // 指向第一行，成功说明有数据
            if (cursor.moveToFirst()) {
                do {
                    // 获取当前行数据
                    result = new UrgentLogRecord.RecordContent();
                    result.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_DEVICE_NAME)));
                    result.setAlarmTime(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_ALARM_TIME)));
                    result.setHouseholdSerial(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL)));
                    result.setInfo(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_INFO)));
                    result.setContent(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_CONTENT)));
                    result.setUserAccount(cursor.getString(cursor.getColumnIndexOrThrow(UrgentLogDao.COLUMN_USER_ACCOUNT)));

                    // 放入结果列表
                    resultList.add(result);

                } while(cursor.moveToNext()); // 指向下一行，若存在，循环继续

            } else {
                // 如果查询结果为0，则返回0个list，不要返回null，否则某些情况下报错
                DebugLog.verbose(TAG, "查询记录为0");
            }
        }
        // 捕获响应的异常：没有这一列
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        finally {
            // 关闭游标
            cursor.close();
        }

        return resultList;
    }

    /**
     * 将UrgentLog数据库中，所有家庭/或这个家庭的/该账号下的所有告警日志置为已读
     * @param householdSerial 家庭编号
     * @param account 账号
     * @return 受影响的数据量
     */

    public int markAllRead(String householdSerial, String account)
    {
        DebugLog.debug(TAG, "-- updataAllRecordHaveRead() --");

        String selection;  // 选择条件
        String[] selectionArgs; // 对应的选择参数

        // Only the read column changes; all other columns of the matching rows stay as they are.
        ContentValues values = new ContentValues(); // 存放需要更新的键值对
        // 更新参数 [阅读标志位]
        values.put(UrgentLogDao.COLUMN_READ, UrgentLogDao.FLAG_READ);

        if (TextUtils.isEmpty(householdSerial))
        {// 没有家庭号，则只根据未读与此账号同时进行过滤
            // Matching only rows still at FLAG_UNREAD makes the returned count the number newly
            // marked, so a second call right after returns 0.
            selection = UrgentLogDao.COLUMN_READ + " = ? and "
                    + UrgentLogDao.COLUMN_USER_ACCOUNT + " = ?";

            selectionArgs = new String[]  {String.valueOf(UrgentLogDao.FLAG_UNREAD),
                    account };
        } else {
            //用家庭号和账号同时过滤
            selection = UrgentLogDao.COLUMN_READ + " = ? and " +
                    UrgentLogDao.COLUMN_USER_ACCOUNT + " = ? and " +
                    UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL + " = ?";

            // Arguments run flag, account, household to match this selection's placeholder order,
            // which differs from the order in countUnreadRecords.
            selectionArgs = new String[]  {String.valueOf(UrgentLogDao.FLAG_UNREAD),
                    account, householdSerial};
        }

        // 更新返回受影响的数据量
        return this.context.getContentResolver().update(
                UrgentLogProvider.CONTENT_URI,
                values,
                selection,
                selectionArgs);
    }

    /**
     * 插入新的记录
     *
     * @param record 需要插入的数据
     */
    public void insertRecord(UrgentLogRecord.RecordContent record)
    {
        // The Uri returned by insert is not kept, so the caller gets no row id back.
        ContentResolver resolver = this.context.getContentResolver(); // 获取内容访问者对象

        ContentValues values = new ContentValues(); // 存放需要插入的键值对
        // 插入记录 [设备名称，告警时间，家庭编号，设备描述，阅读标志，用户账号，描述信息]
        values.put(UrgentLogDao.COLUMN_DEVICE_NAME, record.getDeviceName());
        // Only these seven columns are written; _id is left to the table.
        values.put(UrgentLogDao.COLUMN_ALARM_TIME, record.getAlarmTime());
        values.put(UrgentLogDao.COLUMN_HOUSEHOLD_SERIAL, record.getHouseholdSerial());
        values.put(UrgentLogDao.COLUMN_INFO, record.getInfo());
        // The read flag comes from the record, so a new alarm is stored as unread only if the
        // caller set FLAG_UNREAD on it.
        values.put(UrgentLogDao.COLUMN_READ, record.getRead());
        values.put(UrgentLogDao.COLUMN_USER_ACCOUNT, record.getUserAccount());
        values.put(UrgentLogDao.COLUMN_CONTENT, record.getContent());

        // 执行插入操作
        resolver.insert(UrgentLogProvider.CONTENT_URI, values);

        // 清空ContentValues对象
        values.clear();
    }

}
