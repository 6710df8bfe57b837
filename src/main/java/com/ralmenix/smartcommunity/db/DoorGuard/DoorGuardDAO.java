/*
 * Reads door-access data from a content provider on three levels: door groups of the current area,
 * lock groups of one door group, and locks filtered by door group, lock group or both. Each cursor
 * row becomes a bean, and helper methods write such lists to the verbose log. Each query builds
 * its list inside a try, logs and swallows exceptions raised there, and closes the cursor in
 * finally, so a failure reaches the caller as an empty or partial list. getInstance keeps one
 * shared instance, while every query uses the Context passed to that call.
 */
package com.ralmenix.smartcommunity.db.DoorGuard;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.LockBean;
import com.ralmenix.smartcommunity.model.bean.LockGroupBean;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;

public class DoorGuardDAO {
	/**
	 * Set by the constructor; the shown methods take their own Context parameter and never read
	 * this field.
	 */
	Context			context		= null;
	/**
	 * Shared instance created lazily by getInstance; it keeps the Context from the first call, and
	 * later arguments are ignored.
	 */
	private static DoorGuardDAO		instance;
	
	/**
	 * The outer null check avoids locking once the instance exists. The inner check, under the
	 * class lock, stops two threads that both saw null from each building an instance.
	 */
	public static DoorGuardDAO getInstance(Context context) {
		if (instance == null) {
			synchronized (DoorGuardDAO.class) {
				if (instance == null) {
					instance = new DoorGuardDAO(context);
				}
			}
		}
		return instance;
	}


	/**
	 * The constructor is public, so code can also create separate instances outside the shared
	 * one.
	 */
	public DoorGuardDAO(Context context) {
		super();
		this.context = context;
	}

