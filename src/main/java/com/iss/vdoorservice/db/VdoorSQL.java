/*
 * Defines the names, column keys and SQL text for a fifteen-table SQLite database, and a
 * SQLiteOpenHelper subclass that creates it and migrates it to version 220. The outer class hands
 * out one DatabaseHelper kept in a static field, so every VdoorSQL instance shares the same
 * helper. The helper's onCreate runs the CREATE statements. Its onUpgrade keeps existing rows by
 * renaming each old table to temp_<name>, dropping the originals, calling onCreate to build the
 * current schema, copying rows back and then dropping the temp tables. The CREATE, rename and
 * copy-back statements must describe the same tables and columns for that round trip to succeed.
 */
package com.iss.vdoorservice.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iss.vdoorservice.util.Logger;

public class VdoorSQL
{
    /**
     * Static, and written by every DatabaseHelper constructor, so it holds the context passed to
     * the most recently built helper. It stays null until a helper has been built.
     */
    public static Context mContext;
    /**
     * Table names as they appear in the SQL strings below; these constants and the literal SQL
     * must spell each name identically, including case such as callLog and doorLog.
     */
    protected static final String TABLE_CONTACTS = "contacts";
    protected static final String TABLE_CALLLOG = "callLog";
    protected static final String TABLE_FAVORITE = "favorite";
    protected static final String TABLE_ROUTE = "route";
    protected static final String TABLE_VIDEOMESSAGE = "videomessage";
    protected static final String TABLE_IMSNUM = "imsnum";
    protected static final String TABLE_VILLANUM = "villanum";
    protected static final String TABLE_DISPLAY = "display";
    protected static final String TABLE_DOORNUM = "doornum";
    protected static final String TABLE_LOCK = "lock";
    protected static final String TABLE_LOCKGROUP = "lockgroup";
    protected static final String TABLE_DOORGROUP = "doorgroup";
    protected static final String TABLE_PMNUM = "pmnum";
    protected static final String TABLE_EXTNUM = "extnum";
    protected static final String TABLE_DOORLOG = "doorLog";
    protected static String NO_NAME;
    /**
     * The constructor passes the same name and version as literals, so changing one of these
     * values means changing the literal too. Raising the version above the one stored in an
     * existing database file makes SQLiteOpenHelper call onUpgrade.
     */
    protected static final String DATABASE_NAME = "VdoorDatabase.db";
    protected static final int DATABASE_VERSION = 220;
    /**
     * Column keys shared by the tables; each value must match a column declared in the CREATE
     * strings below.
     */
    protected static final String KEY_ID = "_id";
    protected static final String KEY_NAME = "name";
    protected static final String KEY_NUMBER = "number";
    protected static final String KEY_PSTN_NUMBER = "pstnnumber";
    protected static final String KEY_STARTTIME = "startTime";
    protected static final String KEY_TOTALTIME = "totaltime";
    protected static final String KEY_CALLLOGMARK = "calllogmark";
    protected static final String KEY_FILENAME = "filename";
    protected static final String KEY_ACCOUNT = "account";
    protected static final String KEY_IP = "ip";
    protected static final String KEY_MASK = "mask";
    protected static final String KEY_STATUS = "status";
    protected static final String KEY_IMS = "ims";
    protected static final String KEY_CORNET = "cornet";
    protected static final String KEY_TYPE = "type";
    protected static final String KEY_VILLA = "villa";
    protected static final String KEY_DISPLAYNAME = "displayname";
    protected static final String KEY_DISPLAYNUMBER = "displaynumber";
    protected static final String KEY_FATHERID = "fatherid";
    protected static final String KEY_AREA_SERIAL = "areaSerial";
    protected static final String KEY_AREA_NAME = "areaName";
    protected static final String KEY_GROUP_NAME = "groupName";
    protected static final String KEY_ORDER = "orderValue";
    protected static final String KEY_EXIT = "exit";
    protected static final String KEY_CODE = "code";
    protected static final String KEY_SHOW = "show";
    protected static final String KEY_LOCKGROUPID = "lock_group_id";
    protected static final String KEY_DOORGOURPID = "door_group_id";
    protected static final String KEY_SORTID = "sort_id";

