/*
 * Reads door groups, lock groups and locks from the app's content provider into bean lists, and
 * pairs each query with a method that writes such a list to the verbose log. Each query builds a
 * content URI and selection, walks the cursor from its first row with a do/while, catches any
 * exception so the caller always gets a list, and closes the cursor in a finally block. The rows
 * link by id: lock groups carry a door_group_id, and locks carry both door_group_id and
 * lock_group_id. The three query methods are static synchronized, so on one class lock only one of
 * them runs at a time.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.LockBean;
import com.ralmenix.smartcommunity.model.bean.LockGroupBean;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import com.ralmenix.smartcommunity.config.LoginSession;

public class DoorGuardSortController
{

	/**
	 * 查询数据库DoorGroup内容
	 */
	public static synchronized ArrayList<DoorGroupBean> queryDoorGroupData(Context context)
	{
		// The log tag is the simple class name of the caller's context, so an activity named
		// VisitorActivity tags these lines "VisitorActivity"; a null context throws here, before
		// the try block.
		final String TAG = context.getClass().getSimpleName();
		DebugLog.verbose(TAG, "--queryDoorGroupData()--");
		ArrayList<DoorGroupBean> doorGroupDataList = new ArrayList<DoorGroupBean>();
		Cursor groupCursor = null;

		try
		{
			Uri group_uri = Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorgroup");
			// Only door groups in the current room's area are returned, in _id order. If
			// LoginSession.currentRoom is null, the exception is caught below and the list comes back
			// empty.
			groupCursor = context.getContentResolver().query(group_uri, null, "areaSerial = ? ", new String[] { LoginSession.currentRoom
					.getAreaSerial() }, "_id asc");
			// moveToFirst returns false on an empty cursor, so the do/while body only runs when
			// there is at least one row; a null cursor also falls through to the "no data" branch.
			if (groupCursor != null && groupCursor.moveToFirst())
			{
				DebugLog.verbose(TAG, "  查询数据长度=" + groupCursor.getCount());
				do
				{
					DoorGroupBean doorGroupBean = new DoorGroupBean();
					// Columns are looked up by name on every row; sort_id is kept as a string, not
					// a number.
					doorGroupBean.setId(groupCursor.getInt(groupCursor.getColumnIndex("_id")));
					doorGroupBean.setName(groupCursor.getString(groupCursor.getColumnIndex("name")));
					doorGroupBean.setNumber(groupCursor.getString(groupCursor.getColumnIndex("number")));
					doorGroupBean.setAreaSerial(groupCursor.getString(groupCursor.getColumnIndex("areaSerial")));
					doorGroupBean.setExit(groupCursor.getString(groupCursor.getColumnIndex("exit")));
					doorGroupBean.setCode(groupCursor.getString(groupCursor.getColumnIndex("code")));
					doorGroupBean.setShow(groupCursor.getString(groupCursor.getColumnIndex("show")));
					doorGroupBean.setType(groupCursor.getString(groupCursor.getColumnIndex("type")));
					doorGroupBean.setSortId(groupCursor.getString(groupCursor.getColumnIndex("sort_id")));

					// Rows are appended in cursor order, so the list keeps the ascending _id order
					// asked for in the query.
					doorGroupDataList.add(doorGroupBean);
				} while (groupCursor.moveToNext()); // 此处不要省略moveToNext()方法，否则死循环
			}
			else
			{
				DebugLog.verbose(TAG, "  DoorGroup无数据");
			}
		}
		catch (Exception e)
		{
			// Any failure, including a missing column or a null current room, is only logged; rows
			// read before the failure stay in the returned list, so a caller can get a partial
			// result.
			DebugLog.error(TAG, "  查询DoorGroup错误！");
			e.printStackTrace();
		}
		finally
		{
			if (groupCursor != null)
			{
				// Closing in finally releases the cursor on both the normal and the exception
				// path.
				groupCursor.close();
			}
		}
		return doorGroupDataList;
	}

	/**
	 * 打印DoorGroup内容
	 * 
	 * @param context
	 */
	public static void logDoorGroupData(Context context, ArrayList<DoorGroupBean> doorGroupData)
	{
		final String TAG = context.getClass().getSimpleName();
		DebugLog.verbose(TAG, "--logDoorGroupData()--");

		// The list must not be null, because the for-each loop dereferences it.
		for (DoorGroupBean e : doorGroupData)
		{
			DebugLog.verbose(TAG, "  _id: " + e.getId() + "  name: " + e.getName() + "  areaSerial: " + e.getAreaSerial() + "  number: "
					+ e.getNumber() + "  exit: " + e.getExit() + "  code: " + e.getCode() + " show: " + e.getShow() + " type: "
					+ e.getType() + " sort_id: " + e.getSortId());
		}
	}

	/**
	 * 查询数据库LockGroup内容
	 */
	public static synchronized ArrayList<LockGroupBean> queryLockGroupData(Context context, String groupID)
	{
		// Unlike queryDoorGroupData, this query ignores the current room and filters only by the
		// given door group id.
		final String TAG = context.getClass().getSimpleName();
		ArrayList<LockGroupBean> lockGroupDataList = new ArrayList<LockGroupBean>();

		Cursor groupCursor = null;
		try
		{
			Uri group_uri = Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lockgroup");
			// groupID is bound as a selection argument rather than concatenated into the SQL text.
			groupCursor = context.getContentResolver().query(group_uri, null, "door_group_id = ?", new String[] { groupID }, "_id asc");
			if (groupCursor != null && groupCursor.moveToFirst())
			{
				DebugLog.verbose(TAG, "  查询LockGroup数据长度=" + groupCursor.getCount());
				do
				{
					LockGroupBean lockGroupBean = new LockGroupBean();
					lockGroupBean.setId(groupCursor.getInt(groupCursor.getColumnIndex("_id")));
					lockGroupBean.setName(groupCursor.getString(groupCursor.getColumnIndex("name")));
					lockGroupBean.setShow(groupCursor.getString(groupCursor.getColumnIndex("show")));
					// door_group_id is read as an int here, although the caller passes it in as a
					// string.
					lockGroupBean.setDoorGroupId(groupCursor.getInt(groupCursor.getColumnIndex("door_group_id")));
					lockGroupBean.setType(groupCursor.getString(groupCursor.getColumnIndex("type")));

					lockGroupDataList.add(lockGroupBean);
				} while (groupCursor.moveToNext());// 此处不要省略moveToNext()方法，否则死循环
			}
			else
			{
				DebugLog.verbose(TAG, "  LockGroup无数据");
			}

		}
		catch (Exception e)
		{
			DebugLog.error(TAG, "  查询LockGroup错误！");
			e.printStackTrace();
		}
		finally
		{
			if (groupCursor != null)
			{
				groupCursor.close();
			}
		}
		return lockGroupDataList;
	}

	/**
	 * 打印LockGroup内容
	 * 
	 * @param context
	 */
	public static void logLockGroupData(Context context, ArrayList<LockGroupBean> lockGroupData)
	{
		final String TAG = context.getClass().getSimpleName();
		DebugLog.verbose(TAG, "--logLockGroupData()--");

		for (LockGroupBean e : lockGroupData)
		{
			DebugLog.verbose(TAG, "  _id: " + e.getId() + "  name: " + e.getName() + "  show: " + e.getShow() + "  door_group_id: "
					+ e.getDoorGroupId() + "  type: " + e.getType());
		}
	}

	/**
	 * 查询数据库Lock内容
	 */
	public static synchronized ArrayList<LockBean> queryLockData(Context context, String doorGroupId, String lockGroupId)
	{
		final String TAG = context.getClass().getSimpleName();
		// The selection stays null unless at least one id is non-empty, which decides how many
		// lock rows come back.
		ArrayList<LockBean> LockDataList = new ArrayList<LockBean>();

		String selection = null;
		String[] selectionArgs = null;

		// Example: doorGroupId "3" and lockGroupId "7" give "door_group_id = ? and lock_group_id =
		// ?" with {"3", "7"}; "3" and "" give "door_group_id = ?" with {"3"}; "" and "7" give
		// "lock_group_id = ?" with {"7"}.
		if ((!TextUtils.isEmpty(doorGroupId)) && (!TextUtils.isEmpty(lockGroupId)))
		{
			selection = "door_group_id = ? and lock_group_id = ?";
			selectionArgs = new String[] { doorGroupId, lockGroupId };
		}
		else
		{

			// TextUtils.isEmpty treats null and "" alike, so a null id counts as absent.
			if (!TextUtils.isEmpty(doorGroupId) && (true == TextUtils.isEmpty(lockGroupId)))
			{
				selection = "door_group_id = ?";
				selectionArgs = new String[] { doorGroupId };
			}
			else if ((true == TextUtils.isEmpty(doorGroupId)) && !TextUtils.isEmpty(lockGroupId))
			{
				selection = "lock_group_id = ?";
				selectionArgs = new String[] { lockGroupId };
			}
		}

		Cursor groupCursor = null;
		try
		{
			Uri group_uri = Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lock");
			// When both ids are empty, selection and selectionArgs are null and the query returns
			// every row of the lock table.
			groupCursor = context.getContentResolver().query(group_uri, null, selection, selectionArgs, "_id asc");
			if (groupCursor != null && groupCursor.moveToFirst())
			{
				DebugLog.verbose(TAG, "  查询数据长度=" + groupCursor.getCount());
				do
				{
					LockBean lockBean = new LockBean();
					lockBean.setId(groupCursor.getInt(groupCursor.getColumnIndex("_id")));
					lockBean.setName(groupCursor.getString(groupCursor.getColumnIndex("name")));
					lockBean.setNumber(groupCursor.getString(groupCursor.getColumnIndex("number")));
					lockBean.setExit(groupCursor.getString(groupCursor.getColumnIndex("exit")));
					lockBean.setCode(groupCursor.getString(groupCursor.getColumnIndex("code")));
					lockBean.setShow(groupCursor.getString(groupCursor.getColumnIndex("show")));
					lockBean.setDoorGroupId(groupCursor.getInt(groupCursor.getColumnIndex("door_group_id")));
					// Each lock keeps both parent ids as ints, so callers can regroup the result
					// by door group or lock group.
					lockBean.setLockGroupId(groupCursor.getInt(groupCursor.getColumnIndex("lock_group_id")));

					LockDataList.add(lockBean);
				} while (groupCursor.moveToNext());// 此处不要省略moveToNext()方法，否则死循环
			}
			else
			{
				DebugLog.verbose(TAG, "  Lock无数据");
			}

		}
		catch (Exception e)
		{
			DebugLog.error(TAG, "  查询Lock错误！");
			e.printStackTrace();
		}
		finally
		{
			if (groupCursor != null)
			{
				groupCursor.close();
			}
		}
		return LockDataList;

	}

	/**
	 * 打印Lock内容
	 * 
	 * @param context
	 */
	public static void logLockData(Context context, ArrayList<LockBean> LockData)
	{
		final String TAG = context.getClass().getSimpleName();
		DebugLog.verbose(TAG, "--logLockGroupData()--");

		for (LockBean e : LockData)
		{
			// Each lock is printed through logLock with the tag taken from the context.
			logLock(TAG, e);
		}
	}

	/**
	 * Only _id, number, exit, code and show are printed; name and the two group ids are left out
	 * of the line.
	 */
	private static void logLock(String TAG, LockBean e)
	{
		DebugLog.verbose(TAG, "  _id: " + e.getId() + "  number: " + e.getNumber() + "  exit: " + e.getExit() + " code: " + e.getCode() + " show: "
				+ e.getShow() + " ");
	}
}
