/*
 * Reads and writes intercom call records through the ContentResolver at
 * DoorRecordProvider.CONTENT_URI instead of opening SQLite directly, so every query and change
 * goes through the provider's user clause handling and change notification. Records are inserted
 * from DoorRecord objects and read back into new DoorRecord lists, with optional answered-state
 * and day filters. Records can also be counted and marked by their status column, and deleted by
 * an id list. A shared instance holds the Context whose resolver every call uses.
 */
package com.ralmenix.smartcommunity.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对讲记录Dao
 */

public class DoorRecordDao {
    private final static String TAG = DoorRecordDao.class.getSimpleName();
    /**
     * Created lazily by getInstance; the constructor is also public, so separate instances can
     * exist too.
     */
    private static DoorRecordDao instance;
    /**
     * Supplies the ContentResolver for every operation; in the shared instance it is the Context
     * passed to the first getInstance call.
     */
    private Context context;

    public DoorRecordDao(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized: the first call creates the instance and keeps its Context, and later calls
     * return that instance and ignore their argument.
     */
    public static DoorRecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new DoorRecordDao(context);
        }
        return instance;
    }

    /**
     * 标记全部未读记录为已读
     */
    public int markAllRead() {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS, "1");
        // Sets status to "1" on every row whose status is 0 and returns the number of rows the
        // provider reports as updated.
        return cr.update(DoorRecordProvider.CONTENT_URI, values, DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS + " =0", null);
    }

    /**
     * 插入一条对讲记录
     */
    public void insertRecord(DoorRecord record) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_ORGANIZATION_SEQ, record.getOrganizationSeq());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_AREA_NAME, record.getAreaName());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_TERMINAL_NAME, record.getTerminalName());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_ANSWER_ACCOUNT, record.getAnswerAccount());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_ANSWER_TYPE, record.getAnswerType());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_IS_ANSWER, record.getIsAnswer());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_DURATION, record.getDuration());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_CALL_TIME, record.getCallTime());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_CALL_TYPE, record.getCallType());
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS, record.getStatus());
        // The values carry neither _id nor user_id; the provider's insert adds user_id from the
        // logged-in account, and the database assigns the id.
        cr.insert(DoorRecordProvider.CONTENT_URI, values);
    }

    /**
     * 查询已接/未接记录
     *
     * @param type 是否接听的值,为空则查询全部
     * @param day  呼叫日期,如"2024/05/01",为空则不限日期
     */
    public List<DoorRecord> queryByAnswer(String type, String day) {
        // A day keeps only the calls whose call_time starts with it, e.g. "2024/05/01 08:30".
        if (day != null) {
            String onDay = DoorRecordProvider.DoorRecordColumns.COLUMN_CALL_TIME + " like ?";
            return type == null ? queryRecords(null, onDay, new String[]{day + "%"}, DoorRecordProvider.DoorRecordColumns.DEFAULT_SORT_ORDER)
                    : queryRecords(null, DoorRecordProvider.DoorRecordColumns.COLUMN_IS_ANSWER + " = ? and " + onDay,
                    new String[]{type, day + "%"}, DoorRecordProvider.DoorRecordColumns.DEFAULT_SORT_ORDER);
        }
        // Without a day, the answered value is written straight into the selection text, e.g. type
        // "1" gives is_answer = 1; both branches sort by largest _id first.
        return type == null ? queryRecords(null, null, null, DoorRecordProvider.DoorRecordColumns.DEFAULT_SORT_ORDER)
                : queryRecords(null, DoorRecordProvider.DoorRecordColumns.COLUMN_IS_ANSWER + " = "
                + type, null, DoorRecordProvider.DoorRecordColumns.DEFAULT_SORT_ORDER);
    }

    /**
     * 查询对讲记录
     *
     * @param projection    查询的列,如果为空则查询所有列
     * @param selection     选择语句,如果为空则查询所有行
     * @param selectionArgs 在selection中用通配符地方要用那一项替换
     * @param sortOrder     顺序排序规则
     */
    public List<DoorRecord> queryRecords(String[] projection, String selection,
                                         String[] selectionArgs, String sortOrder) {
        // Always returns a list and never null: it is empty when the cursor is null or has no
        // rows, and holds the rows read so far if an exception stops the loop.
        List<DoorRecord> list = new ArrayList<DoorRecord>();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(DoorRecordProvider.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                DebugLog.info(TAG, "查询到的对讲记录条数：" + cursor.getCount());
                while (cursor.moveToNext()) {
                    DoorRecord record = new DoorRecord();
                    // Columns are looked up by name, so a projection that leaves out one of these
                    // columns makes getColumnIndex return -1 and the read throw, which lands in
                    // the catch branch.
                    record.setId(cursor.getInt(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns._ID)));
                    record.setOrganizationSeq(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_ORGANIZATION_SEQ)));
                    record.setAreaName(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_AREA_NAME)));
                    record.setTerminalName(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_TERMINAL_NAME)));
                    record.setAnswerAccount(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_ANSWER_ACCOUNT)));
                    record.setAnswerType(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_ANSWER_TYPE)));
                    record.setIsAnswer(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_IS_ANSWER)));
                    record.setDuration(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_DURATION)));
                    record.setCallTime(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_CALL_TIME)));
                    record.setCallType(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_CALL_TYPE)));
                    record.setStatus(cursor.getString(cursor.getColumnIndex(DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS)));
                    DebugLog.info(TAG, "查询到对讲记录：" + record.toString());
                    list.add(record);
                }
            } else {
                DebugLog.info(TAG, "无数据");
            }
        } catch (Exception e) {
            // Any failure, including an exception from the provider, calls VdoorManager.startUp2
            // with this Context before logging, and the partial list is still returned.
            VdoorManager.startUp2(context);
            DebugLog.verbose(TAG, "查询错误！");
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, so callers never receive or own it.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * 删除对讲记录
     *
     * @param buffer 以逗号结尾的记录id列表
     */
    public int deleteByIds(StringBuilder buffer) {
        int count = 0;
        if (buffer != null && buffer.length() > 0) {
            // Drops the last character, which must be the trailing comma, and edits the caller's
            // builder in place: "3,5,8," becomes "3,5,8" and the clause becomes _id in (3,5,8).
            buffer.deleteCharAt(buffer.length() - 1);
            ContentResolver cr = context.getContentResolver();
            // Returns the provider's delete count; a null or empty builder skips the call and
            // returns 0.
            count = cr.delete(DoorRecordProvider.CONTENT_URI, DoorRecordProvider.DoorRecordColumns._ID + " in (" + buffer.toString() + ")", null);
            DebugLog.verbose(TAG, "删除的记录数：" + count);
        }
        return count;
    }

    /**
     * 标记对讲记录状态为已读
     */
    public int markRead(int id) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS, "1");
        // Targets one row by its numeric id and returns how many rows the provider updated, 0 if
        // none matched.
        return cr.update(DoorRecordProvider.CONTENT_URI, values, DoorRecordProvider.DoorRecordColumns._ID + " = " + id, null);
    }

    /**
     * 统计未读对讲记录条数
     */
    public int countUnread() {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts rows whose status equals the text '0'; all columns are fetched, but only
            // getCount is read.
            cursor = cr.query(DoorRecordProvider.CONTENT_URI, null, DoorRecordProvider.DoorRecordColumns.COLUMN_STATUS + " = '0'", null, null);
            // If the resolver returns a null cursor, this call throws and the catch branch runs,
            // leaving count at 0.
            count = cursor.getCount();
            DebugLog.verbose(TAG, "未读对讲记录条数：" + count);
        } catch (Exception e) {
            // Uses the same recovery as queryRecords: VdoorManager.startUp2 is called and 0 is
            // returned.
            VdoorManager.startUp2(context);
            DebugLog.verbose(TAG, "查询错误！");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
}
