/*
 * Defines the door-sort table and its column names, and creates, upgrades or rebuilds the table
 * according to the schema version that SQLiteOpenHelper reports. A new database gets all six
 * columns at once in onCreate, while a version 1 database gains the upload time and flag columns
 * through upgradeToVersion2.
 */
package com.ralmenix.smartcommunity.db.DoorGuard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 功能描述：Sort 的数据库管理
 */

public class DoorGroupSortHelper extends SQLiteOpenHelper {
    // 数据库版本
    public static final int DATABASE_VERSION = 2;
    // 数据库名称
    public static final String DATABASE_NAME = "DoorGuardNum.db";

    /**
     * 数据表信息
     * 1.表名
     */
    public static final String TABLE_NAME = "DoorGroupSort";

    /**
     * 2.列名
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_ACCOUNT = "account";  //文本类型[用户号]
    public static final String COLUMN_AREA_SERIAL = "areaSerial";  //文本类型[门禁区域组ID]
    public static final String COLUMN_SORT = "sort";   //文本类型 ：存一个json串
    public static final String COLUMN_UPLOAD_TIME = "uploadTime";   //长整型类型[上传时间]
    public static final String COLUMN_NEED_UPLOAD = "needUpload";   //整数类型 需要更新sort的标志 1代表需要更新

    /**
     * Rows with this needUpload value are the ones the DAO's upload queries select.
     */
    public static final int FLAG_NEED_UPLOAD = 1;     // [需要更新标志]
    public static final int FLAG_NOT_UPLOADED = 0;
    public static final int FLAG_UPLOADED = 0;

    private final String TAG = DoorGroupSortHelper.class.getSimpleName();

    public DoorGroupSortHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call from failing. The schema already matches version 2,
        // so fresh databases never take the upgrade path.
        final String createTableSql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_ACCOUNT + " TEXT,"
                + COLUMN_AREA_SERIAL + " TEXT,"
                + COLUMN_SORT + " TEXT,"
                + COLUMN_UPLOAD_TIME + " INTEGER,"
                + COLUMN_NEED_UPLOAD + " INTEGER)";

        DebugLog.info(TAG, "  " + "创建DoorGroup表:" + createTableSql);
        db.execSQL(createTableSql);
    }

    /**
     * Drops and rebuilds the table, so every stored sort is lost when the stored database version
     * is newer than DATABASE_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.debug(TAG, "-- onDowngrade() --");

        // 删表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        DebugLog.debug(TAG, "-- onDowngrade() -- finish");

        this.onCreate(db);  // 重新建表
    }

    // 数据库升级时被调用，逐个版本执行升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.info(TAG, "--onUpgrade()-- 数据库版本升级 from " + oldVersion + " to " + newVersion);

        // Runs each step between the stored version and the new one in order; for example, going
        // from 1 to 2 runs only i = 2. Versions without a case do nothing.
        for(int i = oldVersion + 1; i <= newVersion; i++)
        {
            switch (i)
            {
                case 2:
                    upgradeToVersion2(db);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 从版本1升级到版本2的操作：增加上传时间与上传标志列
     * @param db 数据库操作对象
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        DebugLog.debug(TAG, "-- upgradeToVersion2() --");

        // DEFAULT 0 fills the new columns of existing rows, so after the upgrade those rows are
        // not flagged for upload.
        final String alterUploadTime = "ALTER TABLE " + DoorGroupSortHelper.TABLE_NAME +
                " ADD COLUMN " + DoorGroupSortHelper.COLUMN_UPLOAD_TIME + " INTEGER DEFAULT 0";

        DebugLog.verbose(TAG, alterUploadTime);
        db.execSQL(alterUploadTime);

        final String alterNeedUpload = "ALTER TABLE " + DoorGroupSortHelper.TABLE_NAME +
                " ADD COLUMN " + DoorGroupSortHelper.COLUMN_NEED_UPLOAD + " INTEGER DEFAULT 0";

        DebugLog.verbose(TAG, alterNeedUpload);
        db.execSQL(alterNeedUpload);

    }
}
