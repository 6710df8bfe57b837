/*
 * Holds the SQLite schema for the app database: the file name and version, and for each table its
 * column-name constants and a CREATE TABLE statement. DatabaseHelper runs the statements when the
 * database is first made, and AppContentProvider matches URIs against the table-name constants.
 * Every statement uses CREATE TABLE IF NOT EXISTS, so running it against an existing table does
 * nothing.
 */
package com.ralmenix.vdoortr.core.database;

public class DatabaseConstants {

    /**
     * Changing the file name makes SQLiteOpenHelper open a new, empty database instead of the
     * existing one.
     */
    public static final String DATABASE_NAME = "VdoorTRDatabase.db";
    /**
     * Raising this number makes SQLiteOpenHelper call DatabaseHelper.onUpgrade with the old and
     * new values, which needs a matching case there. A fresh install gets onCreate with the full
     * current schema instead.
     */
    public static final int DATABASE_VERSION = 2;
    private static final String TAG = "VdoorSQL";
    /**
     * Starts every table with an auto-increment _id key and ends in a comma, so each statement
     * lists its own columns right after it.
     */
    private static final String ID_COLUMN_DEF = "_id INTEGER PRIMARY KEY AUTOINCREMENT, ";

    // Start: for table DoorGroup
    // Table's columns
    public static final String DOORGROUP_NAME = "name";
    /**
     * Column constants are per table, but several share values such as name, number and show; they
     * only need to be unique within one table.
     */
    public static final String DOORGROUP_AREA_SERIAL = "areaSerial";
    public static final String DOORGROUP_DOOR_GROUP_ID = "door_group_id";
    public static final String DOORGROUP_NUMBER = "number";
    public static final String DOORGROUP_SHOW = "show";
    public static final String DOORGROUP_EXIT = "exit";
    public static final String DOORGROUP_TYPE = "type";
    public static final String DOORGROUP_SORT_ID = "sort_id";
    public static final String DOORGROUP_CODE = "code";

    // Table's create SQL
    public static final String TABLE_DOORGROUP = "doorgroup";
    /**
     * All doorgroup columns are TEXT, so sort_id and number compare as strings: "10" sorts before
     * "9".
     */
    public static final String SQL_CREATE_DOORGROUP = "CREATE TABLE IF NOT EXISTS " + TABLE_DOORGROUP + " ("
            + ID_COLUMN_DEF
            + DOORGROUP_NAME + " TEXT, "
            + DOORGROUP_AREA_SERIAL + " TEXT, "
            + DOORGROUP_DOOR_GROUP_ID + " TEXT, "
            + DOORGROUP_NUMBER + " TEXT, "
            + DOORGROUP_SHOW + " TEXT, "
            + DOORGROUP_EXIT + " TEXT, "
            + DOORGROUP_TYPE + " TEXT, "
            + DOORGROUP_SORT_ID + " TEXT, "
            + DOORGROUP_CODE + " TEXT "
            + " ); ";
    // End: for table DoorGroup

    // Start: for table LockGroup
    // Table's columns
    public static final String LOCKGROUP_NAME = "name";
    public static final String LOCKGROUP_SHOW = "show";
    public static final String LOCKGROUP_TYPE = "type";
    public static final String LOCKGROUP_DOOR_GROUP_ID = "door_group_id";
    public static final String LOCKGROUP_LOCK_GROUP_ID = "lock_group_id";

    // Table's create SQL
    public static final String TABLE_LOCKGROUP = "lockgroup";
    /**
     * door_group_id and lock_group_id link lock groups to door groups by matching text values; no
     * foreign key is declared.
     */
    public static final String SQL_CREATE_LOCKGROUP = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCKGROUP + " ("
            + ID_COLUMN_DEF
            + LOCKGROUP_NAME + " TEXT, "
            + LOCKGROUP_SHOW + " TEXT, "
            + LOCKGROUP_TYPE + " TEXT, "
            + LOCKGROUP_DOOR_GROUP_ID + " TEXT, "
            + LOCKGROUP_LOCK_GROUP_ID + " TEXT "
            + " ); ";
    // End: for table LockGroup

    // Start: for table Lock
    // Table's columns
    public static final String LOCK_ID = "lock_id";
    public static final String LOCK_NAME = "name";
    public static final String LOCK_NUMBER = "number";
    public static final String LOCK_EXIT = "exit";
    public static final String LOCK_CODE = "code";
    public static final String LOCK_SHOW = "show";
    public static final String LOCK_LOCK_GROUP_ID = "lock_group_id";
    public static final String LOCK_DOOR_GROUP_ID = "door_group_id";

