/*
 * Keeps a local SQLite queue of ad request reports and uploads the pending ones. insertReport adds
 * a row with report_state 1, and getReportsByState reads the rows in a given state. uploadReports
 * sends state-1 rows as JSON on a background thread, but only when more than 10 seconds have
 * passed since lastUploadTime. markReported sets rows to state 2 and stamps a report time. Each
 * database method opens and closes the shared DbManager instance itself.
 */
package com.fn.sdk.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportStore {

    /**
     * Millisecond timestamp compared with System.currentTimeMillis. It starts at 0, so the first
     * upload check passes.
     */
    public static long lastUploadTime = 0;

    /**
     * Stores the time and returns it unchanged, so the call can be used inside an expression.
     */
    public static long recordUploadTime(long time) {
        lastUploadTime = time;
        return time;
    }

    /**
     * Converts the date to whole epoch seconds as a decimal string; a Date at 1500 ms gives "1".
     * Null gives an empty string.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(date.getTime() / 1000);
        return sb.toString();
    }

    /**
     * 按上报状态查询记录
     */
    public static List<ReportRecord> getReportsByState(int state) {
        List<ReportRecord> tmp = new ArrayList<ReportRecord>();
        SQLiteDatabase db = DbManager.getInstance().open();
        Cursor cursor = db.rawQuery("select *from 请求上报 where report_state='" + state + "'", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ReportRecord record = new ReportRecord();
                int id = cursor.getColumnIndex("id");
                int order_id = cursor.getColumnIndex("order_id");
                int channel_id = cursor.getColumnIndex("channel_id");
                int fn_appid = cursor.getColumnIndex("fn_appid");
                int fn_adsid = cursor.getColumnIndex("fn_adsid");
                int th_appid = cursor.getColumnIndex("th_appid");
                int th_adsid = cursor.getColumnIndex("th_adsid");
                int report_state = cursor.getColumnIndex("report_state");
                cursor.getColumnIndex("report_time");
                int create_time = cursor.getColumnIndex("create_time");
                record.setId(cursor.getInt(id));
                record.setOrderId(cursor.getString(order_id));
                record.setChannelId(cursor.getString(channel_id));
                record.setFnAppId(cursor.getString(fn_appid));
                record.setFnAdsId(cursor.getString(fn_adsid));
                record.setThAppId(cursor.getString(th_appid));
                record.setThAdsId(cursor.getString(th_adsid));
                record.setReportState(cursor.getString(report_state));
                // The report time is not read from the row; each record gets the current time in
                // seconds instead.
                record.setReportTime(formatTime(new Date()));
                record.setCreateTime(cursor.getString(create_time));
                // Rows whose create_time is empty or null are left out of the result.
                if (!TextUtils.isEmpty(record.getCreateTime())) {
                    tmp.add(record);
                }
            }
            cursor.close();
        }
        // The returned list is new on every call and is empty when no rows match or the cursor is
        // null.
        DbManager.getInstance().close();
        return tmp;
    }

    /**
     * 提交上报
     */
    public static void uploadReports(final Context context) {
        long current = System.currentTimeMillis();
        // 超过10s进行上传
        if (current - lastUploadTime > 10 * 1000) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only state-1 rows are sent, and an empty result sends nothing.
                        List<ReportRecord> tmp = getReportsByState(1);
                        if (tmp != null && tmp.size() > 0) {
                            String postData = JSON.toJSONString(tmp);
                            SdkApi.reportData(context, postData, new ReportResponseCallback(this, tmp));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    public static void markReported(List<ReportRecord> tmp) {
        SQLiteDatabase db = DbManager.getInstance().open();
        db.beginTransaction();
        try {
            // Each record is updated by id to state '2', and a new Date is taken for every row.
            for (int i = 0; i < tmp.size(); i++) {
                db.execSQL("update 请求上报 set report_state='2', report_time='" +
                        formatTime(new Date()) + "' where id='"
                        + tmp.get(i).getId() + "'");
            }
        } catch (Exception e) {
            Log.e("report", "更新失败:" + e.getMessage());
        } finally {
            // Because setTransactionSuccessful runs in finally, rows updated before an exception
            // are still committed.
            db.setTransactionSuccessful();
            db.endTransaction();
            DbManager.getInstance().close();
        }
    }

    public static boolean insertReport(AdInfo adBean) {
        boolean success = false;
        // Needs a non-null bean with a non-empty orderId; otherwise nothing is written and false
        // is returned.
        if (adBean != null && !TextUtils.isEmpty(adBean.orderId)) {
            ContentValues cv = new ContentValues();
            SQLiteDatabase db = DbManager.getInstance().open();
            db.beginTransaction();
            cv.put("order_id", adBean.getOrderId());
            cv.put("channel_id", adBean.getChannelNumber());
            cv.put("fn_appid", adBean.getAppId());
            cv.put("fn_adsid", adBean.getAdsId());
            cv.put("th_appid", adBean.getThirdAppId());
            cv.put("th_adsid", adBean.getThirdAdsId());
            cv.put("report_state", "1");
            cv.put("create_time", formatTime(new Date()));
            long re = db.insert("请求上报", null, cv);
            cv.clear();
        /*
            对数据的修改操作一定要放在setTransactionSuccessful之前。
            因为只有执行了setTransactionSuccessful操作，事务才能成功提交。
        */
            db.setTransactionSuccessful();
            db.endTransaction();
            DbManager.getInstance().close();
            //添加成功
            if (re != -1) {
                success = true;
            }
        }
        return success;
    }


    /**
     * 异步提交上报
     */
    public static void submitAsync(AdInfo adBean) {
        // Starts a new Thread running AdReportTask with the bean on every call.
        new Thread(new AdReportTask(adBean)).start();
    }
}