    /**
     * Static, so one helper is shared by all VdoorSQL instances and subclasses; it is filled
     * lazily by getDataBaseHelper.
     */
    protected static DatabaseHelper mDatabaseHelper;
    /**
     * Full schema for each table. onCreate repeats these statements as literals, so a column
     * change has to be made in both places.
     */
    protected static final String TABLE_CONTACTSCREATE = "CREATE TABLE contacts(_id integer primary key autoincrement, name text, number text  ); ";
    protected static final String TABLE_CALLLOGCREATE = "CREATE TABLE callLog(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, calllogmark text  ); ";
    protected static final String TABLE_ROUTECREATE = "CREATE TABLE route(_id integer primary key autoincrement, ip text, mask text  ); ";
    protected static final String TABLE_IMSNUMCREATE = "CREATE TABLE imsnum(_id integer primary key autoincrement, ims text, cornet text, name text, type text  ); ";
    protected static final String TABLE_VILLANUMCREATE = "CREATE TABLE villanum(_id integer primary key autoincrement, villa text, cornet text, name text  ); ";
    protected static final String TABLE_DISPLAYCREATE = "CREATE TABLE display(_id integer primary key autoincrement, displayname text, displaynumber text, fatherid integer  ); ";
    protected static final String TABLE_DOORNUMCREATE = "CREATE TABLE doornum(_id integer primary key autoincrement, name text, number text, pstnnumber text, areaSerial text, areaName text, groupName text, orderValue integer  ); ";
    protected static final String TABLE_PMNUMCREATE = "CREATE TABLE pmnum(_id integer primary key autoincrement, name text, number text, areaSerial text, areaName text  ); ";
    protected static final String TABLE_FAVORITECREATE = "CREATE TABLE favorite(_id integer primary key autoincrement, name text, number text, filename text  ); ";
    protected static final String TABLE_EXTNUMCREATE = "CREATE TABLE extnum(_id integer primary key autoincrement, name text, number text  ); ";
    protected static final String TABLE_DOORLOGCREATE = "CREATE TABLE doorLog(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, calllogmark text, filename text, account text, status text  ); ";
    protected static final String TABLE_VIDEOMESSAGECREATE = "CREATE TABLE videomessage(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, status text, filename text  ); ";
    protected static final String TABLE_DOORGROUPCREATE = "CREATE TABLE doorgroup(_id integer primary key autoincrement, name text, areaSerial text, number text, show text, exit text, type text, sort_id text, code text  ); ";
    protected static final String TABLE_LOCKGROUPCREATE = "CREATE TABLE lockgroup(_id integer primary key autoincrement, name text, show text, type text, door_group_id integer  ); ";
    protected static final String TABLE_LOCKCREATE = "CREATE TABLE lock(_id integer primary key autoincrement, name text, number text, exit text, code text, show text, lock_group_id integer, door_group_id integer  ); ";

    /**
     * Migration step one: each statement keeps a table's rows by renaming it to temp_<name> before
     * the original name is dropped and recreated.
     */
    protected static final String TABLE_CONTACTSCREATE_TEMP = "alter table contacts rename to temp_contacts";
    protected static final String TABLE_CALLLOGCREATE_TEMP = "alter table callLog rename to temp_callLog";
    protected static final String TABLE_ROUTECREATE_TEMP = "alter table route rename to temp_route";
    protected static final String TABLE_IMSNUMCREATE_TEMP = "alter table imsnum rename to temp_imsnum";
    protected static final String TABLE_VILLANUMCREATE_TEMP = "alter table villanum rename to temp_villanum";
    protected static final String TABLE_DISPLAYCREATE_TEMP = "alter table display rename to temp_display";
    protected static final String TABLE_DOORNUMCREATE_TEMP = "alter table doornum rename to temp_doornum";
    protected static final String TABLE_PMNUMCREATE_TEMP = "alter table pmnum rename to temp_pmnum";
    protected static final String TABLE_FAVORITECREATE_TEMP = "alter table favorite rename to temp_favorite";
    protected static final String TABLE_EXTNUMCREATE_TEMP = "alter table extnum rename to temp_extnum";
    protected static final String TABLE_DOORLOGCREATE_TEMP = "alter table doorLog rename to temp_doorLog";
    protected static final String TABLE_VIDEOMESSAGECREATE_TEMP = "alter table videomessage rename to temp_videomessage";
    protected static final String TABLE_DOORGROUPCREATE_TEMP = "alter table doorgroup rename to temp_doorgroup";
    protected static final String TABLE_LOCKGROUPCREATE_TEMP = "alter table lockgroup rename to temp_lockgroup";
    protected static final String TABLE_LOCKCREATE_TEMP = "alter table lock rename to temp_lock";

