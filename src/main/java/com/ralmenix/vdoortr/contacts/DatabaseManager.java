/*
 * Maps the app's directory model objects to and from rows of six content-provider tables (areas,
 * pmnum devices, door numbers, door groups, locks and lock groups), and reads SIP settings and the
 * current account from PrefsStore and AccountStore. Every table access first goes through
 * getContext(). When that yields null, readers return an empty list, single inserts return null,
 * and updates, deletes and bulk inserts return -1. All readers follow one pattern: query the table
 * URI, resolve column indexes once on the first row, build one model per row, and close the cursor
 * in finally. updateUser links the parts: a changed account triggers clearAll and resetSession
 * before the new account is saved.
 */
package com.ralmenix.vdoortr.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.core.controller.AccountStore;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.models.AreaModel;
import com.ralmenix.vdoortr.models.DoorGroupModel;
import com.ralmenix.vdoortr.models.LockGroupModel;
import com.ralmenix.vdoortr.models.LockModel;
import com.ralmenix.vdoortr.models.PmnDeviceModel;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.models.TerminalModel;
import com.ralmenix.vdoortr.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance data besides the singleton reference and the log tag, so every instance
 * behaves the same. All persistent state lives in the content provider tables, PrefsStore and
 * AccountStore, which is why a wipe has to go through those stores rather than through fields
 * here.
 */
public class DatabaseManager {
    private static final String TAG = "d";
    /**
     * Assigned only inside getInstance, on the first call that finds it null.
     */
    private static DatabaseManager instance;

    /**
     * Checks for null without the lock as a fast path, then checks again while holding the lock on
     * DatabaseManager.class. Two threads racing on the first call therefore cannot both pass the
     * inner check, and only one constructor runs.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Single source of the application Context for every table method. A null result is logged
     * here, and each caller then returns its own fallback value (empty list, null or -1) instead
     * of touching the ContentResolver.
     */
    private Context getContext() {
        Context context = VdoorTrKit.getContext();

        if (context == null) {
            TrLog.error(TAG, "context is null");
        }

        return context;
    }

    //保存账号信息，账号变更时清除数据库信息
    public void updateUser(User user){
        // Compares the stored account with the incoming user's account field. equals is called on
        // the stored side, so getCurrentUser() and its getAccount() must return non-null values
        // for this check to run; the incoming account may be null and simply counts as a change.
        if(!(getInstance().getCurrentUser().getAccount().equals(user.account))){
            TrLog.debug(TAG,"\u5e10\u53f7\u4fe1\u606f\u53d1\u751f\u6539\u53d8,\u6e05\u9664\u6570\u636e\u5e93\u4fe1\u606f...");
            // On an account change, clearAll empties the six directory tables and resets the
            // config version, then resetSession clears the stored account. Both run before
            // saveAccount below, so clearAccount executes before the new user is stored, not after
            // it.
            getInstance().clearAll();
            getInstance().resetSession();
        }
        // Runs whether or not the account changed. For the same account, the stored record is
        // rewritten from the incoming User object with no tables cleared.
        AccountStore.saveAccount(user);
    }