    /**
     * Reads the door groups of the current area, ordered by type descending.
     * LoginSession.currentAddress must be set before this is called. The log line reads it outside
     * the try, so a null area reaches the caller as an exception.
     */
    public synchronized ArrayList<DoorGroupBean> queryDoorGroups(Context context) {
        // The simple class name of the caller's Context is the log tag for every message of this
        // query.
        String cls = context.getClass().getSimpleName();
        DebugLog.verbose(cls, "--queryDoorGroupData()-- , AreaSerial :" + LoginSession.currentAddress.getAreaSerial());
        // Only rows whose areaSerial equals the current area's serial come back; the serial is
        // bound as a selection argument.
        Uri uri = Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/doorgroup");
        String selection = "areaSerial = ? ";
        String orderBy = "type desc";

        ArrayList<DoorGroupBean> result = new ArrayList<DoorGroupBean>();
        Cursor cursor = null;
        try {
            // A null cursor, or one whose moveToFirst fails because it has no rows, goes to the
            // no-data branch and leaves the list empty.
            cursor = context.getContentResolver().query(uri, null, selection,
                    new String[] {LoginSession.currentAddress.getAreaSerial()}, orderBy);
            /**
             * 有数据
             */
            if (cursor != null && cursor.moveToFirst()) {
                DebugLog.verbose(cls, "  " + "查询数据长度=" + cursor.getCount());
                // A do-while is needed because moveToFirst already put the cursor on the first
                // row; a plain while on moveToNext would skip it.
                do {
                    DoorGroupBean bean = new DoorGroupBean();
                    // Columns are looked up by name on each row. Any exception while reading a row
                    // is caught below, and the rows added before it are still returned.
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    bean.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                    bean.setAreaSerial(cursor.getString(cursor
                            .getColumnIndex("areaSerial")));
                    bean.setExit(cursor.getString(cursor.getColumnIndex("exit")));
                    bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    bean.setShow(cursor.getString(cursor.getColumnIndex("show")));
                    bean.setType(cursor.getString(cursor.getColumnIndex("type")));
                    bean.setSortId(cursor.getString(cursor.getColumnIndex("sort_id")));
                    bean.setDoorGroupId(cursor.getString(cursor
                            .getColumnIndex("door_group_id")));
                    result.add(bean);
                } while (cursor.moveToNext());
            } else {
                //无数据
                DebugLog.verbose(cls, "  " + "DoorGroup无数据");
            }
        } catch (Exception e) {
            // Because errors are swallowed, an empty result cannot tell a query with no rows from
            // a failed one.
            DebugLog.error(cls, "  " + "查询DoorGroup错误！");
            e.printStackTrace();
        } finally {
            // finally closes the cursor on every path, including when the loop throws partway
            // through.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Logs only, with one verbose line per lock group tagged by the Context's class name. A null
     * list throws from the for-each.
     */
    public void logLockGroups(Context context, ArrayList<LockGroupBean> lockGroupList) {
        String cls = context.getClass().getSimpleName();
        DebugLog.verbose(cls, "--logLockGroupData()--");
        for (LockGroupBean bean : lockGroupList) {
            DebugLog.verbose(cls, "  _id: " + bean.getId() + "  "
                    + "name: " + bean.getName() + "  "
                    + "show: " + bean.getShow() + "  "
                    + "door_group_id: " + bean.getDoorGroupId() + "  "
                    + "type: " + bean.getType());
        }
    }

	/**
	 * Logs every field that queryDoorGroups fills except door_group_id, with one line per group.
	 */
	public void logDoorGroups(Context context, ArrayList<DoorGroupBean> doorGroupList) {
		String cls = context.getClass().getSimpleName();
		DebugLog.verbose(cls, "--logDoorGroupData()--");
		for (DoorGroupBean bean : doorGroupList) {
			DebugLog.verbose(cls, "  _id: " + bean.getId() + "  "
                    + "name: " + bean.getName() + "  "
                    + "areaSerial: " + bean.getAreaSerial() + "  "
                    + "number: " + bean.getNumber() + "  "
                    + "exit: " + bean.getExit() + "  "
                    + "code: " + bean.getCode() + " "
                    + "show: " + bean.getShow() + " "
                    + "type: " + bean.getType() + " "
                    + "sort_id: " + bean.getSortId());
		}

	}

    /**
     * Reads the lock groups of one door group, oldest _id first. Unlike queryDoorGroups, it does
     * not depend on LoginSession, and the id is bound as a selection argument.
     */
    public synchronized ArrayList<LockGroupBean> queryLockGroups(Context context, String doorGroupId) {
        String cls = context.getClass().getSimpleName();
        Uri uri = Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/lockgroup");
        String selection = "door_group_id = ?";
        String orderBy = "_id asc";

        ArrayList<LockGroupBean> result = new ArrayList<LockGroupBean>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, new String[] {doorGroupId}, orderBy);
            /**
             * 有数据
             */
            if (cursor != null && cursor.moveToFirst()) {
                DebugLog.verbose(cls, "  " + "查询LockGroup数据长度=" + cursor.getCount());
                do {
                    LockGroupBean bean = new LockGroupBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    bean.setShow(cursor.getString(cursor.getColumnIndex("show")));
                    // Here door_group_id is read as an int, while queryDoorGroups reads a column
                    // of the same name as a string.
                    bean.setDoorGroupId(cursor.getInt(cursor
                            .getColumnIndex("door_group_id")));

                    bean.setType(cursor.getString(cursor.getColumnIndex("type")));
                    bean.setLockGroupId(cursor.getString(cursor
                            .getColumnIndex("lock_group_id")));

                    result.add(bean);
                } while (cursor.moveToNext());
            } else {
                //无数据
                DebugLog.verbose(cls, "  " + "LockGroup无数据");
            }
        } catch (Exception e) {
            DebugLog.error(cls, "  " + "查询LockGroup错误！");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void logLocks(Context context, ArrayList<LockBean> lockList) {
        String cls = context.getClass().getSimpleName();
        DebugLog.verbose(cls, "--logLockGroupData()--");
        for (LockBean bean : lockList) {
            logLockBean(cls, bean);
        }
    }

    /**
     * Builds the filter from whichever ids are non-empty. Both give an AND of the two columns; one
     * gives a single-column match. For example, doorGroupId "5" with lockGroupId "" gives
     * selection "door_group_id = ?" with argument "5". When both are empty, selection and
     * arguments stay null, so the provider is queried with no filter.
     */
    public synchronized ArrayList<LockBean> queryLocks(Context context, String doorGroupId, String lockGroupId) {
        String cls = context.getClass().getSimpleName();
        Uri uri = Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/lock");
        String selection = null;
        String[] selectionArgs = null;
        // TextUtils.isEmpty treats null and "" alike, so a null id counts as absent.
        if (!TextUtils.isEmpty(doorGroupId) && !TextUtils.isEmpty(lockGroupId)) {
            selection = "door_group_id = ? and lock_group_id = ?";

            selectionArgs = new String[] {doorGroupId, lockGroupId};
        } else if (!TextUtils.isEmpty(doorGroupId) && true == TextUtils.isEmpty(lockGroupId)) {
            selection = "door_group_id = ?";

            selectionArgs = new String[] {doorGroupId};
        } else if (true == TextUtils.isEmpty(doorGroupId) && !TextUtils.isEmpty(lockGroupId)) {
            selection = "lock_group_id = ?";

            selectionArgs = new String[] {lockGroupId};
        }

        String orderBy = "_id asc";

        ArrayList<LockBean> result = new ArrayList<LockBean>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, orderBy);
            /**
             * 有数据
             */
            if (cursor != null && cursor.moveToFirst()) {
                int length = cursor.getCount();
                DebugLog.verbose(cls, "  " + "查询数据长度=" + cursor.getCount());
                do {
                    LockBean bean = new LockBean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    bean.setName(cursor.getString(cursor.getColumnIndex("name")));
                    bean.setNumber(cursor.getString(cursor.getColumnIndex("number")));
                    bean.setExit(cursor.getString(cursor.getColumnIndex("exit")));
                    bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    bean.setShow(cursor.getString(cursor.getColumnIndex("show")));
                    bean.setDoorGroupId(cursor.getInt(cursor
                            .getColumnIndex("door_group_id")));
                    // For locks, both group ids are read as ints.
                    bean.setLockGroupId(cursor.getInt(cursor
                            .getColumnIndex("lock_group_id")));
                    result.add(bean);
                } while (cursor.moveToNext());
            } else {
                //无数据
                DebugLog.verbose(cls, "  " + "Lock无数据");
            }
        } catch (Exception e) {
            DebugLog.error(cls, "  " + "查询Lock错误！");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Logs a lock's id, number, exit, code and show. The name and both group ids are left out of
     * the line.
     */
    private void logLockBean(String cls, LockBean bean) {
        DebugLog.verbose(cls, "  _id: " + bean.getId() + "  "
                + "number: " + bean.getNumber() + "  "
                + "exit: " + bean.getExit() + " "
                + "code: " + bean.getCode() + " "
                + "show: " + bean.getShow() + " ");
    }
}