    /**
     * Copy-back statements used after onCreate. INSERT ... SELECT * matches columns by position,
     * not by name, so the new table needs the same number of columns as its temp copy in the same
     * order. If the counts differ, SQLite raises an error.
     */
    protected static final String TABLE_CONTACTSCREATE_INSERT = "INSERT INTO contacts SELECT * FROM temp_contacts";
    protected static final String TABLE_CALLLOGCREATE_INSERT = "INSERT INTO callLog SELECT * FROM temp_callLog";
    protected static final String TABLE_ROUTECREATE_INSERT = "INSERT INTO route SELECT * FROM temp_route";
    protected static final String TABLE_IMSNUMCREATE_INSERT = "INSERT INTO imsnum SELECT * FROM temp_imsnum";
    protected static final String TABLE_VILLANUMCREATE_INSERT = "INSERT INTO villanum SELECT * FROM temp_villanum";
    protected static final String TABLE_DISPLAYCREATE_INSERT = "INSERT INTO display SELECT * FROM temp_display";
    protected static final String TABLE_DOORNUMCREATE_INSERT = "INSERT INTO doornum SELECT * FROM temp_doornum";
    protected static final String TABLE_PMNUMCREATE_INSERT = "INSERT INTO pmnum SELECT * FROM temp_pmnum";
    protected static final String TABLE_FAVORITECREATE_INSERT = "INSERT INTO favorite SELECT * FROM temp_favorite";
    protected static final String TABLE_EXTNUMCREATE_INSERT = "INSERT INTO extnum SELECT * FROM temp_extnum";
    protected static final String TABLE_DOORLOGCREATE_INSERT = "INSERT INTO doorLog SELECT * FROM temp_doorLog";
    protected static final String TABLE_VIDEOMESSAGECREATE_INSERT = "INSERT INTO videomessage SELECT * FROM temp_videomessage";
    protected static final String TABLE_DOORGROUPCREATE_INSERT = "INSERT INTO doorgroup SELECT * FROM temp_doorgroup";
    protected static final String TABLE_LOCKGROUPCREATE_INSERT = "INSERT INTO lockgroup SELECT * FROM temp_lockgroup";
    protected static final String TABLE_LOCKCREATE_INSERT = "INSERT INTO lock SELECT * FROM temp_lock";

