/*
 * Static helpers for formatting and parsing times with China-locale patterns, plus a shared
 * fast-click check. Each call builds its own SimpleDateFormat, so calls share no formatter state.
 */
package com.ralmenix.smartcommunity.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析
 */
public class DateUtil {
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Elapsed-realtime millis of the last click that isFastClick let through; 0 means no click
     * yet.
     */
    private static long lastClickTime;

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 当前时间，pattern为null时用 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern == null ? TIME_PATTERN : pattern, Locale.CHINA).format(new Date());
    }

    public static Date parseDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd" 或毫秒数字符串转成毫秒，无法解析时返回defValue
     */
    public static long parseTime(String time, long defValue) {
        if (TextUtils.isEmpty(time)) {
            return defValue;
        }
        // An all-digit string is taken as millis, for example "1500" returns 1500.
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        // Tries the full pattern first; a date-only string fails it and falls back to
        // DATE_PATTERN, which gives local midnight.
        Date date = parseDate(time, TIME_PATTERN);
        if (date == null) {
            date = parseDate(time, DATE_PATTERN);
        }
        return date == null ? defValue : date.getTime();
    }

    /**
     * 按pattern解析，返回毫秒数的字符串，无法解析时返回"0"
     */
    public static String parseToMillis(String time, String pattern) {
        Date date = parseDate(time, pattern);
        // Unparseable or null input gives "0", not an error.
        return String.valueOf(date == null ? 0 : date.getTime());
    }

    /**
     * 距上次点击不足interval毫秒时返回true
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime: with interval 500 and clicks at 1000, 1300
        // and 1600 ms, the second is fast and the third is not (600 ms after the first).
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 消息列表时间：今天 HH:mm，昨天 昨天 HH:mm，今年 MM-dd HH:mm，否则 yyyy-MM-dd
     */
    public static String formatMessageTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        // The year is checked first, so a time from the last day of the previous year, seen on the
        // first day of the new one, shows as yyyy-MM-dd and not as yesterday.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = DATE_PATTERN;
        } else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /**
     * 倒计时 mm:ss
     */
    public static String formatCountDown(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives 02:05 and 3725000 ms gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
