/*
 * Holds app-wide constants: server address defaults, ports, the device-model flag that MerchantApp
 * sets at startup, config key names with their indexes, millisecond durations and a fixed UTC+8
 * time zone.
 */
package com.ralmenix.smartcommunity;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@SuppressWarnings("ALL")
public class AppConstants {
    public static final String DEFAULT_SERVER_URL = "";
    public static final String DEFAULT_FILE_SERVER_URL = "";
    public static final String DEFAULT_PUSH_URL = "";

    //********************设备信息**********************************
    public static int deviceModel = 1; // 1--手机;2--平板;3--家庭机

    //********************网络服务地址**********************************
    public static final String PRIMARY_HOST = "";
    public static final String SECONDARY_HOST = "";
    public static final String TERTIARY_HOST = "";

    /**
     * 系统默认的端口号
     */
    public static final int SERVER_PORT = 8090;
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 80;

    // 新版的键值
    public interface ConfigKeys {
        String KEY_THEME = "THEME";
        String KEY_TOPIC = "TOPIC";
        String KEY_TYPE = "TYPE";

        /**
         * Double-brace initialisation builds an anonymous HashMap subclass mapping THEME to 0,
         * TOPIC to 1 and TYPE to 2; the shared map stays mutable.
         */
        Map<String, Integer> TYPE_INDEX_MAP = new HashMap<String, Integer>() {{
            put(KEY_THEME, 0);
            put(KEY_TOPIC, 1);
            put(KEY_TYPE, 2);
        }};
    }

    public static final long SECOND_MILLIS = 1000;
    /**
     * Each unit builds on the one before: a minute is 60000, an hour 3600000 and a day 86400000
     * milliseconds.
     */
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * The custom GMT+8 ID gives a fixed eight-hour offset with no daylight-saving rules.
     */
    public static final TimeZone CHINA_TIME_ZONE = TimeZone.getTimeZone("GMT+8");
}
