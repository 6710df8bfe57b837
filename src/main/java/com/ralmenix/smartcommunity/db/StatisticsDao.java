/*
 * Stores statistics event rows in the statistics table of the shared ChatDatabaseHelper and
 * summarises them with SQL. insertRecord adds one event row. queryCountByType groups the events of
 * one type by date, entity and source and returns the counts as a Cursor. execSql runs any given
 * statement on the same database.
 */
package com.ralmenix.smartcommunity.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.DebugLog;

public class StatisticsDao {
    private final String TAG = StatisticsDao.class.getSimpleName();

    public static final String TABLE_NAME = "statistics";
    public static final String COLUMN_ENTITY_ID = "entity_id";//实体id

    public static final String COLUMN_ADV_ID = "adv_id";//广告编号

    public static final String COLUMN_SOURCE_ID = "source_id";//来源id

    public static final String COLUMN_EVENT_TYPE = "event_type";//事件类型

    public static final String COLUMN_DATE = "date";//日期


    private ChatDatabaseHelper dbHelper;

    /**
     * The Context is not used; the database comes from the ChatDatabaseHelper singleton.
     */
    public StatisticsDao(Context context) {
        dbHelper = ChatDatabaseHelper.getInstance();
    }

    /**
     * 插入统计信息
     */
    public void insertRecord(String entityId, String sourceId, String advId, int type, String date) {
        // The write goes through the database returned by getReadableDatabase and is skipped
        // silently if that database is not open.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            StringBuilder sql = new StringBuilder();
            sql.append("insert into ");
            sql.append(StatisticsDao.TABLE_NAME).append("(").append(COLUMN_ENTITY_ID)
                    .append(",").append(COLUMN_SOURCE_ID)
                    .append(",").append(COLUMN_ADV_ID)
                    .append(",").append(COLUMN_EVENT_TYPE)
                    .append(",").append(COLUMN_DATE)
                    .append(" ) values ( ");
            // The event type is an int written into the SQL text; the other four values are bound,
            // and String.valueOf turns a null into the text "null".
            sql.append("?")
                    .append(",").append("?")
                    .append(",").append("?")
                    .append(",").append(type)
                    .append(",").append("?)");
            DebugLog.error(TAG, "insertData : " + sql.toString());
            try {
                db.execSQL(sql.toString(), new Object[]{String.valueOf(entityId), String.valueOf(sourceId),
                        String.valueOf(advId), String.valueOf(date)});
            } catch (Exception e) {
                // Insert failures are logged and swallowed, so callers cannot tell whether the row
                // was stored.
                DebugLog.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * 按事件类型统计次数
     */
    public Cursor queryCountByType(int type) {
        try {
            Cursor cursor = null;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                StringBuilder sql = new StringBuilder();
                // date, entity_id and source_id are grouping columns, while SQLite takes adv_id
                // from one row of each group. Example: three type-1 rows that share date, entity
                // and source give one row with times 3.
                sql.append("select ")
                        .append(COLUMN_ENTITY_ID).append(" as 'entity_id', ")
                        .append(COLUMN_SOURCE_ID).append(" as 'source_id', ")
                        .append(COLUMN_ADV_ID).append(" as 'adv_id', ")
                        .append("count(").append(COLUMN_EVENT_TYPE).append(") as 'times',")
                        .append(COLUMN_DATE).append(" as 'date' ")
                        .append(" from ").append(TABLE_NAME)
                        .append(" where ").append(COLUMN_EVENT_TYPE).append(" = ").append(type)
                        .append(" group by ")
                        .append(COLUMN_DATE).append(" , ").append(COLUMN_ENTITY_ID).append(", ").append(COLUMN_SOURCE_ID);
                DebugLog.error(TAG, "getCountByType : " + sql.toString());
                cursor = db.rawQuery(sql.toString(), null);
                // The loop only logs each row and leaves the cursor past the last row, so callers
                // must reposition it before reading and must close it.
                if (cursor.moveToFirst()) {
                    do {
                        String entityId = cursor.getString(cursor.getColumnIndex(COLUMN_ENTITY_ID));
                        String sourceId = cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE_ID));
                        String advId = cursor.getString(cursor.getColumnIndex(COLUMN_ADV_ID));
                        int times = cursor.getInt(cursor.getColumnIndex("times"));
                        String date = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
                        DebugLog.error(TAG, entityId + "," + sourceId + "," + advId + "," + times + "," + date);
                    } while (cursor.moveToNext());
                }
                return cursor;
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }
        // null means the database was not open or the query threw.
        return null;
    }

    /**
     * 执行SQL语句
     */
    public void execSql(String sql) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen() && !TextUtils.isEmpty(sql)) {
            // Runs the statement as given and ignores an empty string; unlike insertRecord,
            // exceptions here reach the caller.
            db.execSQL(sql);
        }
    }
}
