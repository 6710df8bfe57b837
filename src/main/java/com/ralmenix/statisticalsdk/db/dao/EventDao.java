/*
 * Writes analytics events into tb_event and reads or deletes them in batches. getInstance creates
 * one instance with double-checked locking, keeps the context from the first call and ignores
 * later arguments. Each method gets the database from DatabaseManager on every call. queryEvents
 * and deleteEvents use the same filter (time_stamp before StatisticsManager.startTime), the same
 * order by id and the same limit. Calling queryEvents(n) and then deleteEvents(n), with startTime
 * unchanged and no other rows added below it, removes exactly the batch that was read.
 */
package com.ralmenix.statisticalsdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralmenix.statisticalsdk.StatisticsManager;
import com.ralmenix.statisticalsdk.bean.EventBean;
import com.ralmenix.statisticalsdk.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class EventDao {
    /**
     * volatile so that a thread seeing a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile EventDao instance;
    private Context context;

    private EventDao(Context context) {
        this.context = context;
    }

    public static EventDao getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDao.class) {
                if (instance == null) {
                    instance = new EventDao(context);
                }
            }
        }
        return instance;
    }

    public void insertEvent(EventBean event) {
        // A null event is skipped without notice; the row id from db.insert is discarded, so a
        // failed insert is not reported to the caller.
        if (event != null) {
            SQLiteDatabase db = DatabaseManager.getInstance(this.context).getDatabase();
            ContentValues values = new ContentValues();
            values.put("event_id", event.getEvent_id());
            values.put("event_name", event.getEvent_name());
            values.put("event_desc", event.getEvent_desc());
            values.put("event_type", event.getEvent_type());
            values.put("event_param", event.getEvent_param());
            // Stored as a long, so the time_stamp comparisons in queryEvents and deleteEvents act
            // on this number.
            values.put("time_stamp", Long.valueOf(event.getTime_stamp()));
            values.put("devices_model", event.getDevices_model());
            values.put("system_version", event.getSystem_version());
            values.put("devices_code", event.getDevices_code());
            values.put("reserved_field", event.getReserved_field());
            db.insert("tb_event", null, values);
        }
    }

    /**
     * Targets up to limit rows whose time_stamp is before StatisticsManager.startTime. The match
     * is on id, in the same order queryEvents reads rows.
     */
    public void deleteEvents(int limit) {
        DatabaseManager.getInstance(this.context).getDatabase().execSQL("delete from tb_event where id in(select id from tb_event where time_stamp<? order by id limit ? offset 0)",
                new Object[]{StatisticsManager.startTime, limit});
    }

    /**
     * Returns up to limit events older than StatisticsManager.startTime, or null when none match
     * or the query throws. For example, limit 50 gives "... limit 50 offset 0".
     */
    public List<EventBean> queryEvents(int limit) {
        String sql = "select * from tb_event where time_stamp<? order by id limit " + limit + " offset 0";
        SQLiteDatabase db = DatabaseManager.getInstance(this.context).getDatabase();
        List<EventBean> eventBeans = null;
        Cursor cursor = null;
        try {
            // startTime is bound as its decimal string, for example 12345 becomes "12345", while
            // the limit is written into the SQL text itself.
            cursor = db.rawQuery(sql, new String[]{"" + StatisticsManager.startTime});
            if (cursor != null && cursor.getCount() > 0) {
                // The result is only published once every row has been read.
                List<EventBean> events = new ArrayList<>();
                // A new cursor sits before the first row, so moveToNext visits every row, starting
                // with the first.
                while (cursor.moveToNext()) {
                    EventBean event = new EventBean();
                    // Each column index is looked up by name again for every row.
                    event.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    event.setEvent_id(cursor.getString(cursor.getColumnIndex("event_id")));
                    event.setEvent_name(cursor.getString(cursor.getColumnIndex("event_name")));
                    event.setEvent_desc(cursor.getString(cursor.getColumnIndex("event_desc")));
                    event.setEvent_type(cursor.getString(cursor.getColumnIndex("event_type")));
                    event.setEvent_param(cursor.getString(cursor.getColumnIndex("event_param")));
                    event.setTime_stamp(cursor.getLong(cursor.getColumnIndex("time_stamp")));
                    event.setDevices_model(cursor.getString(cursor.getColumnIndex("devices_model")));
                    event.setSystem_version(cursor.getString(cursor.getColumnIndex("system_version")));
                    event.setDevices_code(cursor.getString(cursor.getColumnIndex("devices_code")));
                    event.setReserved_field(cursor.getString(cursor.getColumnIndex("reserved_field")));
                    events.add(event);
                }
                eventBeans = events;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // The log line depends on StatisticsManager.enabled; the stack trace is printed either
            // way.
            if (StatisticsManager.enabled) {
                Log.v("statistics", "EventDao...查询数据异常..." + e.toString());
            }
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return eventBeans;
    }
}
