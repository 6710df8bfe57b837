/*
 * Stores and looks up the intercom's call-related data in a local SQLite database, and reaches
 * door numbers, door logs, door groups, lock groups and locks through a content provider URI. A
 * lazily created singleton holds one writable connection: init opens it, unInit closes it and
 * drops the instance, and the open()/close() calls around each operation do nothing, so the
 * connection stays open between calls. pullDoorNumOut parses a configuration XML document in one
 * pass. It first wipes the configuration tables, then fills them tag by tag, while fields carry
 * the current door group, lock group, device and hierarchy parents from one tag to the next.
 * Lookups scan whole tables in Java and return the first match, and the cursor-returning methods
 * leave closing to the caller.
 */
package com.iss.vdoorservice.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.iss.vdoorservice.adapter.Calllog;
import com.iss.vdoorservice.adapter.DisplayItem;
import com.iss.vdoorservice.db.VdoorSQL;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataManager extends VdoorSQL {
	public static final String KEY_ROWID = "_id";
	private static final String TAG = "DataManager";
	/**
	 * Static lock shared across instances; updateCallRecord holds it so that concurrent call
	 * records are classified and written one at a time.
	 */
	public static Object obj = new Object();
	/**
	 * Guards mDb and mDbHelper: openDatabase and closeDatabase take it, as do many queries, so a
	 * query does not run while the connection is being swapped.
	 */
	private Object syncObject = new Object();
	/**
	 * Singleton created by getInstance and cleared by unInit.
	 */
	private static DataManager instance;
	private Context context;
	/**
	 * The writable connection that every table method uses directly; it is null before
	 * openDatabase and after closeDatabase.
	 */
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	/**
	 * Number layout chosen from the SIP account length. It is set by setCodingRule or replaced
	 * when a SIP_ACCOUNT tag is parsed, and it stays null until one of these runs.
	 */
	private CodingRule rule;// 编码规则

	private String sip_account;
	private String sip_password;
	private String sip_domain;
	private String sip_proxy;
	private String sip_proxy_port;
	private String sip_proxy_port_backup;
	private String ext_number;
	/**
	 * Next display-table row id handed out while parsing the area hierarchy; each AREA tag resets
	 * it to 1.
	 */
	private int currentId;
	/**
	 * Display ids of the latest Region, Building, Unit and Floor rows. They become the fatherid
	 * for the next level down, and isCurrentNum reads them.
	 */
	private int region_father_id;
	private int building_father_id;
	private int unit_father_id;
	private int floor_father_id;
	/**
	 * Filled during parsing from the flat ENTRY whose code matches this device's DMP number;
	 * isCurrentNum compares assembled room numbers with it.
	 */
	private String currentCorenet = "";// 当前用户的短号

	/**
	 * Row ids taken from the provider URIs of the last inserted door group and lock group. They
	 * are -1 until one is inserted and again after deleteAllRecords, and later lock group and lock
	 * rows take them as parents.
	 */
	private int currentDoorGroupId = -1;
	private int currentLockGroupId = -1;
	/**
	 * True between a DEVICE start tag and its end tag, which turns each Lock inside into a door
	 * group row built from the device code and area serial below.
	 */
	private boolean isDevice = false;

	private String currentDeviceCode = "";
	private String currentDeviceAreaSerial = "";
	private String currentDoorGroupName = "";

	/**
	 * Weighted count of lock groups in the current door group: 1 for a type 1 group and 2 for any
	 * other. It is reset at each DoorGroup end tag.
	 */
	private int lockGroups = 0;


	/**
	 * Builds the number layout for a SIP account of the given length; only 21 and 26 set the
	 * segment widths, as initPosition shows.
	 */
	public void setCodingRule(final int length) {
		Logger.debug(TAG, "coding rule length is " + length);
		rule = new CodingRule(length);
	}

	/**
	 * Creates the singleton lazily without locking. It opens the database only when MainManager
	 * already has a context; otherwise mDb stays null until init is called.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
			if (MainManager.getInstance().getContext() != null) {
				instance.init(MainManager.getInstance().getContext());
			}
		}
		return instance;
	}

	public void setContext(Context context) {
		Logger.debug(TAG, "setContext()");
		this.context = context;
	}

	/**
	 * Stores the context and opens the database. Calling it again while the database is open keeps
	 * the existing connection, because openDatabase checks for null first.
	 */
	public void init(Context context) {
		Logger.debug(TAG, "setContext()");
		this.context = context;
		openDatabase();
	}

	/**
	 * Closes the connection and drops the singleton, so the next getInstance builds and opens a
	 * fresh one.
	 */
	public void unInit() {
		Logger.debug(TAG, "unInit");
		closeDatabase();
		instance = null;
	}

	/**
	 * Returns this without opening anything: the connection from openDatabase is what every method
	 * uses, and close() likewise leaves it open.
	 */
	public DataManager open() throws SQLException {
		return this;
	}

	public void close() {
	}

	/**
	 * Opens only when both the helper and the connection are null, so repeated calls reuse one
	 * connection; the helper comes from getDataBaseHelper.
	 */
	public DataManager openDatabase() throws SQLException {
		synchronized (syncObject) {
			if (mDbHelper == null && mDb == null) {
				Logger.debug(TAG, "Database open");
				mDbHelper = getDataBaseHelper(context);
				mDb = mDbHelper.getWritableDatabase();
			}
		}
		return this;
	}

	/**
	 * Closes the connection before its helper and nulls both, which lets a later openDatabase
	 * reopen.
	 */
	public void closeDatabase() {
		synchronized (syncObject) {
			Logger.debug(TAG, "Database close");
			if (mDb != null) {
				mDb.close();
				mDb = null;
			}
			if (mDbHelper != null) {
				mDbHelper.close();
				mDbHelper = null;
			}
		}
	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure. Only a successful insert with a non-empty
	 * number renames the matching call log rows. The number must not be null, because its length
	 * is read.
	 */
	public long insertContacts(String name, String number) throws SQLException {
		this.open();
		long ret = -1;

		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		ret = mDb.insert("contacts", null, insertValues);

		this.close();
		if (ret != -1 && number.length() > 0) {
			updateCallLog(name, number);
		}

		return ret;
	}

	/**
	 * Renames every callLog row whose number equals number exactly; rows with other numbers keep
	 * their names.
	 */
	public void updateCallLog(String name, String number) {
		this.open();
		ContentValues updateValues = new ContentValues();
		updateValues.put("name", name);
		mDb.update("callLog", updateValues, "number = ?", new String[] { String.valueOf(number) });
		this.close();
	}

	/**
	 * update returns the number of changed rows, which is 0 for an unknown id. The call log rename
	 * then runs whenever the number is non-empty.
	 */
	public int updateContactsById(long id, String name, String number) throws SQLException {
		this.open();
		int tid = -1;
		ContentValues updateValues = new ContentValues();
		updateValues.put("name", name);
		updateValues.put("number", number);
		tid = mDb.update("contacts", updateValues, " " + KEY_ROWID + " = " + String.valueOf(id), null);
		this.close();
		if (tid != -1 && number.length() > 0) {
			updateCallLog(name, number);
		}
		return tid;
	}

	/**
	 * Counts rows named exactly name or name followed by a bracketed suffix. If "Tom" and "Tom(1)"
	 * exist, count 2 stores "Tom(2)". "Tommy" does not count, and % or _ in the name match literally.
	 */
	public long insertContactsByName(String name, String number) throws SQLException {
		// The LIKE pattern escapes the backslash first, so the escapes added for % and _ are not
		// doubled again; the trailing (%) matches any bracketed suffix.
		String [] matter = new String[]{
				KEY_ROWID, "name"
		};
		long id = -1;
		this.open();
		Cursor mCursor = mDb.query("contacts", matter, "name = ? OR name LIKE ? ESCAPE '\\' ", new String[] { name,
				name.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "(%)" }, null, null, "name asc");
		if(mCursor != null) {
			int size = mCursor.getCount();
			if (size > 0) {
				ContentValues insertValues = new ContentValues();
				// The match count itself becomes the suffix: with only Tom stored, size is 1 and
				// the new row is Tom(1).
				name = name + "(" + size + ")";
				insertValues.put("name", name);
				insertValues.put("number", number);
				id = mDb.insert("contacts", null, insertValues);
			} else {
				ContentValues insertValues = new ContentValues();
				insertValues.put("name", name);
				insertValues.put("number", number);
				id = mDb.insert("contacts", null, insertValues);
			}
			mCursor.close();
		}
		this.close();
		// The suffixed name, not the argument as passed, is the one written to the call log.
		if (id != -1 && number.length() > 0) {
			updateCallLog(name, number);
		}
		return id;
	}

	/** 
	 * 本地联系人通话记录重置回无联系人名称
	 */
	public void updateCallLog() throws SQLException {
		// Every callLog row, whatever its number, gets the NO_NAME value.
		this.open();
		ContentValues updateValues = new ContentValues();
		updateValues.put("name", NO_NAME);
		mDb.update("callLog", updateValues, null, null);
		this.close();
	}

	/**
	 * getCallLog filters on missedCalls, receivedCalls and dialedCalls, but any calllogmark string
	 * is stored as given.
	 */
	public void insertCallLog(String name, String number, String startTime, String duration, String calllogmark) throws SQLException {
		this.open();
		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("startTime", startTime);
		insertValues.put("totaltime", duration);
		insertValues.put("calllogmark", calllogmark);
		mDb.insert("callLog", null, insertValues);
		this.close();
	}

	/**
	 * Sets every callLog name to the empty string, unlike updateCallLog(), which writes NO_NAME.
	 */
	public void cleanCallLogName() throws SQLException {
		this.open();
		ContentValues updateValues = new ContentValues();
		updateValues.put("name", "");
		mDb.update("callLog", updateValues, null, null);
		this.close();
	}

	/**
	 * Returns rows newest first by _id. One of the three known marks filters to that kind of call,
	 * and any other value, null included, returns every row.
	 */
	public List<Calllog> getCallLog(String callLogMark) throws SQLException {
		// 一次取出本地通话记录数据
		List<Calllog> list = new ArrayList<Calllog>();
		Cursor mCursor = null;
		String[] matter = new String[] { KEY_ROWID, "name", "number",
				"startTime", "totaltime", "calllogmark" };
		synchronized (syncObject) {
			this.open();
			// 根据通话类型获取通话记录
			if ("missedCalls".equals(callLogMark)) {
				mCursor = mDb.query("callLog", matter,
						" calllogmark='missedCalls'", null, null, null,
						KEY_ROWID + " desc");
			} else if ("receivedCalls".equals(callLogMark)) {
				mCursor = mDb.query("callLog", matter,
						" calllogmark='receivedCalls'", null, null, null,
						KEY_ROWID + " desc");
			} else if ("dialedCalls".equals(callLogMark)) {
				mCursor = mDb.query("callLog", matter,
						" calllogmark='dialedCalls'", null, null, null,
						KEY_ROWID + " desc");
			} else {
				mCursor = mDb.query("callLog", matter, null, null, null, null,
						KEY_ROWID + " desc");
			}
			// Nullable text columns become null in the Calllog rather than empty strings; the id
			// column is read as an int.
			if(mCursor != null) {
				if (mCursor.moveToFirst()) {
					while (!mCursor.isAfterLast()) {
						Calllog calllog = new Calllog();
						calllog.setId(mCursor.getInt(0));
						calllog.setName(mCursor.isNull(1) ? null : mCursor
								.getString(1));
						calllog.setNumber(mCursor.isNull(2) ? null : mCursor
								.getString(2));
						calllog.setStartTime(mCursor.isNull(3) ? null : mCursor
								.getString(3));
						calllog.setTotalTime(mCursor.isNull(4) ? null : mCursor
								.getString(4));
						calllog.setCalllogmark(mCursor.isNull(5) ? null : mCursor
								.getString(5));
						list.add(calllog);
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			this.close();
			return list;
		}
	}

	/**
	 * Returns the number of rows deleted, which is 0 when the id does not exist.
	 */
	public int deleteCallLog(long id) throws SQLException {
		this.open();
		int tid = -1;
		tid = mDb.delete("callLog", " " + KEY_ROWID + " = " + String.valueOf(id),
				null);
		this.close();
		return tid;
	}

	public void deleteCallLog(String callLogMark) throws SQLException {
		this.open();
		mDb.delete("callLog",
				"calllogmark = ?", new String[] { String.valueOf(callLogMark) });
		this.close();
	}

	public void deleteCallLog() throws SQLException {
		this.open();
		mDb.delete("callLog", null, null);
		this.close();
	}

	/**
	 * 更新呼叫记录
	 * 
	 * @param type 呼叫类型
	 * @param callNum 呼叫号码
	 * @param callTime 呼叫时间
	 */
	public void updateCallRecord(int type, String callNum, String callTime ,String totalTime,String fileName) {
		// Nothing is written when context or callNum is null. Any exception from a lookup or an
		// insert is caught and logged, so a failed record never reaches the caller.
		try {
			if (context != null) {
				synchronized (obj) {
					Logger.debug(TAG, "updateCallRecord type="+type+" number="
							+ callNum + " startTime=" + callTime);
					if (callNum != null) {
						String name;
						// The classification order decides the name: door numbers first, then
						// property-management numbers, and the IMS table last.
						if (isDoorNum(callNum)) {
							name=getInstance().getNameByDoorNums(callNum, false);
							
						}else if(getInstance().isPMNum(callNum)){
							name = getInstance().getNameByPMNums(callNum);
							
						}else{
							if(type==Constants.CALLTYPE_INBOUND || type==Constants.CALLTYPE_NOANSWER){
								
								// For inbound and unanswered calls from IMS numbers, the last
								// character is dropped before lookup and storage, so 12345 becomes
								// 1234. Door and PM numbers keep every character.
								callNum = callNum.substring(0,callNum.length()-1);
								
							}
							name=getInstance().getNameByImsNums(callNum);
							
						}

						// Outgoing and incoming calls are stored as read and missed calls as
						// unread; any other type writes nothing.
						if (type == Constants.CALLTYPE_OUTBOUND) {
							insertDoorLog(name, callNum, callTime,totalTime, "dialedCalls",fileName,"read");

						} else if (type == Constants.CALLTYPE_INBOUND) {
							insertDoorLog(name, callNum, callTime,totalTime, "receivedCalls",fileName,"read");

						} else if (type == Constants.CALLTYPE_NOANSWER) {
							insertDoorLog(name, callNum, callTime,totalTime, "missedCalls",fileName,"unread");

							// 发送未接来电广播通知
							Intent intent = new Intent("action.vdoor.missedcall.noti");
							intent.putExtra("callName", name);
							intent.putExtra("callNum", callNum);
							context.sendBroadcast(intent);
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.debug(TAG, "updateCallRecord", e);
		} 
	}

	/**
	 * Adds a door number through the content provider and returns the new row URI; orderValue
	 * holds an Order ordinal chosen by pullDoorNumOut.
	 */
	public Uri insertDoorNums(String name, String number, String pstnnumber,
			int order, String areaSerial, String areaName, String groupName) {
		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("pstnnumber", pstnnumber);
		insertValues.put("orderValue", order);
		insertValues.put("areaSerial", areaSerial);
		insertValues.put("areaName", areaName);
		insertValues.put("groupName", groupName);

		Uri uri = context.getContentResolver().insert(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doornum"),
				insertValues);
		return uri;
	}

	/**
	 * Writes straight to the local doornum table, bypassing the provider, and returns -1 on
	 * failure.
	 */
	public long insertDoorNums(ContentValues insertValues) throws SQLException {
		this.open();
		long ret = -1;
		ret = mDb.insert("doornum", null, insertValues);
		this.close();
		return ret;
	}

	/**
	 * The name argument goes into groupName, not name, of rows whose number equals number exactly.
	 * Returns true when at least one row changed.
	 */
	public boolean updateDoorNum(String name, String number) {

		ContentValues updateValues = new ContentValues();
		updateValues.put("groupName", name);
		int count = context.getContentResolver().update(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doornum"),
				updateValues, "number = ?", new String[] { String.valueOf(number) });
		return count > 0;
	}

	/**
	 * Local update with a caller-supplied selection; returns the changed-row count.
	 */
	public int updateDoorNum(ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		this.open();
		count = mDb.update("doornum", values, selection, selectionArgs);
		this.close();
		return count;
	}

	/**
	 * Loads every door number as a DisplayItem sorted by name; null columns stay null.
	 */
	public List<DisplayItem> getDoorNums() throws SQLException {
		List<DisplayItem> list = new ArrayList<DisplayItem>();
		Cursor cursor = null;
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			cursor = mDb.query("doornum", matter, null, null, null, null,
					"name asc");
			if(cursor != null) {
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						DisplayItem doorNum = new DisplayItem();
						doorNum.setId(cursor.getInt(0));
						doorNum.setName(cursor.isNull(1) ? null : cursor
								.getString(1));
						doorNum.setNumber(cursor.isNull(2) ? null : cursor
								.getString(2));
						list.add(doorNum);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			this.close();
		}
		return list;
	}

	/**
	 * Returns an open cursor that the caller must close. It does not call open(), so the database
	 * must already be open through init.
	 */
	public Cursor getDoorNums(String[] projection, String selection, String[] selectionArgs, String sortOrder)
			throws SQLException {

		Cursor cursor = null;
		synchronized (syncObject) {
			cursor = mDb.query("doornum", projection, selection,
					selectionArgs, null, null, sortOrder);
		}
		return cursor;
	}

	/**
	 * Finds the first door row in name order whose number or PSTN number matches according to
	 * StringUtil.callNumberCheck. It returns areaName, a newline and a label. The label is the
	 * group name, unless that is empty or gateMachine is set; then it is the row's own name.
	 * Example: area A, name Gate and group Lobby give A, newline, Lobby; with gateMachine they
	 * give A, newline, Gate. No match returns only a newline.
	 */
	public String getNameByDoorNums(String callNum, boolean gateMachine) {
		String name = "";
		String doorName = "";
		String[] matter = new String[] { KEY_ROWID, "name", "number",
				"pstnnumber", "areaName", "groupName" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("doornum", matter, null, null,
					null, null, "name asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					String number = mCursor.getString(2);
					String pstnnumber = mCursor.getString(3);
					if (StringUtil.callNumberCheck(callNum, number, false)
							|| StringUtil.callNumberCheck(callNum, pstnnumber,
									false)) {
						String group_name = mCursor.getString(5);

						if (group_name == null || group_name.equals("") || gateMachine) {
							name = mCursor.getString(1);
						} else {
							name = group_name;
						}
						doorName = mCursor.getString(4);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return doorName.concat("\n").concat(name);
	}

	/**
	 * Deletes every door number through the provider, unlike deleteDoorNum, which works on the
	 * local table.
	 */
	public void deleteDoorNums() throws SQLException {
		context.getContentResolver().delete(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doornum"),
				null, null);
	}

	/**
	 * Local delete by selection. It also removes the table's row from sqlite_sequence, so
	 * AUTOINCREMENT counting for doornum starts over.
	 */
	public int deleteDoorNum(String selection, String[] selectionArgs) throws SQLException {
		int count = 0;
		synchronized (syncObject) {
			this.open();
			count = mDb.delete("doornum", selection, selectionArgs);
			deleteSqliteSequence("doornum");
			this.close();
		}
		return count;
	}

	/**
	 * Same scan as getNameByDoorNums, but on pmnum and matching only the number column. The result
	 * is areaName, a newline and the name, or a lone newline when nothing matches.
	 */
	public String getNameByPMNums(String callNum) {
		String name = "";
		String doorName = "";
		String[] matter = new String[] { KEY_ROWID, "name", "number",
				"areaName" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("pmnum", matter, null, null,
					null, null, "name asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					String number = mCursor.getString(2);
					if (StringUtil.callNumberCheck(callNum, number, false)) {
						name = mCursor.getString(1);
						doorName = mCursor.getString(3);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return doorName.concat("\n").concat(name);
	}

	/**
	 * Exact, case-sensitive name match; the first row in name order wins, and an empty string
	 * means no match.
	 */
	public String getNumByPMName(String name) {
		String num = "";
		String _name = "";
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("pmnum", matter, null, null,
					null, null, "name asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					_name = mCursor.getString(1);
					if (name.equals(_name)) {
						num = mCursor.getString(2);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return num;
	}

	/**
	 * pullDoorNumOut calls this for ENTRY tags of Type 6.
	 */
	public long insertPMNums(String name, String number, String areaSerial,
			String areaName) throws SQLException {
		this.open();
		long ret = -1;

		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("areaSerial", areaSerial);
		insertValues.put("areaName", areaName);
		ret = mDb.insert("pmnum", null, insertValues);
		this.close();
		return ret;
	}

	/**
	 * isPMNum calls this and so reads the whole pmnum table each time it checks a number.
	 */
	public List<DisplayItem> getPMNums() throws SQLException {
		List<DisplayItem> list = new ArrayList<DisplayItem>();
		Cursor cursor = null;
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			cursor = mDb.query("pmnum", matter, null, null, null, null,
					"name asc");
			if(cursor != null) {
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						DisplayItem pmNum = new DisplayItem();
						pmNum.setId(cursor.getInt(0));
						pmNum.setName(cursor.isNull(1) ? null : cursor
								.getString(1));
						pmNum.setNumber(cursor.isNull(2) ? null : cursor
								.getString(2));
						list.add(pmNum);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			this.close();
		}
		return list;
	}

	/**
	 * Empties pmnum and resets its AUTOINCREMENT counter.
	 */
	public void deletePMNums() throws SQLException {
		this.open();
		mDb.delete("pmnum", null, null);
		deleteSqliteSequence("pmnum");
		this.close();
	}


	/**
	 * Returns the name of the first extnum row in name order whose number matches according to
	 * callNumberCheck, or an empty string.
	 */
	public String getNameByEXTNums(String callNum) {
		String name = "";
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("extnum", matter, null, null,
					null, null, "name asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					String number = mCursor.getString(2);
					if (StringUtil.callNumberCheck(callNum, number, false)) {
						name = mCursor.getString(1);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return name;
	}

	public String getNumByEXTName(String name) {
		String num = "";
		String _name = "";
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("extnum", matter, null, null,
					null, null, "name asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					_name = mCursor.getString(1);
					if (name.equals(_name)) {
						num = mCursor.getString(2);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return num;
	}

	/**
	 * pullDoorNumOut feeds this from CallNumber tags; a missing attribute is stored as null.
	 */
	public long insertEXTNums(String name, String number) throws SQLException {
		this.open();
		long ret = -1;
		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		ret = mDb.insert("extnum", null, insertValues);
		this.close();
		return ret;
	}

	public List<DisplayItem> getEXTNums() throws SQLException {
		List<DisplayItem> list = new ArrayList<DisplayItem>();
		Cursor cursor = null;
		String[] matter = new String[] { KEY_ROWID, "name", "number" };
		synchronized (syncObject) {
			this.open();
			cursor = mDb.query("extnum", matter, null, null, null, null,
					"name asc");
			if(cursor != null) {
				if (cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						DisplayItem pmNum = new DisplayItem();
						pmNum.setId(cursor.getInt(0));
						pmNum.setName(cursor.isNull(1) ? null : cursor
								.getString(1));
						pmNum.setNumber(cursor.isNull(2) ? null : cursor
								.getString(2));
						list.add(pmNum);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			this.close();
		}
		return list;
	}

	public void deleteEXTNums() throws SQLException {
		this.open();
		mDb.delete("extnum", null, null);
		deleteSqliteSequence("extnum");
		this.close();
	}

	// -----------------------IMSNUM-----------------------

	public long insertImsNums(String ims, String cornet, String name, String type) throws SQLException {
		// Stores one IMS account with its cornet and name; pullDoorNumOut writes the type as flat
		// or villa.
		this.open();

		long ret = -1;

		ContentValues insertValues = new ContentValues();
		insertValues.put("ims", ims);
		insertValues.put("cornet", cornet);
		insertValues.put("name", name);
		insertValues.put("type", type);

		ret = mDb.insert("imsnum", null, insertValues);
		this.close();
		return ret;
	}

	/**
	 * Scans imsnum in ims order and returns the IMS account of the first row whose cornet matches,
	 * or an empty string. Here the stored cornet is the first argument to callNumberCheck.
	 */
	public String getImsNumsByCornet(String cornet) {
		String imsNum = "";
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("imsnum", matter, null, null, null, null,	"ims asc");
			if(mCursor != null) {
				if(mCursor.moveToFirst()){
					while (!mCursor.isAfterLast()) {
						String mCornet = mCursor.getString(2);
						if (StringUtil.callNumberCheck(mCornet, cornet, false)) {
							imsNum = mCursor.getString(1);
							break;
						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return imsNum;
	}

	/**
	 * Matches against the ims column with callNumberCheck's flag set to true, unlike the door and
	 * PM lookups. Returns the row's name, or an empty string.
	 */
	public String getNameByImsNums(String imsNum) {
		String name = "";
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("imsnum", matter, null, null, null, null,	"ims asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					String number = mCursor.getString(1);
					if (StringUtil.callNumberCheck(imsNum, number, true)) {
						name = mCursor.getString(3);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return name;
	}

	public void deleteImsNums() throws SQLException {
		this.open();
		mDb.delete("imsnum", null, null);
		deleteSqliteSequence("imsnum");
		this.close();
	}


	// -----------------------VILLANUM-----------------------

	public Cursor getVillaNums() {
		// Returns an open cursor over villa rows in ims order. The caller closes it, and the
		// database must already be open.
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			return mDb.query("imsnum", matter, "type='villa'", null, null, null,	"ims asc");
		}
	}

	/**
	 * Collects the names of villa rows whose cornet region, as cut by the coding rule, equals
	 * region. With 21-character numbering REGION is 1, so cornet 10203 yields 1 and is kept for
	 * region 1. rule must already be set.
	 */
	public List<String> getVillaListByRegion(String region) {
		List<String> list = new LinkedList<String>();
		this.open();
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			Cursor mCursor = mDb.query("imsnum", matter, "type='villa'", null, null, null,	"ims asc");
			if(mCursor != null) {
				if(mCursor.moveToFirst()){

					while (!mCursor.isAfterLast()) {

						String mCornet = mCursor.getString(2);
						if (region.equals(rule.getCornetRegion(mCornet))) {
							String name = mCursor.getString(3);
							list.add(name);
						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return list;
	}

	/**
	 * Returns the IMS account of the first villa row whose name equals name exactly, or an empty
	 * string.
	 */
	public String getImsByVillaName(String name) {
		String imsNum = "";
		this.open();
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			Cursor mCursor = mDb.query("imsnum", matter, "type='villa'", null, null, null,	"ims asc");
			if(mCursor != null) {
				if(mCursor.moveToFirst()){
					while (!mCursor.isAfterLast()) {
						String mName = mCursor.getString(3);
						if (name.equals(mName)) {
							imsNum = mCursor.getString(1);
							break;
						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return imsNum;
	}

	/**
	 * Counts villa rows; getVillaNumsByPosition indexes into the same ims ordering.
	 */
	public int getVillaCount() {
		int count = 0;
		this.open();
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		synchronized (syncObject) {
			Cursor mCursor = mDb.query("imsnum", matter, "type='villa'", null, null, null,	"ims asc");
			count = mCursor.getCount();
			mCursor.close();
			this.close();
		}
		return count;
	}

	/**
	 * Cursor.move is relative to the starting position -1, so move(position+1) lands on the
	 * zero-based row position: position 0 gives the first villa in ims order. An out-of-range
	 * position leaves the empty string.
	 */
	public String getVillaNumsByPosition(int position) {
		String villaNum = "";
		String[] matter = new String[] { KEY_ROWID, "ims", "cornet", "name", "type"};
		Cursor mCursor = null;
		synchronized (syncObject) {
			this.open();
			mCursor = mDb.query("imsnum", matter, "type='villa'", null, null, null,	"ims asc");
			if(mCursor != null && mCursor.move(position+1)) {
				villaNum = mCursor.getString(1);
			}
		}
		mCursor.close();
		this.close();
		return villaNum;
	}

	/**
	 * Delegates to the coding rule, which compares the building segment of a full number with the
	 * villa marker.
	 */
	public boolean isVillaNum(String num) {
		return rule.isVillaNum(num);
	}

	/**
	 * Empties villanum and resets its counter; deleteAllRecords calls it.
	 */
	public void deleteVillaNums() throws SQLException {
		this.open();
		mDb.delete("villanum", null, null);
		deleteSqliteSequence("villanum");
		this.close();
	}


	/**
	 * Writes a door-log row through the provider, tagged with this device's DMP number as account
	 * and with the given status; updateCallRecord passes read or unread.
	 */
	public Uri insertDoorLog(String name, String number, String startTime, String duration, String calllogmark, String filename, String status) throws SQLException {
		ContentValues insertValues = new ContentValues();
		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("startTime", startTime);
		insertValues.put("totaltime", duration);
		insertValues.put("calllogmark", calllogmark);
		insertValues.put("filename", filename);
		insertValues.put("account", ConfigManager.getInstance().getDMPNumber(context));
		insertValues.put("status", status);
		Uri uri = context.getContentResolver().insert(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorlog"),
				insertValues);
		return uri;
	}

	/**
	 * Local insert into doorLog; returns -1 on failure.
	 */
	public long insertDoorLog(ContentValues insertValues) throws SQLException {
		this.open();
		long ret = mDb.insert("doorLog", null, insertValues);
		this.close();
		return ret;
	}

	/**
	 * Renames every door-log row whose number equals number exactly, so that calls already logged
	 * show newly configured names.
	 */
	public boolean updateDoorLog(String name, String number) {

		ContentValues updateValues = new ContentValues();
		updateValues.put("name", name);
		int count = context.getContentResolver().update(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorlog"),
				updateValues, "number = ?", new String[] { String.valueOf(number) });
		return count > 0;
	}

	public int updateDoorLog(ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		this.open();
		count = mDb.update("doorLog", values, selection, selectionArgs);
		this.close();
		return count;
	}

	/**
	 * Returns an open cursor on doorLog for the caller to close; the connection must already be
	 * open.
	 */
	public Cursor getDoorLog(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) throws SQLException {
		Cursor mCursor = null;
		synchronized (syncObject) {
			mCursor = mDb.query("doorLog", projection, selection,
					selectionArgs, null, null, sortOrder);
		}
		return mCursor;
	}
	/**
	 * Walks every doorLog row to find id and deletes the recording file named in its filename
	 * column, if that file exists. It then deletes the row and returns the count, 0 for an unknown
	 * id; in that case no file is touched.
	 */
	public int deleteDoorLogById(long id) throws SQLException {

		int tid = -1;

		String [] matter = new String[]{
				KEY_ROWID, "name", "number", "startTime", "totaltime", "calllogmark", "filename"
		};
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("doorLog", matter, null, null, null, null, KEY_ROWID + " desc");
			if(mCursor != null) {
				if (mCursor.moveToFirst()) {
					while (!mCursor.isAfterLast()) {
						if(id == mCursor.getInt(0)){
							String filename = mCursor.isNull(6) ? null : mCursor.getString(6);
							if (filename != null) {
								File file = new File(filename);
								if(file.exists()){
									file.delete();
								}
							}

						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			// The row goes after the file, so the path was still readable from the cursor during
			// the scan.
			tid = mDb.delete("doorLog", " " + KEY_ROWID + " = " + String.valueOf(id), null);
			this.close();
		}
		return tid;
	}

	/**
	 * Deletes every recording file referenced by doorLog, then all rows, and resets the
	 * AUTOINCREMENT counter; returns the number of rows removed. File.delete only returns false on
	 * failure, so a file that cannot be removed does not stop the loop.
	 */
	public int deleteDoorLog() throws SQLException {

		String [] matter = new String[]{
				KEY_ROWID, "name", "number", "startTime", "totaltime", "calllogmark", "filename"
		};
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("doorLog", matter, null, null, null, null, KEY_ROWID + " desc");
			if(mCursor != null) {
				if (mCursor.moveToFirst()) {
					while (!mCursor.isAfterLast()) {
						String filename = mCursor.isNull(6) ? null : mCursor.getString(6);
						if (filename != null) {
							File file = new File(filename);
							if(file.exists()){
								file.delete();
							}
						}
						mCursor.moveToNext();
					}
				}
				mCursor.close();
			}
			int count = mDb.delete("doorLog", null, null);
			deleteSqliteSequence("doorLog");
			this.close();
			return count;
		}
	}

	/**
	 * Removes rows by selection without touching recording files or the counter.
	 */
	public int deleteDoorLog(String selection, String[] selectionArgs) throws SQLException {

		synchronized (syncObject) {
			this.open();
			int count = mDb.delete("doorLog", selection, selectionArgs);
			this.close();
			return count;
		}
	}

	/**
	 * The id is supplied rather than generated, because pullDoorNumOut numbers the hierarchy nodes
	 * itself and uses those ids as fatherid links.
	 */
	public long insertDisplayItem(int id, String displayName, String displayNum, int fatherId)
			throws SQLException {
		this.open();
		ContentValues insertValues = new ContentValues();
		insertValues.put(KEY_ROWID, id);
		insertValues.put("displayname", displayName);
		insertValues.put("displaynumber", displayNum);
		insertValues.put("fatherid", fatherId);
		long ret = mDb.insert("display", null, insertValues);
		this.close();
		return ret;
	}

	/**
	 * Returns the children of one node ordered by id, filtering the whole display table in Java;
	 * father 0 returns the AREA root.
	 */
	public List<DisplayItem> getDisplayItemByFatherId(int fatherId) throws SQLException {

		List<DisplayItem> list = new ArrayList<DisplayItem>();
		String[] matter = new String[] { KEY_ROWID, "displayname", "displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor cursor = mDb.query("display", matter, null, null, null, null, KEY_ROWID + " asc");
			if(cursor != null) {
				DisplayItem displayItem;
				if(cursor.moveToFirst()){
					while (!cursor.isAfterLast()) {
						if(fatherId == cursor.getInt(3)) {
							displayItem = new DisplayItem();
							displayItem.setId(cursor.getInt(0));
							displayItem.setName(cursor.isNull(1) ? null : cursor.getString(1));
							displayItem.setNumber(cursor.isNull(2) ? null : cursor.getString(2));
							displayItem.setFatherId(cursor.getInt(3));
							list.add(displayItem);
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			this.close();
		}
		return list;
	}

	/**
	 * 根据ID找到name
	 */
	public String getDisplayNameById(int id) {
		// Linear scan by id; returns an empty string when the id is absent.
		String name = "";
		String[] matter = new String[] { KEY_ROWID, "displayname",
				"displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("display", matter, null, null,
					null, null, KEY_ROWID + " asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					int _id = mCursor.getInt(0);
					if (id == _id) {
						name = mCursor.getString(1);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return name;
	}

	/**
	 * Exact match on displaynumber; the first row by id wins.
	 */
	public String getDisplayNameByNum(String num) {
		String name = "";
		String _num = "";
		String[] matter = new String[] { KEY_ROWID, "displayname",
				"displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("display", matter, null, null,
					null, null, KEY_ROWID + " asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					_num = mCursor.getString(2);
					if (num.equals(_num)) {
						name = mCursor.getString(1);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return name;
	}

	/**
	 * Returns 0 when the name is absent; pullDoorNumOut numbers nodes from 1, so 0 does not
	 * collide with the ids it creates.
	 */
	public int getIdByDisplayName(String name) {
		int id = 0;
		String _name = "";
		String[] matter = new String[] { KEY_ROWID, "displayname",
				"displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("display", matter, null, null,
					null, null, KEY_ROWID + " asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					_name = mCursor.getString(1);
					if (name.equals(_name)) {
						id = mCursor.getInt(0);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return id;
	}

	/**
	 * Returns the displaynumber of the first node, by id, whose displayname equals name exactly.
	 */
	public String getDisplayNumByDisplayName(String name) {
		String num = "";
		String _name = "";
		String[] matter = new String[] { KEY_ROWID, "displayname",
				"displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("display", matter, null, null,
					null, null, KEY_ROWID + " asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					_name = mCursor.getString(1);
					if (name.equals(_name)) {
						num = mCursor.getString(2);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return num;
	}

	/**
	 * Returns the displaynumber of the node with this id, or an empty string; isCurrentNum relies
	 * on that empty string for missing parents.
	 */
	public String getDisplayNumById(int id) {
		String name = "";
		String[] matter = new String[] { KEY_ROWID, "displayname",
				"displaynumber", "fatherid" };
		synchronized (syncObject) {
			this.open();
			Cursor mCursor = mDb.query("display", matter, null, null,
					null, null, KEY_ROWID + " asc");
			if(mCursor != null) {
				while (mCursor.moveToNext()) {
					int _id = mCursor.getInt(0);
					if (id == _id) {
						name = mCursor.getString(2);
						break;
					}
				}
				mCursor.close();
			}
			this.close();
		}
		return name;
	}

	public void deleteDisplayItem() throws SQLException {

		this.open();
		mDb.delete("display", null, null);
		deleteSqliteSequence("display");
		this.close();
	}


	// -------------DOORGROUP--------------

	public Uri insertDoorGroup(String name, String areaSerial, String number, String isExit, String code, String show, String type, String sortId) throws SQLException {

		// Inserts through the provider, with exit, show, type and sort_id stored as strings. The
		// returned URI ends in the new row id, which pullDoorNumOut extracts.
		ContentValues insertValues = new ContentValues();

		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("areaSerial", areaSerial);
		insertValues.put("exit", isExit);
		insertValues.put("code", code);
		insertValues.put("show", show);
		insertValues.put("type", type);
		insertValues.put("sort_id", sortId);

		Uri uri = context.getContentResolver().insert(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorgroup"),
				insertValues);
		return uri;
	}

	/**
	 * Sets the type of one door group, selected by _id, through the provider; returns the
	 * changed-row count.
	 */
	public int updateDoorGroup(long id, String type) {
		ContentValues insertValues = new ContentValues();

		insertValues.put("type", type);
		int count = context.getContentResolver().update(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorgroup"),
				insertValues, KEY_ROWID + "=" + id, null);
		return count;
	}

	/**
	 * Local insert that bypasses the provider; returns -1 on failure.
	 */
	public long insertDoorGroup(ContentValues insertValues) throws SQLException {
		this.open();
		long ret = mDb.insert("doorgroup", null, insertValues);
		this.close();
		return ret;
	}

	public int updateDoorGroup(ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		this.open();
		count = mDb.update("doorgroup", values, selection, selectionArgs);
		this.close();
		return count;
	}

	public void deleteDoorGroup() throws SQLException {
		context.getContentResolver().delete(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorgroup"),
				null, null);
	}

	/**
	 * Does not call open() and so relies on the already-open connection; it also resets the
	 * doorgroup counter.
	 */
	public int deleteDoorGroup(String selection, String[] selectionArgs) throws SQLException {
		int count = 0;
		synchronized (syncObject) {
			count = mDb.delete("doorgroup", selection, selectionArgs);
			deleteSqliteSequence("doorgroup");
		}
		return count;
	}

	/**
	 * The caller closes the returned cursor.
	 */
	public Cursor getDoorGroup(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) throws SQLException {

		Cursor mCursor = null;
		synchronized (syncObject) {
			mCursor = mDb.query("doorgroup", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return mCursor;
	}

	// -------------LOCKGROUP--------------

	public Uri insertLockGroup(String name, String show, int doorGroupId, String type) throws SQLException {

		// door_group_id links the lock group to the door group that was current while parsing.
		ContentValues insertValues = new ContentValues();

		insertValues.put("name", name);
		insertValues.put("show", show);
		insertValues.put("door_group_id", doorGroupId);
		insertValues.put("type", type);

		Uri uri = context.getContentResolver().insert(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lockgroup"),
				insertValues);
		return uri;
	}

	/**
	 * Local insert that bypasses the provider; returns -1 on failure.
	 */
	public long insertLockGroup(ContentValues insertValues) throws SQLException {
		this.open();
		long ret = mDb.insert("lockgroup", null, insertValues);
		this.close();
		return ret;
	}

	public void deleteLockGroup() throws SQLException {
		context.getContentResolver().delete(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lockgroup"),
				null, null);
	}

	/**
	 * Same pattern as the selection form of deleteDoorGroup: no open() call, and the lockgroup
	 * counter is reset.
	 */
	public int deleteLockGroup(String selection, String[] selectionArgs) throws SQLException {
		int count = 0;
		synchronized (syncObject) {
			count = mDb.delete("lockgroup", selection, selectionArgs);
			deleteSqliteSequence("lockgroup");
		}
		return count;
	}

	public Cursor getLockGroup(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) throws SQLException {

		Cursor mCursor = null;
		synchronized (syncObject) {
			mCursor = mDb.query("lockgroup", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return mCursor;
	}


	// -------------LOCK--------------

	public Uri insertLock(String name, String number, String isExit, String code, int lockGroupId, int doorGroupId, String show) throws SQLException {

		// Each lock records both its lock group id and its door group id, so it can be found from
		// either level.
		ContentValues insertValues = new ContentValues();

		insertValues.put("name", name);
		insertValues.put("number", number);
		insertValues.put("exit", isExit);
		insertValues.put("code", code);
		insertValues.put("lock_group_id", lockGroupId);
		insertValues.put("door_group_id", doorGroupId);
		insertValues.put("show", show);

		Uri uri = context.getContentResolver().insert(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lock"),
				insertValues);
		return uri;
	}

	/**
	 * Local insert that bypasses the provider; returns -1 on failure.
	 */
	public long insertLock(ContentValues insertValues) throws SQLException {
		this.open();
		long ret = mDb.insert("lock", null, insertValues);
		this.close();
		return ret;
	}

	public void deleteLock() throws SQLException {
		context.getContentResolver().delete(
				Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/lock"),
				null, null);
	}

	/**
	 * Same pattern as deleteLockGroup with a selection, applied to the lock table.
	 */
	public int deleteLock(String selection, String[] selectionArgs) throws SQLException {
		int count = 0;
		synchronized (syncObject) {
			count = mDb.delete("lock", selection, selectionArgs);
			deleteSqliteSequence("lock");
		}
		return count;
	}

	public Cursor getLock(String[] projection, String selection,
			String[] selectionArgs, String sortOrder) throws SQLException {

		Cursor mCursor = null;
		synchronized (syncObject) {
			mCursor = mDb.query("lock", projection, selection, selectionArgs, null, null, sortOrder);
		}
		return mCursor;
	}

	/**
	 * Parses and stores a new configuration, then calls refreshUI.
	 */
	public void onUpdateConfig(final String doorNumConfig) {
		// 解析doorNumConfig
		pullDoorNumOut(doorNumConfig);
		// 及时更新界面
		refreshUI();
	}

	/**
	 * 解析门号配置
	 */
	private void pullDoorNumOut(final String doorNumConfig) {
		// Single pass over the XML: START_DOCUMENT wipes the configuration tables, each start tag
		// inserts rows, and end tags close the DEVICE and DoorGroup scopes. Success is reported to
		// BootManager with 1 after END_DOCUMENT, and failure with 0 on parse or read errors. Other
		// exceptions propagate without a report.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory
					.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(doorNumConfig));
			int eventType = -1;
			String num;
			String name;
			String imsAccount;
			String areaSerial;
			String areaName;
			String cornet;
			String code;
			String isExit;
			String lockGroupName;
			String doorGroupName;
			String show;
			String type;
			String sortId;
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// 判断当前事件是否是文档开始事件
				case XmlPullParser.START_DOCUMENT:
					// Wiping first means the document replaces the previous configuration rather
					// than merging with it; call logs are kept and only renamed below.
					deleteAllRecords();
					break;
					// 判断当前事件是否是标签元素开始事件
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("ENTRY")) {
						cornet = parser.getAttributeValue(null, "Cornet");
						code = parser.getAttributeValue(null, "Code");
						imsAccount = parser
								.getAttributeValue(null, "ImsAccount");
						areaSerial = parser
								.getAttributeValue(null, "AreaSerial");
						areaName = parser
								.getAttributeValue(null, "AreaName");
						name = parser.getAttributeValue(null, "Name");

						// Missing optional attributes become empty strings, so the inserts and
						// concatenations below see text, not null, for these three.
						if (imsAccount == null) {
							imsAccount = "";
						}
						if (areaSerial == null) {
							areaSerial = "";
						}
						if (areaName == null) {
							areaName = "";
						}
						// flat
						if ("1".equals(parser.getAttributeValue(null, "Type"))) {
							// Type 1 entries are residences: the building segment of the cornet
							// decides between flat and villa, according to the coding rule.
							if (!rule.cornetIsVilla(cornet)) {
								if (StringUtil.callNumberCheck(ConfigManager.getInstance().getDMPNumber(context), code, true)) {
									// The flat whose code matches this device's DMP number is this
									// device's own flat; its cornet is kept for isCurrentNum.
									currentCorenet = cornet;
								}
								insertImsNums(code, cornet, name, "flat");
								Logger.debug(TAG, "cornet: " + cornet
										+ ". imsNum: " + code + ". name: "
										+ name + ".");

							} else {// villa
								Logger.debug(TAG, "Cornet is villa.");
								// A villa entry matching this device's own number is left out of
								// imsnum, so the villa lists built from imsnum exclude this
								// device.
								if (!StringUtil.callNumberCheck(ConfigManager.getInstance().getDMPNumber(context), code, true)) {
									insertImsNums(code, cornet, name, "villa");
								}

								Logger.debug(TAG, "cornet: " + cornet
										+ ". villaNum: " + code + ". name: "
										+ name + ".");
							}
							// Existing call log rows for this code take the configured name, for
							// flats and villas alike.
							updateCallLog(name, code);
						} else if ("6".equals(parser.getAttributeValue(null,	"Type"))) {// 保安台

							// Type 6 entries go to pmnum. Door-log rows for the code are
							// relabelled as area, newline, name, the same format getNameByPMNums
							// returns.
							insertPMNums(name, code, areaSerial, areaName);

							// 更新通话记录
							updateDoorLog(areaName.concat("\n").concat(name), code);

						} else {
							// The remaining types map to Order ordinals stored as orderValue: Type
							// 2 gives 2, 3 gives 3, 4 gives 6, 5 gives 5, 9 gives 4 and 7 gives 1.
							// Any other Type stays NULL and the entry is dropped.
							int order = Order.NULL.ordinal();
							// Unit
							if ("2".equals(parser.getAttributeValue(null,
									"Type"))) {
								order = Order.UNIT.ordinal();
								// Villa
							} else if ("3".equals(parser.getAttributeValue(
									null, "Type"))) {
								order = Order.VILLA.ordinal();
								// Area
							} else if ("4".equals(parser.getAttributeValue(
									null, "Type"))) {
								order = Order.AREA.ordinal();
								// Region
							} else if ("5".equals(parser.getAttributeValue(
									null, "Type"))) {
								order = Order.REGION.ordinal();
								// building
							} else if ("9".equals(parser.getAttributeValue(
									null, "Type"))) {
								order = Order.BUILDING.ordinal();
								// apartment
							} else if ("7".equals(parser.getAttributeValue(
									null, "Type"))) {
								order = Order.APARTMENT.ordinal();
							}

							if (order != Order.NULL.ordinal()) {
								// The IMS account is stored as the PSTN number, and the group name
								// starts empty; a later Lock carrying this device code fills it
								// in.
								insertDoorNums(name, code, imsAccount,
										order, areaSerial, areaName, "");
								// 同步通话记录
								updateDoorLog(
										areaName.concat("\n").concat(name),
										code);
							}
						}
						// dialNumber
					} else if (parser.getName().equals("CallNumber")) {
						num = parser.getAttributeValue(null, "Number");
						name = parser.getAttributeValue(null, "Name");
						getInstance().insertEXTNums(name, num);
					} else if (parser.getName().equals("VERSION")) {
						// nextText consumes the element text and leaves the parser on the end tag,
						// so the loop's next() moves past that tag.
						String version = parser.nextText();
						Logger.debug(TAG, "VERSION = " + version);
						ConfigManager.getInstance().saveConfigVersion(context, version);
						// sip config
					} else if (parser.getName().equals("SIP_ACCOUNT")) {
						sip_account = parser.nextText();
						Logger.debug(TAG, "SIP_ACCOUNT = " + sip_account);
						if(!StringUtil.isEmpty(sip_account)) {
							// The account length picks the coding rule, so SIP_ACCOUNT has to come
							// before the ENTRY and Room tags that use rule.
							rule = new CodingRule(sip_account.length());
						}
					} else if (parser.getName().equals("SIP_PASSWORD")) {
						sip_password = parser.nextText();
						Logger.debug(TAG, "SIP_PASSWORD read");
					} else if (parser.getName().equals("SIP_DOMAIN")) {
						sip_domain = parser.nextText();
						Logger.debug(TAG, "SIP_DOMAIN = " + sip_domain);
					} else if (parser.getName().equals("SIP_PROXY")) {
						sip_proxy = parser.nextText();
						Logger.debug(TAG, "SIP_PROXY = " + sip_proxy);
					} else if (parser.getName().equals("SIP_PROXY_PORT")) {
						sip_proxy_port = parser.nextText();
						Logger.debug(TAG, "SIP_PROXY_PORT = " + sip_proxy_port);
					} else if (parser.getName().equals("SIP_BACKUP_PORT")) {
						// Saving happens only here, so the other SIP tags must come before
						// SIP_BACKUP_PORT. Values not yet seen in this parse are passed as
						// whatever the fields already hold.
						sip_proxy_port_backup = parser.nextText();
						Logger.debug(TAG, "SIP_PROXY_PORT_BACKUP = " + sip_proxy_port_backup);
						// 保存配置资料
						ConfigManager.getInstance().saveSipConfig(
								context,
								sip_account,
								sip_password,
								sip_domain,
								sip_proxy,
								sip_proxy_port,
								sip_proxy_port_backup
								);
					} else if (!parser.getName().equals("EXT_NUMBER")) {
						if (parser.getName().equals("AREA")) {
							// AREA is the root: numbering restarts at 1 with father 0. Each lower
							// level takes the next id and remembers it as the parent for its
							// children, so nesting in document order builds the tree. Example:
							// AREA is 1, Region 2 (father 1), Building 3 (father 2), Unit 4
							// (father 3) and Floor 5 (father 4). Two Rooms then get 6 and 7
							// (father 5), and the next Floor gets 8 (father 4).
							currentId = 1;
							code = parser.getAttributeValue(null, "Code");
							name = parser.getAttributeValue(null, "Name");
							insertDisplayItem(currentId++, name, code, 0);
						} else if (parser.getName().equals("Region")) {
							code = parser.getAttributeValue(null, "Code");
							name = parser.getAttributeValue(null, "Name");
							// Regions always attach to id 1, the AREA node.
							insertDisplayItem(currentId, name, code, 1);
							region_father_id = currentId++;
						} else if (parser.getName().equals("Building")) {
							code = parser.getAttributeValue(null, "Code");
							name = parser.getAttributeValue(null, "Name");
							insertDisplayItem(currentId, name, code,
									region_father_id);
							building_father_id = currentId++;
						} else if (parser.getName().equals("Unit")) {
							code = parser.getAttributeValue(null, "Code");
							name = parser.getAttributeValue(null, "Name");
							insertDisplayItem(currentId, name, code,
									building_father_id);
							unit_father_id = currentId++;
						} else if (parser.getName().equals("Floor")) {
							code = parser.getAttributeValue(null, "Code");
							name = parser.getAttributeValue(null, "Name");
							insertDisplayItem(currentId, name, code,
									unit_father_id);
							floor_father_id = currentId++;
						} else if (parser.getName().equals("Room")) {
							name = parser.getAttributeValue(null, "Name");
							// The coding rule cuts the room number from the element text. With
							// 21-character numbering FLOOR and ROOM are both 2, so 0305 gives 05;
							// with 26 it takes the characters at indexes 3 to 5. A missing Name
							// attribute falls back to that number.
							String room = parser.nextText();
							String roomNum = rule.getRoomNum(room);
							if (name == null) {
								name = roomNum;
							}
							Logger.debug(TAG, "ROOM = " + room + ", Name = "
									+ name);

							// A room already under this floor, or this device's own flat as
							// checked by isCurrentNum, takes no id, so currentId advances only for
							// inserted rooms.
							if (!isRoomIdExist(roomNum, floor_father_id)
									&& !isCurrentNum(roomNum)) {// 避免重复添加
								insertDisplayItem(currentId++, name, roomNum,
										floor_father_id);
							}


						} else if (parser.getName().equals("DoorGroup")) {

							doorGroupName = parser.getAttributeValue(null, "Name");
							areaSerial = parser.getAttributeValue(null, "AreaSerial");
							sortId= parser.getAttributeValue(null, "Id");

							// Door groups start as type 2, and the DoorGroup end tag may change
							// that to 1 depending on lockGroups. The id parsed from the returned
							// URI becomes the parent for the LockGroup and Lock tags that follow.
							Uri insertUri = insertDoorGroup(doorGroupName, areaSerial, "", "", "", "1", "2", sortId);
							currentDoorGroupId = (int) ContentUris.parseId(insertUri);
							currentDoorGroupName= doorGroupName;

						} else if (parser.getName().equals("LockGroup")) {

							lockGroupName = parser.getAttributeValue(null, "Name");
							show = parser.getAttributeValue(null, "Show");
							type = parser.getAttributeValue(null, "Type");
							// Type 1 lock groups weigh 1 and all others 2. A door group therefore
							// stays type 2 only with at least two type 1 groups or with any group
							// of another type.
							if("1".equals(type)){

								lockGroups++;
							}else{
								lockGroups +=2;
							}
							Uri insertUri = insertLockGroup(lockGroupName, show, currentDoorGroupId, type);
							currentLockGroupId = (int) ContentUris.parseId(insertUri);

						} else if (parser.getName().equals("Lock")) {

							name = parser.getAttributeValue(null, "Name");
							num = parser.getAttributeValue(null, "Number");
							isExit = parser.getAttributeValue(null, "IsExit");
							show = parser.getAttributeValue(null, "Show");
							sortId = parser.getAttributeValue(null, "Id");
							// Inside DEVICE, a Lock becomes its own door group of type 1, under
							// the device code and area serial, instead of a lock row.
							if (isDevice) {

								insertDoorGroup(name, currentDeviceAreaSerial, num, isExit, currentDeviceCode, show, "1", sortId);

							} else {

								String devicecode = parser.getAttributeValue(null, "DeviceCode");
								insertLock(name, num ,isExit ,devicecode , currentLockGroupId, currentDoorGroupId, show);

								// Codes longer than 12 characters whose character at index 11, the
								// position getMachineType reads, is not A to E are matched against
								// door numbers. Matching doornum rows get the current door group
								// name, and then their door-log rows are relabelled. The update
								// must come first, because getNameByDoorNums reads the new group
								// name.
								if(devicecode!=null && devicecode.length()>12){
									if(!devicecode.substring(11, 12).equals("A")
											&& !devicecode.substring(11, 12).equals("B")
											&& !devicecode.substring(11, 12).equals("C")
											&& !devicecode.substring(11, 12).equals("D")
											&& !devicecode.substring(11, 12).equals("E")){

										updateDoorNum(currentDoorGroupName,devicecode);
										updateDoorLog(getNameByDoorNums(devicecode,false),devicecode);
									}
								}
							}

						} else if (parser.getName().equals("DEVICE")) {

							isDevice = true;
							currentDeviceCode = parser.getAttributeValue(null, "Code");
							currentDeviceAreaSerial = parser.getAttributeValue(null, "AreaSerial");

						}
					}
					break;
					// 判断当前事件是否是标签元素结束事件
				case XmlPullParser.END_TAG:
					// num is reused here to hold the end tag's name.
					num = parser.getName();
					if (num.equals("DEVICE")) {

						isDevice = false;

					} else if (num.equals("DoorGroup")) {

						// Fewer than 2 means at most one type 1 lock group: a single type 1 group
						// gives 1 and sets type 1, while two give 2 and leave the door group as
						// type 2.
						if(lockGroups<2){
							updateDoorGroup(currentDoorGroupId, "1");
						}
						lockGroups = 0;
					}
					break;
				}
				eventType = parser.next();
			}
			// The loop exits only at END_DOCUMENT, so reaching here reports success, then asks
			// ConfigManager for the unique door number.
			if (XmlPullParser.END_DOCUMENT == eventType) {
				Logger.debug(TAG, "END_DOCUMENT");
				BootManager.getInstance(context).onConfigUpdateResult(1);

				ConfigManager.getInstance().getUniqueDoorNum(context);
			}
		} catch (XmlPullParserException e) {
			// Parse and read errors report 0. Rows written before the error stay, because the wipe
			// at START_DOCUMENT has already run.
			BootManager.getInstance(context).onConfigUpdateResult(0);
			e.printStackTrace();
		} catch (IOException e) {
			BootManager.getInstance(context).onConfigUpdateResult(0);
			e.printStackTrace();
		}
	}

	/**
	 * Joins the display numbers of the current region, building, unit and floor with the room
	 * number and compares the result with this device's own cornet. Example with 21-character
	 * numbering: 1, 02, 1, 03 and 05 give 10210305. A missing parent contributes an empty string.
	 */
	private boolean isCurrentNum(String roomId) {
		StringBuffer sbf = new StringBuffer();
		sbf.append(getDisplayNumById(region_father_id))
		.append(getDisplayNumById(building_father_id))
		.append(getDisplayNumById(unit_father_id))
		.append(getDisplayNumById(floor_father_id))
		.append(roomId);
		return sbf.toString().equals(currentCorenet);
	}

	/**
	 * 检测门层id对应的门号是否存在
	 */
	private boolean isRoomIdExist(String roomId, int floor_father_id) {
		// Scans the whole display table for a row with this displaynumber under this floor id, and
		// closes the cursor before returning early on a match. It takes no lock, unlike most
		// readers.
		this.open();
		String[] matter = new String[] { KEY_ROWID, "displayname", "displaynumber", "fatherid" };
		Cursor mCursor = mDb.query("display", matter, null, null, null, null, KEY_ROWID + " asc");
		if(mCursor != null) {
			while (mCursor.moveToNext()) {
				mCursor.getInt(0);
				String roomid = mCursor.isNull(2) ? null : mCursor.getString(2);
				if (roomId.equals(roomid)
						&& floor_father_id == mCursor.getInt(3)) {
					mCursor.close();
					this.close();
					return true;
				}
			}
			mCursor.close();
		}
		this.close();
		return false;
	}

	/**
	 * 清空呼叫数据
	 */
	public void deleteAllRecords() {
		// Tables written locally are cleared directly with their counters reset, while door
		// numbers, locks, lock groups and door groups go through the provider. The parser scope
		// fields are reset afterwards, so no group id from the previous configuration is attached
		// to new rows.
		deleteDisplayItem();
		deleteImsNums();
		deleteDoorNums();
		deletePMNums();
		deleteVillaNums();
		deleteEXTNums();
		deleteLock();
		deleteLockGroup();
		deleteDoorGroup();

		currentDoorGroupId = -1;
		currentLockGroupId = -1;
		isDevice = false;
		currentDeviceCode = "";
		currentDeviceAreaSerial = "";
	}

	/**
	 * 刷新界面
	 */
	private void refreshUI() {
	}

	/**
	 * 删除表在sqlite_sequence中的自增记录
	 */
	private void deleteSqliteSequence(String tableName) {
		// A null name clears every counter in sqlite_sequence; otherwise only the row for that
		// table is removed. The name is placed into the where clause as text.
		synchronized (syncObject) {
			if (tableName != null) {
				mDb.delete("sqlite_sequence", "name = '" + tableName + "'", null);
			} else {
				mDb.delete("sqlite_sequence", null, null);
			}
		}
	}

	/**
	 * 是否匹配PM号
	 */
	public boolean isPMNum(String callNum) {
		// Compares the number by exact string equality with every pmnum number and reloads the
		// table on each call; getNameByPMNums uses the looser callNumberCheck.
		List<DisplayItem> list = getPMNums();
		for (int i = 0; i< list.size(); i++) {
			if (callNum.equals(list.get(i).getNumber())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Exact equality with number or pstnnumber; null returns false after logging. The cursor is
	 * closed before the early return.
	 */
	public boolean isDoorNum(String callNum) {
		boolean result = false;
		if (callNum == null) {
			Logger.debug(TAG, "callNum is null!!!");
			return result;
		} else {
			String[] matter = new String[] { KEY_ROWID, "name", "number",
					"pstnnumber" };
			synchronized (syncObject) {
				this.open();
				Cursor cursor = mDb.query("doornum", matter, null, null, null, null, "name asc");
				if(cursor != null) {
					String imsNum;
					String pstnNum;
					if (cursor.moveToFirst()) {
						while (!cursor.isAfterLast()) {
							imsNum = cursor.getString(2);
							pstnNum = cursor.getString(3);
							if (callNum.equals(imsNum)
									|| callNum.equals(pstnNum)) {
								cursor.close();
								this.close();
								return true;
							}
							cursor.moveToNext();
						}
					}
					cursor.close();
				}
				this.close();
			}
		}
		return result;
	}

	/**
	 * 为控件安放名字
	 */
	public void setNameTextView(TextView textview, String callNum, boolean gateMachine) {

		// Checks PM numbers before door numbers, the reverse of updateCallRecord, and falls back
		// to the IMS name.
		if (isPMNum(callNum)) {
			textview.setText(getNameByPMNums(callNum));
		} else if (isDoorNum(callNum)) {
			textview.setText(getNameByDoorNums(callNum, gateMachine));
		} else {
			textview.setText(getNameByImsNums(callNum));
		}
		textview.setGravity(Gravity.CENTER);
	}

	/**
	 * 获得名字
	 */
	public String getNameText(String callNum) {
		// Same lookup order as setNameTextView, with gateMachine false.
		String name = null;
		if (isPMNum(callNum)) {
			name = getNameByPMNums(callNum);
		} else if (isDoorNum(callNum)) {
			name = getNameByDoorNums(callNum, false);
		} else {
			name = getNameByImsNums(callNum);
		}
		return name;
	}

	/**
	 * The ordinals are stored as orderValue, so reordering the constants would change what stored
	 * rows mean.
	 */
	private static enum Order {
		NULL, APARTMENT, UNIT, VILLA, BUILDING, REGION, AREA
	}

	/**
	 * Cuts fixed-width segments out of full numbers and cornets. A full number starts with head,
	 * district and area, 11 characters in all, then a type character at index 11, followed by
	 * region, building and unit. A cornet begins directly with region and building.
	 */
	private class CodingRule {
		private int length;

		private int HEAD; // 3 头部
		private int DISTRICT; // 3 小区
		private int AREA; // 5 区域
		private int TYPE; // 1 机型
		private int REGION; // 1 组团
		private int BUILDING; // 2 楼别
		/**
		 * Building-segment value that marks a villa: zeros across the whole building width.
		 */
		private String VILLA; 
		private int UNIT; // 1 单元
		private int FLOOR; // 2 楼层
		private int ROOM; // 2 户号
		private int EXT; // 1 分机

		public CodingRule(int length) {
			this.length = length;
			initPosition();
		}

		/**
		 * Only lengths 21 and 26 set the variable widths. For any other length REGION through ROOM
		 * stay 0 and VILLA stays null, so the villa checks throw NullPointerException.
		 */
		private void initPosition() {
			HEAD = 3;
			DISTRICT = 3;
			AREA = 5;
			TYPE = 1;
			switch (length) {
			case 26:// 26位编码
				REGION = 2;
				BUILDING = 3;
				VILLA = "000";
				UNIT = 2;
				FLOOR = 3;
				ROOM = 3;
				break;
			case 21:// 21位编码
				REGION = 1;
				BUILDING = 2;
				VILLA = "00";
				UNIT = 1;
				FLOOR = 2;
				ROOM = 2;
				break;
			}
			EXT = 1;
		}

		/**
		 * Returns the single character at index 11; because the length test is strict, a number of
		 * exactly 12 characters gives null.
		 */
		public String getMachineType(String number) {
			int start = HEAD + DISTRICT + AREA;
			int end = start + TYPE;
			return number.length() > end ? number.substring(start, end) : null;
		}

		/**
		 * With 21-character numbering the region is index 12, the building indexes 13 to 14 and
		 * the unit index 15. With 26 they are 12 to 13, 14 to 16 and 17 to 18.
		 */
		public String getRegion(String number) {
			int start = HEAD + DISTRICT + AREA + TYPE;
			int end = start + REGION;
			return number.length() > end ? number.substring(start, end) : null;
		}

		public String getBuilding(String number) {
			int start = HEAD + DISTRICT + AREA + TYPE + REGION;
			int end = start + BUILDING;
			return number.length() > end ? number.substring(start, end) : null;
		}

		public String getUnit(String number) {
			int start = HEAD + DISTRICT + AREA + TYPE + REGION + BUILDING;
			int end = start + UNIT;
			return number.length() > end ? number.substring(start, end) : null;
		}

		/**
		 * Returns the first character of the cornet with 21-character numbering and the first two
		 * with 26; the cornet must be longer than that.
		 */
		public String getCornetRegion(String mCornet) {
			int start = 0;
			int end = start + REGION;
			return mCornet.length() > end ? mCornet.substring(start, end) : null;
		}

		/**
		 * In a cornet the building follows the region: with 21-character numbering it is indexes 1
		 * to 2, so 100205 gives 00, a villa.
		 */
		public String getCornetBuilding(String mCornet) {
			int start = REGION;
			int end = start + BUILDING;
			return mCornet.length() > end ? mCornet.substring(start, end) : null;
		}

		/**
		 * Uses >= unlike the other getters, so a room text exactly FLOOR plus ROOM characters long
		 * still yields the room part.
		 */
		public String getRoomNum(String room) {
			int start = FLOOR;
			int end = start + ROOM;
			return room.length() >= end ? room.substring(start, end) : null;
		}

		public boolean isVillaNum(String imsNum) {
			return VILLA.equals(getBuilding(imsNum));
		}

		public boolean cornetIsVilla(String mCornet) {
			return VILLA.equals(getCornetBuilding(mCornet));
		}
	}

}