    //获取所有的area
    public List<AreaModel> getAreas() {
        // The list is created before any check, so every exit path returns a list and never null:
        // a null context, a null cursor, an empty table or a missing column.
        List<AreaModel> list = new ArrayList<AreaModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        // Only a selection value is named here. The query passes null for projection and for
        // selection arguments, and a null projection asks the provider for all of the table's
        // columns.
        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_AREA_CONTENT_URI), null, SELECTION, null, "");
        // ContentResolver.query returns null when the provider cannot serve the query. That case
        // is logged and yields the still-empty list.
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1aarea \u5931\u8d25");
            return list;
        }
        try {
            // moveToFirst is false when the cursor has no rows. That branch only logs, and the
            // method returns the empty list.
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once, before iterating, and reused for every row.
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
                // Because that happens before any row is added, the catch below turns a missing
                // column into an empty result.
                int nameColumn = cursor.getColumnIndexOrThrow("areaName");
                int numColumn = cursor.getColumnIndexOrThrow("areaSerial");
                do {
                    AreaModel model = new AreaModel();
                    model.setAreaName(cursor.getString(nameColumn));
                    model.setAreaSerial(cursor.getString(numColumn));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on every way out of the try block, including
            // after the caught exception.
            cursor.close();
        }

        return list;
    }

    //获取所有的 pmnum
    public List<PmnDeviceModel> getPmnDevices(){
        // Same flow as getAreas against the pmnum table. Each row becomes one PmnDeviceModel with
        // five String fields.
        List<PmnDeviceModel> list = new ArrayList<PmnDeviceModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_PMNUM_CONTENT_URI), null, SELECTION, null, "");
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1apmnum \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndexOrThrow("name");
                int numColumn = cursor.getColumnIndexOrThrow("number");
                // The variable half_name_Column holds the index of the areaSerial column. These
                // five columns are the same keys that insertPmnDevice and insertPmnDevices write,
                // so a stored device reads back with all five fields set.
                int half_name_Column = cursor.getColumnIndexOrThrow("areaSerial");
                int area_name_Column = cursor.getColumnIndexOrThrow("areaName");
                int file_name_Column = cursor.getColumnIndexOrThrow("filename");
                do {
                    PmnDeviceModel model = new PmnDeviceModel();
                    model.setName(cursor.getString(nameColumn));
                    model.setNumber(cursor.getString(numColumn));
                    model.setAreaSerial(cursor.getString(half_name_Column));
                    model.setAreaName(cursor.getString(area_name_Column));
                    model.setFilename(cursor.getString(file_name_Column));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //获取所有的 doorNum
    public List<TerminalModel> getTerminals(){
        // Reads every door-number row into a TerminalModel. Twelve columns are resolved up front,
        // so a table lacking any one of them gives an empty list through the
        // IllegalArgumentException catch.
        List<TerminalModel> list = new ArrayList<TerminalModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_DOOR_NUM_CONTENT_URI), null, SELECTION, null, "");
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1adoornum \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int half_name_Column = cursor.getColumnIndexOrThrow("areaSerial");
                int area_name_Column = cursor.getColumnIndexOrThrow("areaName");
                // The "number" column feeds setCode and the "pstnNum" column feeds setImsAccount.
                // This mirrors insertTerminal and insertTerminals, which write getCode() to
                // "number" and getImsAccount() to "pstnNum", so both fields survive a
                // store-and-read cycle.
                int code_Column = cursor.getColumnIndexOrThrow("number");
                int cornet_Column = cursor.getColumnIndexOrThrow("cornet");
                int doorgroup_Column = cursor.getColumnIndexOrThrow("doorGroup");
                int localNum_Column = cursor.getColumnIndexOrThrow("pstnNum");
                int locationName_Column = cursor.getColumnIndexOrThrow("locationName");
                int name_Column = cursor.getColumnIndexOrThrow("name");
                int secondName_Column = cursor.getColumnIndexOrThrow("smallName");
                int type_Column = cursor.getColumnIndexOrThrow("type");
                // orderValue is the only column in this reader taken with getInt; all other fields
                // are read as Strings.
                int order_Column = cursor.getColumnIndexOrThrow("orderValue");
                int open_face_Column = cursor.getColumnIndexOrThrow("faceActivateStatus");
                do {
                    TerminalModel model = new TerminalModel();
                    model.setAreaSerial(cursor.getString(half_name_Column));
                    model.setAreaName(cursor.getString(area_name_Column));
                    model.setCode(cursor.getString(code_Column));
                    model.setCornet(cursor.getString(cornet_Column));
                    model.setDoorGroup(cursor.getString(doorgroup_Column));
                    model.setImsAccount(cursor.getString(localNum_Column));
                    model.setLocationName(cursor.getString(locationName_Column));
                    model.setName(cursor.getString(name_Column));
                    model.setSmallName(cursor.getString(secondName_Column));
                    model.setType(cursor.getString(type_Column));
                    model.setOrderValue(cursor.getInt(order_Column));
                    model.setFaceActivateStatus(cursor.getString(open_face_Column));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //获取所有的 DoorGroup
    public List<DoorGroupModel> getDoorGroups(){
        // Reads every door-group row into a DoorGroupModel, mapping nine columns that all come
        // back as Strings, including show, exit and sort_id.
        List<DoorGroupModel> list = new ArrayList<DoorGroupModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI), null, SELECTION, null, "");
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1adoorgroup \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int half_name_pos = cursor.getColumnIndexOrThrow("areaSerial");
                // door_group_id is the column matched by updateDoorGroupType. The lock and
                // lock-group tables carry a column of the same name, so callers can relate rows
                // across the three tables by this value.
                int door_group_id_pos = cursor.getColumnIndexOrThrow("door_group_id");
                int name_pos = cursor.getColumnIndexOrThrow("name");
                int number_pos = cursor.getColumnIndexOrThrow("number");
                int show_pos = cursor.getColumnIndexOrThrow("show");
                int exit_pos = cursor.getColumnIndexOrThrow("exit");
                int type_pos = cursor.getColumnIndexOrThrow("type");
                int sort_id_pos = cursor.getColumnIndexOrThrow("sort_id");
                int code_pos = cursor.getColumnIndexOrThrow("code");
                do {
                    DoorGroupModel model = new DoorGroupModel();
                    model.setAreaSerial(cursor.getString(half_name_pos));
                    model.setDoorgroupId(cursor.getString(door_group_id_pos));
                    model.setName(cursor.getString(name_pos));
                    model.setNumber(cursor.getString(number_pos));
                    model.setShow(cursor.getString(show_pos));
                    model.setExit(cursor.getString(exit_pos));
                    model.setType(cursor.getString(type_pos));
                    model.setSort_id(cursor.getString(sort_id_pos));
                    model.setCode(cursor.getString(code_pos));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //获取所有的 locks
    public List<LockModel> getLocks(){
        // Reads every lock row into a LockModel with eight String fields.
        List<LockModel> list = new ArrayList<LockModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_LOCK_CONTENT_URI), null, SELECTION, null, "");
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1alock \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int name_pos = cursor.getColumnIndexOrThrow("name");
                int number_pos = cursor.getColumnIndexOrThrow("number");
                int code_pos = cursor.getColumnIndexOrThrow("code");
                // Each lock row carries both a door_group_id and a lock_group_id. queryLocks can
                // filter on either column to narrow the list to one door group or one lock group.
                int door_group_id_pos = cursor.getColumnIndexOrThrow("door_group_id");
                int exit_pos = cursor.getColumnIndexOrThrow("exit");
                int lock_id_pos = cursor.getColumnIndexOrThrow("lock_id");
                int show_pos = cursor.getColumnIndexOrThrow("show");
                int lock_group_id_pos = cursor.getColumnIndexOrThrow("lock_group_id");
                do {
                    LockModel model = new LockModel();
                    model.setName(cursor.getString(name_pos));
                    model.setNumber(cursor.getString(number_pos));
                    model.setCode(cursor.getString(code_pos));
                    model.setDoorgroupId(cursor.getString(door_group_id_pos));
                    model.setExit(cursor.getString(exit_pos));
                    model.setLockId(cursor.getString(lock_id_pos));
                    model.setShow(cursor.getString(show_pos));
                    model.setLockgroupId(cursor.getString(lock_group_id_pos));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //获取所有的 locksGroup
    public List<LockGroupModel> getLockGroups(){
        // Reads every lock-group row into a LockGroupModel with five String fields.
        List<LockGroupModel> list = new ArrayList<LockGroupModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        final String SELECTION = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_LOCK_GROUP_CONTENT_URI), null, SELECTION, null, "");
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1alockgroup \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int door_group_id_pos = cursor.getColumnIndexOrThrow("door_group_id");
                int name_pos = cursor.getColumnIndexOrThrow("name");
                int show_pos = cursor.getColumnIndexOrThrow("show");
                int type_pos = cursor.getColumnIndexOrThrow("type");
                // The lock_group_id value is passed to setLockGourpId, the setter as declared on
                // LockGroupModel. insertLockGroup and insertLockGroups read it back through
                // getLockGourpId.
                int lock_group_id_pos = cursor.getColumnIndexOrThrow("lock_group_id");

                do {
                    LockGroupModel model = new LockGroupModel();
                    model.setDoorgroupId(cursor.getString(door_group_id_pos));
                    model.setName(cursor.getString(name_pos));
                    model.setShow(cursor.getString(show_pos));
                    model.setType(cursor.getString(type_pos));
                    model.setLockGourpId(cursor.getString(lock_group_id_pos));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //更新门禁组的 type
    public int updateDoorGroupType(String item,String value){
        // Starts at -1 so that a missing context (-1) can be told apart from a provider update
        // count of zero or more.
        int re = -1;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("type", value);
            // Changes only the type column, on rows whose door_group_id equals item. item is bound
            // through the ? placeholder rather than concatenated into the where clause. For
            // example, item "12" and value "1" set type to "1" on every door-group row with id
            // "12"; the return value is the number of rows the provider reports as changed.
            re = context.getContentResolver().update(Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI),
                    values, "door_group_id=?", new String[]{item});
        }
        return re;

    }
    /**
     * Resets the config version first, then deletes all rows of lock groups, locks, terminals, pmn
     * devices, door groups and areas, in that order. Each delete's count, including -1 for a
     * missing context, is discarded, so the caller cannot tell whether any table was left as it
     * was.
     */
    public void clearAll() {
        resetConfigVersion();
        deleteLockGroups();
        deleteLocks();
        deleteTerminals();
        deletePmnDevices();
        deleteDoorGroups();
        deleteAreas();
    }

    public void resetConfigVersion() {
        // Stores the string "0", not a number, under key_config_version through PrefsStore.
        PrefsStore.setString("key_config_version", "0");
    }

    public void resetSession() {
        new AccountStore();
        // Removes the stored account through AccountStore's static clearAccount. This is the same
        // store that getCurrentUser reads through loadAccount and that updateUser writes through
        // saveAccount.
        AccountStore.clearAccount();
    }
    /**
     * Builds a fresh SipConfiguration on every call from ten PrefsStore keys, one per setter. Any
     * key read through getConfigValue falls back to "", so none of these setters sees a missing
     * key as null.
     */
    public SipConfiguration getSipConfiguration() {
        SipConfiguration configuration = new SipConfiguration();
        getConfigValue("key_sip_domain");

        configuration.setVideoSize(getConfigValue("key_video_size"));
        configuration.setCifRate(getConfigValue("key_cif_rate"));
        configuration.setDedicatedNum(getConfigValue("key_dedicated_number"));
        configuration.setSipAccount(getConfigValue("key_sip_account"));
        configuration.setSipPassword(getConfigValue("key_sip_password"));
        configuration.setSipBackUpPort(getConfigValue("key_sip_backup_port"));
        configuration.setSipDomain(getConfigValue("key_sip_domain"));
        configuration.setSipProxy(getConfigValue(("key_sip_proxy")));
        configuration.setSipProxyPort(getConfigValue("key_sip_proxy_port"));
        configuration.setTerminalName(getConfigValue("key_terminal_name"));
        return configuration;
    }

    /**
     * Reloads the account from AccountStore on every call rather than caching it here. A change
     * saved by updateUser is therefore visible on the next call.
     */
    public User getCurrentUser(){
        return AccountStore.loadAccount();
    }
    /**
     * Sole reader of SIP settings, and it always passes "" as the default value to
     * PrefsStore.getString.
     */
    private String getConfigValue(String key) {
        return PrefsStore.getString(key, "");
    }
    /**
     * Deletes with the where clause "1", which as an SQL condition is true for every row, so the
     * whole area table is emptied. Returns the provider's deleted-row count, or -1 without a
     * context.
     */
    public int deleteAreas(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_AREA_CONTENT_URI), "1", null);
    }

    /**
     * Whole-table delete of the lock-group table, using the same "1" condition; clearAll calls it
     * first among the deletes.
     */
    public int deleteLockGroups(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_LOCK_GROUP_CONTENT_URI), "1", null);
    }
    /**
     * Whole-table delete of the lock table; returns the provider's count, or -1 without a context.
     */
    public int deleteLocks(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_LOCK_CONTENT_URI), "1", null);
    }

    /**
     * Whole-table delete of the door-group table, used by clearAll after the lock and lock-group
     * tables are emptied.
     */
    public int deleteDoorGroups(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI), "1", null);
    }

    /**
     * Whole-table delete of the pmnum table, with the same return convention as the other deletes.
     */
    public int deletePmnDevices(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_PMNUM_CONTENT_URI), "1", null);
    }

    /**
     * Whole-table delete of the door-number table that getTerminals and queryTerminals read.
     */
    public int deleteTerminals(){
        Context context = getContext();
        if(context == null){
            return -1;
        }
        return context.getContentResolver().delete(Uri.parse(AppContentProvider.TABLE_DOOR_NUM_CONTENT_URI), "1", null);
    }

    /**
     * Writes one row with the two area columns and returns the URI the provider reports for it. A
     * null result means either no context or a provider that returned no URI.
     */
    public Uri insertArea(AreaModel area) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("areaName", area.getAreaName());
            values.put("areaSerial", area.getAreaSerial());
            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_AREA_CONTENT_URI), values);
        }

        return result;
    }

    /**
     * Writes one terminal with the same twelve column keys that getTerminals reads, including
     * "number" for getCode and "pstnNum" for getImsAccount, so a row stored here reads back into
     * the same fields.
     */
    public Uri insertTerminal(TerminalModel terminalModel) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("areaName", terminalModel.getAreaName());
            values.put("areaSerial", terminalModel.getAreaSerial());
            values.put("number", terminalModel.getCode());
            values.put("cornet", terminalModel.getCornet());
            values.put("doorGroup", terminalModel.getDoorGroup());
            values.put("pstnNum", terminalModel.getImsAccount());
            values.put("locationName", terminalModel.getLocationName());
            values.put("smallName", terminalModel.getSmallName());
            values.put("type", terminalModel.getType());
            values.put("name", terminalModel.getName());
            values.put("orderValue", terminalModel.getOrderValue());
            values.put("faceActivateStatus", terminalModel.getFaceActivateStatus());
            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_DOOR_NUM_CONTENT_URI), values);
        }

        return result;
    }

    /**
     * Writes one lock row. Null getter results are put as null values, unlike the bulk
     * insertDoorGroups path, which replaces nulls with "".
     */
    public Uri insertLock(LockModel lock) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("code", lock.getCode());
            values.put("door_group_id", lock.getDoorgroupId());
            values.put("exit", lock.getExit());
            values.put("lock_id", lock.getLockId());
            values.put("name", lock.getName());
            values.put("number", lock.getNumber());
            values.put("show", lock.getShow());
            values.put("lock_group_id", lock.getLockgroupId());


            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_LOCK_CONTENT_URI), values);
        }
        return result;
    }

    /**
     * Writes the nine door-group columns for one model. Null fields stay null here, while
     * insertDoorGroups writes "" for them, so the same model can give different rows depending on
     * which method stores it.
     */
    public Uri insertDoorGroup(DoorGroupModel groupModel) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("areaSerial", groupModel.getAreaSerial());
            values.put("name", groupModel.getName());
            values.put("door_group_id", groupModel.getDoorgroupId());
            values.put("number", groupModel.getNumber());
            values.put("show", groupModel.getShow());
            values.put("exit", groupModel.getExit());
            values.put("type", groupModel.getType());
            values.put("sort_id", groupModel.getSort_id());
            values.put("code", groupModel.getCode());
            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI), values);
        }
        return result;
    }

    /**
     * Writes one lock-group row with the five columns that getLockGroups reads back.
     */
    public Uri insertLockGroup(LockGroupModel groupModel) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("door_group_id", groupModel.getDoorgroupId());
            values.put("name", groupModel.getName());
            values.put("show", groupModel.getShow());
            values.put("type", groupModel.getType());
            values.put("lock_group_id", groupModel.getLockGourpId());
            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_LOCK_GROUP_CONTENT_URI), values);
        }
        return result;
    }

    /**
     * Writes one pmnum row with the five columns that getPmnDevices reads back, and returns the
     * provider's URI or null.
     */
    public Uri insertPmnDevice(PmnDeviceModel pmnum) {
        Uri result = null;
        Context context = getContext();

        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("name", pmnum.getName());
            values.put("number", pmnum.getNumber());
            values.put("areaSerial", pmnum.getAreaSerial());
            values.put("areaName", pmnum.getAreaName());
            values.put("filename", pmnum.getFilename());
            result = context.getContentResolver().insert(Uri.parse(AppContentProvider.TABLE_PMNUM_CONTENT_URI), values);
        }
        return result;
    }

    /**
     * Passes the caller's selection, selection arguments and sort order unchanged to the provider,
     * then maps rows exactly as getAreas does. For example, queryAreas("areaSerial=?", new
     * String[]{"A1"}, null) returns only areas whose serial is "A1", in the provider's default
     * order.
     */
    public List<AreaModel> queryAreas(String selection, String[] args, String order) {
        List<AreaModel> list = new ArrayList<AreaModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }

        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_AREA_CONTENT_URI), null, selection, args, order);
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1aarea \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndexOrThrow("areaName");
                int numColumn = cursor.getColumnIndexOrThrow("areaSerial");
                do {
                    AreaModel model = new AreaModel();
                    model.setAreaName(cursor.getString(nameColumn));
                    model.setAreaSerial(cursor.getString(numColumn));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Filtered form of getTerminals with the same twelve-column mapping. For example, selection
     * "doorGroup=?" with args {"3"} and order "orderValue ASC" returns the terminals of door group
     * "3" sorted by their int orderValue.
     */
    public List<TerminalModel> queryTerminals(String selection, String[] args, String order) {
        List<TerminalModel> list = new ArrayList<TerminalModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_DOOR_NUM_CONTENT_URI), null, selection, args, order);
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1adoornum \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int half_name_Column = cursor.getColumnIndexOrThrow("areaSerial");
                int area_name_Column = cursor.getColumnIndexOrThrow("areaName");
                int code_Column = cursor.getColumnIndexOrThrow("number");
                int cornet_Column = cursor.getColumnIndexOrThrow("cornet");
                int doorgroup_Column = cursor.getColumnIndexOrThrow("doorGroup");
                int localNum_Column = cursor.getColumnIndexOrThrow("pstnNum");
                int locationName_Column = cursor.getColumnIndexOrThrow("locationName");
                int name_Column = cursor.getColumnIndexOrThrow("name");
                int secondName_Column = cursor.getColumnIndexOrThrow("smallName");
                int type_Column = cursor.getColumnIndexOrThrow("type");
                int order_Column = cursor.getColumnIndexOrThrow("orderValue");
                int open_face_Column = cursor.getColumnIndexOrThrow("faceActivateStatus");
                do {
                    TerminalModel model = new TerminalModel();
                    model.setAreaSerial(cursor.getString(half_name_Column));
                    model.setAreaName(cursor.getString(area_name_Column));
                    model.setCode(cursor.getString(code_Column));
                    model.setCornet(cursor.getString(cornet_Column));
                    model.setDoorGroup(cursor.getString(doorgroup_Column));
                    model.setImsAccount(cursor.getString(localNum_Column));
                    model.setLocationName(cursor.getString(locationName_Column));
                    model.setName(cursor.getString(name_Column));
                    model.setSmallName(cursor.getString(secondName_Column));
                    model.setType(cursor.getString(type_Column));
                    model.setOrderValue(cursor.getInt(order_Column));
                    model.setFaceActivateStatus(cursor.getString(open_face_Column));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Filtered form of getPmnDevices. For example, selection "areaSerial=?" with args {"A1"}
     * limits the result to devices stored with that area serial.
     */
    public List<PmnDeviceModel> queryPmnDevices(String selection, String[] args, String order) {
        List<PmnDeviceModel> list = new ArrayList<PmnDeviceModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_PMNUM_CONTENT_URI), null, selection, args, order);
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1apmnum \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndexOrThrow("name");
                int numColumn = cursor.getColumnIndexOrThrow("number");
                int half_name_Column = cursor.getColumnIndexOrThrow("areaSerial");
                int area_name_Column = cursor.getColumnIndexOrThrow("areaName");
                int file_name_Column = cursor.getColumnIndexOrThrow("filename");
                do {
                    PmnDeviceModel model = new PmnDeviceModel();
                    model.setName(cursor.getString(nameColumn));
                    model.setNumber(cursor.getString(numColumn));
                    model.setAreaSerial(cursor.getString(half_name_Column));
                    model.setAreaName(cursor.getString(area_name_Column));
                    model.setFilename(cursor.getString(file_name_Column));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //按条件查询 locks
    public List<LockModel> queryLocks(String selection, String[] args, String order) {
        // Filtered form of getLocks. For example, selection "lock_group_id=?" with args {"7"}
        // returns only the locks of lock group "7", each with all eight fields mapped.
        List<LockModel> list = new ArrayList<LockModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_LOCK_CONTENT_URI), null, selection, args, order);
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1alock \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int name_pos = cursor.getColumnIndexOrThrow("name");
                int number_pos = cursor.getColumnIndexOrThrow("number");
                int code_pos = cursor.getColumnIndexOrThrow("code");
                int door_group_id_pos = cursor.getColumnIndexOrThrow("door_group_id");
                int exit_pos = cursor.getColumnIndexOrThrow("exit");
                int lock_id_pos = cursor.getColumnIndexOrThrow("lock_id");
                int show_pos = cursor.getColumnIndexOrThrow("show");
                int lock_group_id_pos = cursor.getColumnIndexOrThrow("lock_group_id");
                do {
                    LockModel model = new LockModel();
                    model.setName(cursor.getString(name_pos));
                    model.setNumber(cursor.getString(number_pos));
                    model.setCode(cursor.getString(code_pos));
                    model.setDoorgroupId(cursor.getString(door_group_id_pos));
                    model.setExit(cursor.getString(exit_pos));
                    model.setLockId(cursor.getString(lock_id_pos));
                    model.setShow(cursor.getString(show_pos));
                    model.setLockgroupId(cursor.getString(lock_group_id_pos));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    //按条件查询 DoorGroup
    public List<DoorGroupModel> queryDoorGroups(String selection, String[] args, String order) {
        // Filtered form of getDoorGroups. For example, selection "door_group_id=?" with args
        // {"12"} returns the rows that updateDoorGroupType("12", ...) would change.
        List<DoorGroupModel> list = new ArrayList<DoorGroupModel>();
        Context context = getContext();

        if (context == null) {
            return list;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI), null, selection, args, order);
        if (cursor == null) {
            TrLog.error(TAG, "\u67e5\u8be2\u8868\uff1adoorgroup \u5931\u8d25");
            return list;
        }
        try {
            if (cursor.moveToFirst()) {
                int half_name_pos = cursor.getColumnIndexOrThrow("areaSerial");
                int door_group_id_pos = cursor.getColumnIndexOrThrow("door_group_id");
                int name_pos = cursor.getColumnIndexOrThrow("name");
                int number_pos = cursor.getColumnIndexOrThrow("number");
                int show_pos = cursor.getColumnIndexOrThrow("show");
                int exit_pos = cursor.getColumnIndexOrThrow("exit");
                int type_pos = cursor.getColumnIndexOrThrow("type");
                int sort_id_pos = cursor.getColumnIndexOrThrow("sort_id");
                int code_pos = cursor.getColumnIndexOrThrow("code");
                do {
                    DoorGroupModel model = new DoorGroupModel();
                    model.setAreaSerial(cursor.getString(half_name_pos));
                    model.setDoorgroupId(cursor.getString(door_group_id_pos));
                    model.setName(cursor.getString(name_pos));
                    model.setNumber(cursor.getString(number_pos));
                    model.setShow(cursor.getString(show_pos));
                    model.setExit(cursor.getString(exit_pos));
                    model.setType(cursor.getString(type_pos));
                    model.setSort_id(cursor.getString(sort_id_pos));
                    model.setCode(cursor.getString(code_pos));
                    list.add(model);
                } while (cursor.moveToNext());
            } else {
                TrLog.error(TAG, "\u6307\u9488\u79fb\u52a8\u5931\u8d25");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Builds one ContentValues per list element, in list order, and hands the whole array to
     * bulkInsert in a single call. Returns the count the provider reports. An empty list sends a
     * zero-length array, and a null list throws on size() before any work is done.
     */
    public int insertAreas(List<AreaModel> areaList) {
        ContentValues[] values = new ContentValues[areaList.size()];
        for (int i = 0; i < areaList.size(); ++i) {
            AreaModel area = areaList.get(i);
            ContentValues value = new ContentValues();
            value.put("areaName", area.getAreaName());
            value.put("areaSerial", area.getAreaSerial());
            values[i] = value;
        }
        // The context is checked only after the array is built, so without a context the prepared
        // values are discarded and -1 is returned.
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_AREA_CONTENT_URI), values);
        return re;
    }

    /**
     * Bulk form of insertLock using the same eight column keys. Null fields are put as null, and
     * the method returns the provider's inserted count or -1 without a context.
     */
    public int insertLocks(List<LockModel> lockList) {
        ContentValues[] values = new ContentValues[lockList.size()];
        for (int i = 0; i < lockList.size(); ++i) {
            LockModel lock = lockList.get(i);
            ContentValues value = new ContentValues();
            value.put("code", lock.getCode());
            value.put("door_group_id", lock.getDoorgroupId());
            value.put("exit", lock.getExit());
            value.put("lock_id", lock.getLockId());
            value.put("name", lock.getName());
            value.put("number", lock.getNumber());
            value.put("show", lock.getShow());
            value.put("lock_group_id", lock.getLockgroupId());
            values[i] = value;
        }
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_LOCK_CONTENT_URI), values);
        return re;
    }

    /**
     * Bulk form of insertLockGroup using the same five column keys. Values are written through
     * getLockGourpId for the lock_group_id column, as in the single insert.
     */
    public int insertLockGroups(List<LockGroupModel> lockGroupList) {
        ContentValues[] values = new ContentValues[lockGroupList.size()];
        for (int i = 0; i < lockGroupList.size(); ++i) {
            LockGroupModel lockGroup = lockGroupList.get(i);
            ContentValues value = new ContentValues();
            value.put("door_group_id", lockGroup.getDoorgroupId());
            value.put("name", lockGroup.getName());
            value.put("show", lockGroup.getShow());
            value.put("type", lockGroup.getType());
            value.put("lock_group_id", lockGroup.getLockGourpId());
            values[i] = value;
        }
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_LOCK_GROUP_CONTENT_URI), values);
        return re;
    }

    /**
     * The only bulk insert that replaces every null field with "", so all nine columns get a
     * non-null value. For example, a model with only name set becomes a row holding that name and
     * empty strings in the other eight columns.
     */
    public int insertDoorGroups(List<DoorGroupModel> doorgroupList) {
        ContentValues[] values = new ContentValues[doorgroupList.size()];
        for (int i = 0; i < doorgroupList.size(); ++i) {
            DoorGroupModel doorgroup = doorgroupList.get(i);
            ContentValues value = new ContentValues();
            value.put("areaSerial", doorgroup.getAreaSerial() == null ? "" : doorgroup.getAreaSerial());
            value.put("name", doorgroup.getName() == null ? "" : doorgroup.getName());
            value.put("door_group_id", doorgroup.getDoorgroupId() == null ? "" : doorgroup.getDoorgroupId());
            value.put("number", doorgroup.getNumber() == null ? "" : doorgroup.getNumber());
            value.put("show", doorgroup.getShow() == null ? "" : doorgroup.getShow());
            value.put("exit", doorgroup.getExit() == null ? "" : doorgroup.getExit());
            value.put("type", doorgroup.getType() == null ? "" : doorgroup.getType());
            value.put("sort_id", doorgroup.getSort_id() == null ? "" : doorgroup.getSort_id());
            value.put("code", doorgroup.getCode() == null ? "" : doorgroup.getCode());
            values[i] = value;
        }
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_DOOR_GROUP_CONTENT_URI), values);
        return re;
    }

    /**
     * Bulk form of insertPmnDevice with the same five column keys and the same null handling: null
     * getters are put as null.
     */
    public int insertPmnDevices(List<PmnDeviceModel> pmnumList) {
        ContentValues[] values = new ContentValues[pmnumList.size()];
        for (int i = 0; i < pmnumList.size(); ++i) {
            PmnDeviceModel pmnum = pmnumList.get(i);
            ContentValues value = new ContentValues();
            value.put("name", pmnum.getName());
            value.put("number", pmnum.getNumber());
            value.put("areaSerial", pmnum.getAreaSerial());
            value.put("areaName", pmnum.getAreaName());
            value.put("filename", pmnum.getFilename());
            values[i] = value;
        }
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_PMNUM_CONTENT_URI), values);
        return re;
    }

    /**
     * Bulk form of insertTerminal with the same twelve column keys, including getCode under
     * "number" and getImsAccount under "pstnNum". Returns the provider's count, or -1 without a
     * context.
     */
    public int insertTerminals(List<TerminalModel> doornumList) {
        ContentValues[] values = new ContentValues[doornumList.size()];
        for (int i = 0; i < doornumList.size(); ++i) {
            TerminalModel doornum = doornumList.get(i);
            ContentValues value = new ContentValues();
            value.put("areaName", doornum.getAreaName());
            value.put("areaSerial", doornum.getAreaSerial());
            value.put("number", doornum.getCode());
            value.put("cornet", doornum.getCornet());
            value.put("doorGroup", doornum.getDoorGroup());
            value.put("pstnNum", doornum.getImsAccount());
            value.put("locationName", doornum.getLocationName());
            value.put("smallName", doornum.getSmallName());
            value.put("type", doornum.getType());
            value.put("name", doornum.getName());
            value.put("orderValue", doornum.getOrderValue());
            value.put("faceActivateStatus", doornum.getFaceActivateStatus());
            values[i] = value;
        }
        Context context = getContext();
        if (context == null) {
            return -1;
        }
        int re = context.getContentResolver().bulkInsert(
                Uri.parse(AppContentProvider.TABLE_DOOR_NUM_CONTENT_URI), values);
        return re;
    }
}