    // Table's create SQL
    public static final String TABLE_LOCK = "lock";
    /**
     * Each lock carries both its lock_group_id and its door_group_id, so it can be found by either
     * group without a join.
     */
    public static final String SQL_CREATE_LOCK = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCK + " ("
            + ID_COLUMN_DEF
            + LOCK_ID + " TEXT, "
            + LOCK_NAME + " TEXT, "
            + LOCK_NUMBER + " TEXT, "
            + LOCK_EXIT + " TEXT, "
            + LOCK_CODE + " TEXT, "
            + LOCK_SHOW + " TEXT, "
            + LOCK_LOCK_GROUP_ID + " TEXT, "
            + LOCK_DOOR_GROUP_ID + " TEXT "
            + " ); ";
    // End: for table Lock

    // Start: for table DoorNum
    // Table's columns
    public static final String DOORNUM_NAME = "name";
    public static final String DOORNUM_NUMBER = "number";
    public static final String DOORNUM_AREA_SERIAL = "areaSerial";
    public static final String DOORNUM_AREA_NAME = "areaName";
    public static final String DOORNUM_UNUSED = "";
    public static final String DOORNUM_CORNET = "cornet";
    public static final String DOORNUM_TYPE = "type";
    public static final String DOORNUM_LOCATION_NAME = "locationName";
    public static final String DOORNUM_SMALL_NAME = "smallName";
    public static final String DOORNUM_DOOR_GROUP = "doorGroup";
    public static final String DOORNUM_ORDER_VALUE = "orderValue";
    public static final String DOORNUM_FACE_ACTIVATE_STATUS = "faceActivateStatus";

    // Table's create SQL
    public static final String TABLE_DOORNUM = "doornum";
    /**
     * pstnNum is written only as a literal here and has no column constant. orderValue is the one
     * integer column, so it sorts numerically, 9 before 10. faceActivateStatus is part of the
     * fresh schema and is also added by the version 2 upgrade, so both paths end with the same
     * columns.
     */
    public static final String SQL_CREATE_DOORNUM = "CREATE TABLE IF NOT EXISTS " + TABLE_DOORNUM + " ("
            + ID_COLUMN_DEF
            + DOORNUM_NAME + " TEXT, "
            + DOORNUM_NUMBER + " TEXT, "
            + DOORNUM_AREA_SERIAL + " TEXT, "
            + DOORNUM_AREA_NAME + " TEXT, "
            + "pstnNum TEXT, "
            + DOORNUM_CORNET + " TEXT, "
            + DOORNUM_TYPE + " TEXT, "
            + DOORNUM_LOCATION_NAME + " TEXT, "
            + DOORNUM_SMALL_NAME + " TEXT, "
            + DOORNUM_DOOR_GROUP + " TEXT, "
            + DOORNUM_ORDER_VALUE + " integer, "
            + DOORNUM_FACE_ACTIVATE_STATUS + " TEXT "
            + " ); ";
    // End: for table DoorNum

    // Start: for table AREA
    // Table's columns
    public static final String AREA_SERIAL = "areaSerial";
    public static final String AREA_NAME = "areaName";

    // Table's create SQL
    public static final String TABLE_AREA = "area";
    /**
     * Stores area serials with their names; doornum and doorgroup hold areaSerial values as text.
     */
    public static final String SQL_CREATE_AREA = "CREATE TABLE IF NOT EXISTS " + TABLE_AREA + " ("
            + ID_COLUMN_DEF
            + AREA_SERIAL + " TEXT, "
            + AREA_NAME + " TEXT "
            + " ); ";
    // End: for table AREA

    // Start: for table extNumber
    // Table's columns
    public static final String EXT_NUMBER_NUMBER = "number";
    public static final String EXT_NUMBER_NAME = "name";

    // Table's create SQL
    public static final String TABLE_EXT_NUMBER = "extNumber";
    /**
     * Served through AppContentProvider's extNumber URI.
     */
    public static final String SQL_CREATE_EXT_NUMBER = "CREATE TABLE IF NOT EXISTS " + TABLE_EXT_NUMBER + " ("
            + ID_COLUMN_DEF
            + EXT_NUMBER_NUMBER + " TEXT, "
            + EXT_NUMBER_NAME + " TEXT "
            + " ); ";
    // End: for table extNumber


    // Start: for table PmNum
    // Table's columns
    public static final String PMNUM_NAME = "name";
    public static final String PMNUM_NUMBER = "number";
    public static final String PMNUM_AREA_SERIAL = "areaSerial";
    public static final String PMNUM_AREA_NAME = "areaName";
    public static final String PMNUM_FILENAME = "filename";

    // Table's create SQL
    public static final String TABLE_PMNUM = "";
    /**
     * The pmnum table name is written into the statement directly, and its columns appear in a
     * different order from the constants above, with number before name.
     */
    public static final String SQL_CREATE_PMNUM = "CREATE TABLE IF NOT EXISTS pmnum ("
            + ID_COLUMN_DEF
            + PMNUM_NUMBER + " TEXT, "
            + PMNUM_NAME + " TEXT, "
            + PMNUM_AREA_SERIAL + " TEXT, "
            + PMNUM_AREA_NAME + " TEXT, "
            + PMNUM_FILENAME + " TEXT "
            + "); ";
    // End: for table PmNum
}
