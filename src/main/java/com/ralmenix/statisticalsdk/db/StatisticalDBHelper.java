/*
 * Defines the local SQLite schema for usage statistics: ten tables whose columns are all TEXT,
 * each keyed by an autoincrement _id, with table and column names published as constants for code
 * that builds queries. SQLiteOpenHelper calls onCreate on a new database file and onUpgrade or
 * onDowngrade when the stored version differs from DATABASE_VERSION. Both of those drop seven
 * tables and then rerun onCreate. Every create statement uses IF NOT EXISTS, so onCreate adds only
 * the tables that are missing and leaves existing ones untouched.
 */
package com.ralmenix.statisticalsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class StatisticalDBHelper extends SQLiteOpenHelper {
    /**
     * Per-instance log tag used by every Log.v call in this helper.
     */
    private final String TAG = StatisticalDBHelper.class.getSimpleName();
    //数据库名
    public static final String DATABASE_NAME = "HoriStatistical.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open. That wipes the
     * rows of the seven dropped tables. Setting it below the version stored in the file triggers
     * onDowngrade, which does the same work.
     */
    public static final int DATABASE_VERSION = 4;

    //表
    public static final String CRASH_RECORD_TABLE = "CrashRecord";// 崩溃信息
    /**
     * Table names appear both in the create SQL and in the drop statements. If a value is renamed,
     * an existing table under the old name is neither dropped nor reused; it stays in the file.
     */
    public static final String ADV_ACCESS_STATISTICS_TABLE = "AdvAccessStatistics";// 广告访问统计
    public static final String ACCESS_ACTIVITY_SPECIAL_DETAIL_TABLE = "AccessActivitySpecialDetail"; // 访问活动专题详情
    public static final String ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE = "AccessCommunityTopicDetailStatistics"; // 访问社区话题详情
    public static final String ACCESS_DETAIL_REMAIN_TIME_TABLE = "AccessDetailRemainTimeOrLoad"; //访问详情页停留时长或加载
    public static final String ACCESS_SHARE_STATISTICS_TABLE = "AccessShareStatistics";//分享汇总
    public static final String ACCESS_ACTIVITY_PARTAKE_TABLE = "AccessActivityPartake"; // 参与活动统计
    public static final String LXJ_CHANNEL_CLICK_REPORT_TABLE = "LxjChannelClickReport";//频道点击上报
    public static final String NAVIGATION_CLICK_REPORT_TABLE = "NavigationClickReport";//导航点击上报
    public static final String CLICK_PHONE_TABLE = "ClickPhone";//点击电话上报

    //具体字段名
    public static final String PRIMARY_KEY_COLUMN = "_id";
    /**
     * Column constants are shared across tables. For example, name appears in CrashRecord,
     * AccessActivitySpecialDetail, AccessDetailRemainTimeOrLoad and AccessShareStatistics, so
     * changing one value alters every table that lists it. creatTime appears in all ten tables,
     * and renaming it would leave tables kept across upgrades with the old column name.
     */
    public static final String NAME_COLUMN = "name";
    public static final String USER_ACCOUNT_COLUMN = "userAccount";
    public static final String CHANNEL_TYPE_COLUMN = "channelType";
    public static final String COMMUNITY_ID_COLUMN = "communityId";
    public static final String COMMUNITY_NAME_COLUMN = "communityName";
    public static final String TOPIC_ID_COLUMN = "topicId";
    public static final String TOPIC_NAME_COLUMN = "topicName";
    //创建时间，公用
    public static final String CREATE_TIME_COLUMN = "creatTime";
    //崩溃信息的类型
    public static final String APP_FAULT_TYPE_COLUMN = "appfaultType";
    //崩溃的详情
    public static final String DETAIL_COLUMN = "detail";
    //类型,公用
    public static final String TYPE_COLUMN = "type";
    //企业编码,公用
    public static final String ORGANIZATION_SEQ_COLUMN = "organizationSeq";
    //id,公用
    public static final String ITEM_ID_COLUMN = "id";
    //操作类型
    public static final String OPERATE_TYPE_COLUMN = "operateType";
    // 标题
    public static final String TITLE_COLUMN = "title";
    // 停留时长
    public static final String REMAIN_TIME_COLUMN = "remainTime";
    //分享方式
    public static final String SHARE_TYPE_COLUMN = "shareType";
    //分享类型
    public static final String APP_SHARE_TYPE_COLUMN = "appShareType";
    //活动Id
    public static final String ACTIVITY_ID_COLUMN = "activityId";
    //活动名称
    public static final String ACTIVITY_NAME_COLUMN = "activityName";

    /**
     * appBannerType and otherChannelId appear only in AccessActivitySpecialDetail; lxjChannelId
     * appears only in LxjChannelClickReport.
     */
    public static final String APP_BANNER_TYPE_COLUMN = "appBannerType";
    public static final String OTHER_CHANNEL_ID_COLUMN = "otherChannelId";
    public static final String LXJ_CHANNEL_ID_COLUMN = "lxjChannelId";
    /**
     * 系统
     */
    public static final String SYSTEM_COLUMN = "system";
    /**
     * 导航
     */
    public static final String NAVIGATION_ID_COLUMN = "navigationId";
    /**
     * 电话号码
     */
    public static final String PHONE_NUM_COLUMN = "phoneNum";
    /**
     * 电话类型
     */
    public static final String PHONE_TYPE_COLUMN = "phoneType";


    /**
     * A null CursorFactory selects the default cursors. No table is created here: SQLiteOpenHelper
     * opens the file and runs onCreate or onUpgrade on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public StatisticalDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The create SQL strings are declared further down. They are compile-time constants built only
     * from other string constants, so they already hold their full text when this runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this inside a transaction and stores the version only on success.
        // If any of the ten statements throws, none of the tables are kept and onCreate runs again
        // on the next open.
        createTable(db, CRASH_RECORD_TABLE, CRASH_RECORD_TABLE_SQL_STRING);
        createTable(db, ADV_ACCESS_STATISTICS_TABLE, ADV_ACCESS_STATISTICS_TABLE_SQL_STRING);
        createTable(db, ACCESS_ACTIVITY_SPECIAL_DETAIL_TABLE, ACCESS_ACTIVITY_SPECIAL_DETAIL_TABLE_SQL_STRING);
        createTable(db, ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE, ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE_SQL_STRING);
        createTable(db, ACCESS_DETAIL_REMAIN_TIME_TABLE, ACCESS_DETAIL_REMAIN_TIME_TABLE_SQL_STRING);
        createTable(db, ACCESS_SHARE_STATISTICS_TABLE, ACCESS_SHARE_STATISTICS_TABLE_SQL_STRING);
        createTable(db, ACCESS_ACTIVITY_PARTAKE_TABLE, ACCESS_ACTIVITY_PARTAKE_TABLE_SQL_STRING);
        createTable(db, LXJ_CHANNEL_CLICK_REPORT_TABLE, LXJ_CHANNEL_CLICK_REPORT_TABLE_SQL_STRING);
        createTable(db, NAVIGATION_CLICK_REPORT_TABLE, NAVIGATION_CLICK_REPORT_TABLE_SQL_STRING);
        createTable(db, CLICK_PHONE_TABLE, CLICK_PHONE_TABLE_SQL_STRING);
    }

    /**
     * 在数据库表不存在时新建表
     *
     * @param db        数据库db
     * @param tableName 表名
     * @param tableSql  创建表SQL语句
     */
    private void createTable(SQLiteDatabase db, String tableName, String tableSql) {
        // For CrashRecord the logged text is 创建CrashRecord表: followed by the whole CREATE TABLE IF
        // NOT EXISTS CrashRecord (...) statement.
        StringBuffer buffer = new StringBuffer("创建" + tableName + "表:");
        buffer.append(tableSql);
        Log.v(TAG, buffer.toString());
        // tableName feeds only the log line above; the table actually created is whichever one
        // tableSql names, so the two arguments must be kept in step.
        db.execSQL(tableSql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "--onDowngrade()-- 数据库版本升级 from " + oldVersion + " to " + newVersion);
        // AccessActivitySpecialDetail, AccessShareStatistics and AccessActivityPartake are not in
        // this list. Their rows and column layout survive a downgrade, and onCreate's IF NOT
        // EXISTS skips them.
        db.execSQL("DROP TABLE IF EXISTS " + CRASH_RECORD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ADV_ACCESS_STATISTICS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACCESS_DETAIL_REMAIN_TIME_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LXJ_CHANNEL_CLICK_REPORT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NAVIGATION_CLICK_REPORT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CLICK_PHONE_TABLE);
        // Rebuilds the dropped tables with the current column layouts; all rows they held are
        // gone.
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v(TAG, "--onUpgrade()-- 数据库版本升级 from " + oldVersion + " to " + newVersion);
        // oldVersion and newVersion feed only the log line, so any step, such as 3 to 4 or 1 to 4,
        // drops the same seven tables and keeps AccessActivitySpecialDetail, AccessShareStatistics
        // and AccessActivityPartake with their old layout and rows.
        db.execSQL("DROP TABLE IF EXISTS " + CRASH_RECORD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ADV_ACCESS_STATISTICS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACCESS_DETAIL_REMAIN_TIME_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LXJ_CHANNEL_CLICK_REPORT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + NAVIGATION_CLICK_REPORT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CLICK_PHONE_TABLE);
        // Recreates the seven dropped tables as empty tables with the current layouts. The three
        // kept tables are left as they were, even if their columns differ from the current create
        // SQL.
        onCreate(db);
    }

    //创建表sql
    //崩溃信息
    private static final String CRASH_RECORD_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + CRASH_RECORD_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + NAME_COLUMN + " TEXT,"
            + APP_FAULT_TYPE_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT,"
            + DETAIL_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT)";

    //广告访问统计
    private static final String ADV_ACCESS_STATISTICS_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ADV_ACCESS_STATISTICS_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ITEM_ID_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT,"
            + TITLE_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT)";

    //访问活动专题详情
    private static final String ACCESS_ACTIVITY_SPECIAL_DETAIL_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ACCESS_ACTIVITY_SPECIAL_DETAIL_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT,"
            + CHANNEL_TYPE_COLUMN + " TEXT,"
            + ITEM_ID_COLUMN + " TEXT,"
            + NAME_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT,"
            + COMMUNITY_ID_COLUMN + " TEXT,"
            + COMMUNITY_NAME_COLUMN + " TEXT,"
            + APP_BANNER_TYPE_COLUMN + " TEXT,"
            + OTHER_CHANNEL_ID_COLUMN + " TEXT)";

    //访问社区话题详情
    private static final String ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ACCESS_COMMUNITY_TOPIC_DETAIL_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT,"
            + CHANNEL_TYPE_COLUMN + " TEXT,"
            + COMMUNITY_ID_COLUMN + " TEXT,"
            + COMMUNITY_NAME_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT,"
            + TOPIC_ID_COLUMN + " TEXT,"
            + TOPIC_NAME_COLUMN + " TEXT)";

    //访问详情页停留时长或加载
    private static final String ACCESS_DETAIL_REMAIN_TIME_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ACCESS_DETAIL_REMAIN_TIME_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT,"
            + OPERATE_TYPE_COLUMN + " TEXT,"
            + ITEM_ID_COLUMN + " TEXT,"
            + NAME_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT,"
            + REMAIN_TIME_COLUMN + " TEXT)";

    //分享汇总
    private static final String ACCESS_SHARE_STATISTICS_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ACCESS_SHARE_STATISTICS_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + TYPE_COLUMN + " TEXT,"
            + SHARE_TYPE_COLUMN + " TEXT,"
            + ITEM_ID_COLUMN + " TEXT,"
            + NAME_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT)";

    //参与活动统计
    private static final String ACCESS_ACTIVITY_PARTAKE_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + ACCESS_ACTIVITY_PARTAKE_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + APP_SHARE_TYPE_COLUMN + " TEXT,"
            + ACTIVITY_ID_COLUMN + " TEXT,"
            + ACTIVITY_NAME_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT)";

    //频道点击上报
    private static final String LXJ_CHANNEL_CLICK_REPORT_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + LXJ_CHANNEL_CLICK_REPORT_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + LXJ_CHANNEL_ID_COLUMN + " TEXT,"
            + SYSTEM_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT)";

    //导航点击上报
    private static final String NAVIGATION_CLICK_REPORT_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + NAVIGATION_CLICK_REPORT_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + NAVIGATION_ID_COLUMN + " TEXT,"
            + SYSTEM_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT)";

    //点击电话
    private static final String CLICK_PHONE_TABLE_SQL_STRING = "CREATE TABLE IF NOT EXISTS " + CLICK_PHONE_TABLE
            + " (" + PRIMARY_KEY_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ACCOUNT_COLUMN + " TEXT,"
            + PHONE_NUM_COLUMN + " TEXT,"
            + PHONE_TYPE_COLUMN + " TEXT,"
            + ORGANIZATION_SEQ_COLUMN + " TEXT,"
            + CREATE_TIME_COLUMN + " TEXT)";
}