    /**
     * Returns the shared helper and creates it on the first call only. The context passed to that
     * first call is the one the helper keeps; contexts passed on later calls are ignored.
     */
    protected DatabaseHelper getDataBaseHelper(Context mCtx) {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = new DatabaseHelper(mCtx);
        }
        return mDatabaseHelper;
    }

    /**
     * Log tag used by the helper's onCreate.
     */
    private static final String TAG = "VdoorSQL";

    /**
     * Opens VdoorDatabase.db at version 220. SQLiteOpenHelper calls onCreate when the file has no
     * tables yet and onUpgrade when the stored version is lower than 220.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper
    {
        /**
         * Also publishes the context through VdoorSQL.mContext, replacing any earlier value.
         */
        public DatabaseHelper(Context context) {
            super(context, "VdoorDatabase.db", null, 220);
            VdoorSQL.mContext = context;
        }

        /**
         * Creates all fifteen tables. It runs when the database is first created, and onUpgrade
         * calls it again once the old names have been dropped.
         */
        public void onCreate(SQLiteDatabase db)
        {
            // All fifteen statements share one try block, so if any CREATE throws, the ones after
            // it are skipped. For example, if contacts already exists, none of the other tables
            // are created by this call.
            try {
                Logger.debug(VdoorSQL.TAG, "onCreate Database.");

                db.execSQL("CREATE TABLE contacts(_id integer primary key autoincrement, name text, number text  ); ");
                db.execSQL("CREATE TABLE callLog(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, calllogmark text  ); ");
                db.execSQL("CREATE TABLE route(_id integer primary key autoincrement, ip text, mask text  ); ");
                db.execSQL("CREATE TABLE imsnum(_id integer primary key autoincrement, ims text, cornet text, name text, type text  ); ");
                db.execSQL("CREATE TABLE villanum(_id integer primary key autoincrement, villa text, cornet text, name text  ); ");
                db.execSQL("CREATE TABLE display(_id integer primary key autoincrement, displayname text, displaynumber text, fatherid integer  ); ");
                db.execSQL("CREATE TABLE doornum(_id integer primary key autoincrement, name text, number text, pstnnumber text, areaSerial text, areaName text, groupName text, orderValue integer  ); ");
                db.execSQL("CREATE TABLE pmnum(_id integer primary key autoincrement, name text, number text, areaSerial text, areaName text  ); ");
                db.execSQL("CREATE TABLE favorite(_id integer primary key autoincrement, name text, number text, filename text  ); ");
                db.execSQL("CREATE TABLE extnum(_id integer primary key autoincrement, name text, number text  ); ");
                db.execSQL("CREATE TABLE doorLog(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, calllogmark text, filename text, account text, status text  ); ");
                db.execSQL("CREATE TABLE videomessage(_id integer primary key autoincrement, name text, number text, startTime text, totaltime text, status text, filename text  ); ");
                db.execSQL("CREATE TABLE doorgroup(_id integer primary key autoincrement, name text, areaSerial text, number text, show text, exit text, type text, sort_id text, code text  ); ");
                db.execSQL("CREATE TABLE lockgroup(_id integer primary key autoincrement, name text, show text, type text, door_group_id integer  ); ");
                db.execSQL("CREATE TABLE lock(_id integer primary key autoincrement, name text, number text, exit text, code text, show text, lock_group_id integer, door_group_id integer  ); ");
            }
            catch (SQLException e)
            {
                // creation errors are ignored
            }
        }

        /**
         * Rebuilds every table with the current schema and keeps the rows of each table that the
         * version gates treat as present in the old file. The steps must run in this order.
         * Renaming has to come before the drops, or the rows would be lost. The drops have to come
         * before onCreate, because CREATE TABLE fails on an existing name. The copies need the new
         * tables, and the temp tables may be dropped only after they are copied. None of these
         * statements is wrapped in a try, so the first failure ends the method with an exception.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Logger.error("oldVersion", "oldVersion=" + oldVersion);
            Logger.error("newVersion", "newVersion=" + newVersion);

            // These eight tables are renamed for every old version, so each of them has to exist
            // in any database this method receives. ALTER TABLE ... RENAME on a missing table
            // throws.
            db.execSQL(VdoorSQL.TABLE_CONTACTSCREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_CALLLOGCREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_ROUTECREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_IMSNUMCREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_VILLANUMCREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_DISPLAYCREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_FAVORITECREATE_TEMP);
            db.execSQL(VdoorSQL.TABLE_EXTNUMCREATE_TEMP);

            // Each gate renames a table only when oldVersion is at least the given threshold, on
            // the assumption that files from that version have the table. The same thresholds
            // guard the copy-back below, so a temp table is read only if it was created here.
            if (oldVersion >= 140) {
                db.execSQL(VdoorSQL.TABLE_DOORLOGCREATE_TEMP);
            }

            if (oldVersion >= 150) {
                db.execSQL(VdoorSQL.TABLE_VIDEOMESSAGECREATE_TEMP);
            }

            // For example, with oldVersion 150 the eight base tables plus doorLog and videomessage
            // are renamed. Tables below their threshold, such as doornum, lock, pmnum, doorgroup
            // and lockgroup, are not renamed. Any existing copy of them is dropped by name below
            // and recreated empty.
            if (oldVersion >= 200) {
                db.execSQL(VdoorSQL.TABLE_DOORNUMCREATE_TEMP);
                db.execSQL(VdoorSQL.TABLE_LOCKCREATE_TEMP);
                db.execSQL(VdoorSQL.TABLE_PMNUMCREATE_TEMP);
            }
            if (oldVersion >= 220) {
                db.execSQL(VdoorSQL.TABLE_DOORGROUPCREATE_TEMP);
                db.execSQL(VdoorSQL.TABLE_LOCKGROUPCREATE_TEMP);
            }

            // IF EXISTS lets the drops succeed whether or not a table was renamed. Renamed tables
            // no longer exist under these names, so their drops change nothing. A table that was
            // not renamed loses its rows here.
            db.execSQL("DROP TABLE IF EXISTS contacts");
            db.execSQL("DROP TABLE IF EXISTS callLog");
            db.execSQL("DROP TABLE IF EXISTS route");
            db.execSQL("DROP TABLE IF EXISTS imsnum");
            db.execSQL("DROP TABLE IF EXISTS villanum");
            db.execSQL("DROP TABLE IF EXISTS display");
            db.execSQL("DROP TABLE IF EXISTS doornum");
            db.execSQL("DROP TABLE IF EXISTS pmnum");
            db.execSQL("DROP TABLE IF EXISTS favorite");
            db.execSQL("DROP TABLE IF EXISTS extnum");
            db.execSQL("DROP TABLE IF EXISTS doorLog");
            db.execSQL("DROP TABLE IF EXISTS videomessage");
            db.execSQL("DROP TABLE IF EXISTS doorgroup");
            db.execSQL("DROP TABLE IF EXISTS lockgroup");
            db.execSQL("DROP TABLE IF EXISTS lock");

            // Rebuilds all fifteen tables, now empty, from the current schema so the temp rows can
            // be copied into them.
            onCreate(db);

            // Copies rows back in the same groups and under the same gates as the renames, so each
            // INSERT reads only from a temp table made earlier in this call. Because SELECT *
            // copies _id as well, the row ids are kept.
            db.execSQL(VdoorSQL.TABLE_CONTACTSCREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_CALLLOGCREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_ROUTECREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_IMSNUMCREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_VILLANUMCREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_DISPLAYCREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_FAVORITECREATE_INSERT);
            db.execSQL(VdoorSQL.TABLE_EXTNUMCREATE_INSERT);

            if (oldVersion >= 140) {
                db.execSQL(VdoorSQL.TABLE_DOORLOGCREATE_INSERT);
            }

            if (oldVersion >= 150) {
                db.execSQL(VdoorSQL.TABLE_VIDEOMESSAGECREATE_INSERT);
            }

            if (oldVersion >= 200) {
                db.execSQL(VdoorSQL.TABLE_DOORNUMCREATE_INSERT);
                db.execSQL(VdoorSQL.TABLE_LOCKCREATE_INSERT);
                db.execSQL(VdoorSQL.TABLE_PMNUMCREATE_INSERT);
            }

            if (oldVersion >= 220) {
                db.execSQL(VdoorSQL.TABLE_DOORGROUPCREATE_INSERT);
                db.execSQL(VdoorSQL.TABLE_LOCKGROUPCREATE_INSERT);
            }

            // Clears every possible temp table. IF EXISTS covers the temp tables that were never
            // created because their rename was gated off.
            db.execSQL("DROP TABLE IF EXISTS temp_contacts");
            db.execSQL("DROP TABLE IF EXISTS temp_callLog");
            db.execSQL("DROP TABLE IF EXISTS temp_route");
            db.execSQL("DROP TABLE IF EXISTS temp_imsnum");
            db.execSQL("DROP TABLE IF EXISTS temp_villanum");
            db.execSQL("DROP TABLE IF EXISTS temp_display");
            db.execSQL("DROP TABLE IF EXISTS temp_doornum");
            db.execSQL("DROP TABLE IF EXISTS temp_pmnum");
            db.execSQL("DROP TABLE IF EXISTS temp_favorite");
            db.execSQL("DROP TABLE IF EXISTS temp_extnum");
            db.execSQL("DROP TABLE IF EXISTS temp_doorLog");
            db.execSQL("DROP TABLE IF EXISTS temp_videomessage");
            db.execSQL("DROP TABLE IF EXISTS temp_doorgroup");
            db.execSQL("DROP TABLE IF EXISTS temp_lockgroup");
            db.execSQL("DROP TABLE IF EXISTS temp_lock");
        }
    }
}
