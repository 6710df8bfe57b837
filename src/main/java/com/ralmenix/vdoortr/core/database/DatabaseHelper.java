/*
 * Opens and creates the app's SQLite database through one shared SQLiteOpenHelper. onCreate builds
 * all seven tables from DatabaseConstants, and onUpgrade applies per-version schema changes.
 */
package com.ralmenix.vdoortr.core.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.util.TrLog;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile DatabaseHelper instance = null;

    /**
     * Takes its context from VdoorTrKit at construction, which happens on the first getInstance
     * call.
     */
    public DatabaseHelper() {
        super(VdoorTrKit.getContext(), DatabaseConstants.DATABASE_NAME, null, DatabaseConstants.DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An SQLException stops the remaining CREATE statements. It is logged only when it has a
        // message and is not rethrown, so opening the database still completes.
        try {
            TrLog.debug(TAG, "onCreate Database.");
            db.execSQL(DatabaseConstants.SQL_CREATE_AREA);
            db.execSQL(DatabaseConstants.SQL_CREATE_DOORNUM);
            db.execSQL(DatabaseConstants.SQL_CREATE_DOORGROUP);
            db.execSQL(DatabaseConstants.SQL_CREATE_LOCK);
            db.execSQL(DatabaseConstants.SQL_CREATE_LOCKGROUP);
            db.execSQL(DatabaseConstants.SQL_CREATE_EXT_NUMBER);
            db.execSQL(DatabaseConstants.SQL_CREATE_PMNUM);
        } catch (SQLException e) {
            String eStr = e.getMessage();
            if (!TextUtils.isEmpty(eStr)) {
                TrLog.error(TAG, eStr);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TrLog.error("oldVersion", "oldVersion=" + oldVersion);
        TrLog.error("newVersion", "newVersion=" + newVersion);
        // The range is inclusive, so upgrading from 1 to 2 visits 1 (no change) and then 2 (adds
        // faceActivateStatus).
        for (int version = oldVersion; version <= newVersion; version++) {
            switch (version) {
                case 2:
                    addFaceActivateStatusColumn(db);
                    break;
                default:
                    break;
            }
        }
    }

    private void addFaceActivateStatusColumn(SQLiteDatabase db) {
        String sql = "ALTER TABLE " + DatabaseConstants.TABLE_DOORNUM + " ADD COLUMN "
                + DatabaseConstants.DOORNUM_FACE_ACTIVATE_STATUS + " TEXT ";
        db.execSQL(sql);
    }
}
