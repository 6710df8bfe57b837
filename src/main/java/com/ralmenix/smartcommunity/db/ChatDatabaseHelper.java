/*
 * Manages the app's SQLite database "chat.db" through one process-wide helper, which init4 must
 * create before getInstance returns anything but null. onCreate builds every table, onUpgrade
 * migrates an existing file step by step from its stored version, and onDowngrade drops all tables
 * and rebuilds them empty. The static helpers scope queries to the logged-in account by putting a
 * USER_ID condition first. userWhereClause and userSelectionArgs must be used as a pair so the
 * leading "?" binds to the account at index 0.
 */
package com.ralmenix.smartcommunity.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;

public class ChatDatabaseHelper extends SQLiteOpenHelper
{
	public static final String TAG = "dbinfo";
	public static final String DB_NAME = "chat.db"; // 数据库名字

	/**
	 * Raising this makes the framework call onUpgrade on existing installs, so each schema change
	 * needs a matching "from < N" block there as well as the change in onCreate.
	 */
	public static final int DB_VERSION = 33; // 数据库版本
	
	/**
	 * Stays null until init4 runs, and is then shared by every caller.
	 */
	private static ChatDatabaseHelper sInstance;

	private ChatDatabaseHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
	}

	/** 静态类，构造ChatDatabaseHelper对象之后全局调用 */
	public static ChatDatabaseHelper getInstance()
	{
		// Returns null if init4 has not yet been called.
		DebugLog.info(TAG, "数据库Helper get()");
		return sInstance;
	}
	
	/**
	 * Puts the current account first, ahead of the caller's arguments. For example, {"5"} becomes
	 * {account, "5"}, and null or empty becomes {account}. LoginSession.currentUser must be set
	 * before this is called.
	 */
	public static String[] userSelectionArgs(String[] selectionArgs){
		String[] newSelectionArgs = null;
		if(selectionArgs==null || selectionArgs.length==0){
			newSelectionArgs = new String[1];
			newSelectionArgs[0] = LoginSession.currentUser.getUserAccount();
		}else{
			newSelectionArgs = new String[selectionArgs.length+1];
			newSelectionArgs[0] = LoginSession.currentUser.getUserAccount();
			System.arraycopy(selectionArgs,0,newSelectionArgs,1,selectionArgs.length);
		}
		return newSelectionArgs;
	}
	
	/**
	 * Adds the user condition before the caller's clause. For example, "jid = ?" becomes "USER_ID
	 * = ? and jid = ?", and null or "" gives only "USER_ID = ? ". The arguments must then come
	 * from userSelectionArgs, or the placeholders shift by one.
	 */
	public static String userWhereClause(String whereClause){
		if(whereClause==null||whereClause.isEmpty()){
			whereClause = "USER_ID = ? ";
		}else{
			whereClause = "USER_ID = ? and "+whereClause;
		}
		return whereClause;
	}
	
	/**
	 * Puts the account into the clause as a quoted literal rather than a placeholder, so the
	 * caller's selectionArgs stay as they are and must not be passed through userSelectionArgs.
	 */
	public static String userWhereClauseWithAccount(String whereClause){
		if(whereClause==null||whereClause.isEmpty()){
			whereClause = "USER_ID = '"+LoginSession.currentUser.getUserAccount()+"' ";
		}else{
			whereClause = "USER_ID = '"+LoginSession.currentUser.getUserAccount()+"' and "+whereClause;
		}
		
		return whereClause;
	}

	/**
	 * The framework runs this only when the database file is new, and onDowngrade also calls it
	 * after dropping every table. That is why the plain CREATE TABLE statements here cannot hit an
	 * existing table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		DebugLog.info(TAG, "开始创建聊天数据库！");

		DebugLog.info(TAG, "创建聊天记录表！");
		// 创建默认的 聊天记录表！
		db.execSQL("CREATE TABLE chats (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,jid TEXT,type INTEGER,date INTEGER,direction INTEGER,message TEXT,delivery_status INTEGER,room_name TEXT,room_jid TEXT,packet_id TEXT,visibility TEXT DEFAULT '0' );");
		
		DebugLog.info(TAG, "创建群分组表！");
		
		db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,group_name TEXT,group_type TEXT);");
		
		DebugLog.info(TAG, "创建联系人表！");
		
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,jid TEXT , alias TEXT, on_top INTEGER DEFAULT 1, is_chatroom INTEGER DEFAULT 0, notification INTEGER DEFAULT 1, show_nickname INTEGER DEFAULT 1, description TEXT, status_mode INTEGER, status_message TEXT, last_message TEXT, last_date INTEGER, avatar_url TEXT, group_name TEXT);");
		DebugLog.info(TAG, "创建系统消息表！");
		
		db.execSQL("CREATE TABLE system_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,user_id TEXT,type INTEGER,date INTEGER,tag_id TEXT,title TEXT,message TEXT,message_id TEXT,json_content TEXT,delivery_status INTEGER,packet_id TEXT, group_type INTEGER DEFAULT 0 , visibility TEXT DEFAULT '0' );");
		
		db.execSQL("CREATE TABLE chatroomcontacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,jid TEXT , alias TEXT, status_mode INTEGER, status_message TEXT, last_message TEXT, last_date INTEGER, avatar_url TEXT, member_type TEXT, room_name TEXT, room_jid TEXT);");
		DebugLog.info(TAG, "创建群聊联系人表！");
		
		DebugLog.info(TAG, "创建头像缓存表！");
		
		db.execSQL("CREATE TABLE avatar (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,jid TEXT , avatar_url TEXT);");
		
		db.execSQL("CREATE TABLE server_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, entry_key TEXT,entry_value TEXT);");
		DebugLog.info(TAG, "创建服务器配置表！");
	
		DebugLog.info(TAG, "创建对讲记录表！");
		db.execSQL("CREATE TABLE door_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, organization_seq TEXT, area_name TEXT, terminal_name TEXT, answer_account TEXT, answer_type TEXT, is_answer TEXT, duration TEXY, call_time TEXT, call_type TEXT, status TEXT);");

		DebugLog.info(TAG,"创建统计表 : " + "CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
		db.execSQL("CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
		DebugLog.info(TAG,"创建缓存表 : " + "CREATE TABLE IF NOT EXISTS  key_value (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(key))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  key_value (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(key))");
		DebugLog.info(TAG,"创建任务表 : " + "CREATE TABLE IF NOT EXISTS  back_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, type INTEGER, session_id TEXT, content TEXT );");
		db.execSQL("CREATE TABLE IF NOT EXISTS  back_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, type INTEGER, session_id TEXT, content TEXT );");
		DebugLog.info(TAG,"创建任务文件表 : " + "CREATE TABLE IF NOT EXISTS  back_task_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, data TEXT, url TEXT );");
		db.execSQL("CREATE TABLE IF NOT EXISTS  back_task_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, data TEXT, url TEXT );");
		DebugLog.info(TAG,"创建告警日志表:" + "CREATE TABLE IF NOT EXISTS UrgentLog (_id INTEGER PRIMARY KEY AUTOINCREMENT,deviceName TEXT,alarmTime TEXT,householdSerial TEXT,info TEXT," +
				"read INTEGER,content TEXT,userAccount TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS UrgentLog (_id INTEGER PRIMARY KEY AUTOINCREMENT,deviceName TEXT,alarmTime TEXT,householdSerial TEXT,info TEXT," +
				"read INTEGER,content TEXT,userAccount TEXT)");
	}

	/**
	 * Deletes all stored data. The framework calls this when the file's version is above
	 * DB_VERSION, and onUpgrade calls it for versions below 25. The drop list has to cover every
	 * table onCreate makes, or onCreate's plain CREATE TABLE statements would fail on a leftover
	 * table.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int from, int to)
	{
		db.execSQL("DROP TABLE IF EXISTS chats");
		db.execSQL("DROP TABLE IF EXISTS groups");
		db.execSQL("DROP TABLE IF EXISTS contacts");
		db.execSQL("DROP TABLE IF EXISTS system_messages");
		db.execSQL("DROP TABLE IF EXISTS chatroomcontacts");
		db.execSQL("DROP TABLE IF EXISTS server_config");
		db.execSQL("DROP TABLE IF EXISTS avatar");
		db.execSQL("DROP TABLE IF EXISTS door_record");
		db.execSQL("DROP TABLE IF EXISTS statistics");
		db.execSQL("DROP TABLE IF EXISTS " + KeyValueStore.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS statistics");

		db.execSQL("DROP TABLE IF EXISTS back_task");
		db.execSQL("DROP TABLE IF EXISTS back_task_file");
		//告警日志表
		db.execSQL("DROP TABLE IF EXISTS UrgentLog");

		onCreate(db);
	}

	/**
	 * The version checks are cumulative, not else-if. For example, from 27 to 33 runs the <28,
	 * <29, <32 and <33 blocks in that order, so each block may rely on the earlier ones having
	 * run.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int from, int to)
	{
		DebugLog.info(TAG,"数据库版本升级: from " + String.valueOf(from) + " to " + String.valueOf(to));
		// Files older than 25 have no step-by-step path, so they are rebuilt from scratch and lose
		// their rows.
		if (from < 25)
		{
			onDowngrade(db, from, to);
		}
		else
		{
			if (from < 26)
			{
				// Rebuilding key_value with a primary key on key discards every cached entry.
				db.execSQL("DROP TABLE IF EXISTS " + KeyValueStore.TABLE_NAME);
				db.execSQL("CREATE TABLE IF NOT EXISTS  key_value (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(key))");
				DebugLog.info(TAG,"创建缓存表 : " + "CREATE TABLE IF NOT EXISTS  key_value (key TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(key))");

				DebugLog.info(TAG,"Chats 和 system_messages 增加字段 visibility");

				// Existing rows get '0' in the new column, which matches the default onCreate
				// gives new installs.
				db.execSQL("alter table chats add column visibility TEXT DEFAULT '0' ");
				db.execSQL("alter table system_messages add column visibility TEXT DEFAULT '0'");
			}
			if (from < 27)
			{
				db.execSQL("DROP TABLE IF EXISTS statistics");
				db.execSQL("CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
				DebugLog.info(TAG,"创建统计表 : " + "CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
			}
			if (from < 28)
			{
				db.execSQL("DROP TABLE IF EXISTS back_task");
				db.execSQL("DROP TABLE IF EXISTS back_task_file");
				DebugLog.info(TAG,"创建任务表 : " + "CREATE TABLE IF NOT EXISTS  back_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, type INTEGER, session_id TEXT, content TEXT );");
				db.execSQL("CREATE TABLE IF NOT EXISTS  back_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, type INTEGER, session_id TEXT, content TEXT );");
				DebugLog.info(TAG,"创建任务文件表 : " + "CREATE TABLE IF NOT EXISTS  back_task_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, data TEXT, url TEXT );");
				db.execSQL("CREATE TABLE IF NOT EXISTS  back_task_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, data TEXT, url TEXT );");
			}
			if (from < 29)
			{
				db.execSQL("DROP TABLE IF EXISTS statistics");
				db.execSQL("CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
			}
			// Recreating UrgentLog discards stored alarm logs, so that the table matches the
			// column set in onCreate.
			if (from < 32) {
				DebugLog.info(TAG,"重建UrgentLog");
				db.execSQL("DROP TABLE IF EXISTS UrgentLog");
				
				db.execSQL("CREATE TABLE IF NOT EXISTS UrgentLog (_id INTEGER PRIMARY KEY AUTOINCREMENT,deviceName TEXT,alarmTime TEXT,householdSerial TEXT,info TEXT,"+
						"read INTEGER,content TEXT,userAccount TEXT)");
			}
			// Has only IF NOT EXISTS creates and no drops, so it adds any of these four tables
			// that are missing and leaves existing rows untouched. Running it on a file that
			// already has them changes nothing.
			if(from<33){
				db.execSQL("CREATE TABLE IF NOT EXISTS  back_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, retry INTEGER, type INTEGER, session_id TEXT, content TEXT );");
				db.execSQL("CREATE TABLE IF NOT EXISTS  back_task_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, data TEXT, url TEXT );");
				db.execSQL("CREATE TABLE IF NOT EXISTS  statistics (_id INTEGER PRIMARY KEY AUTOINCREMENT,entity_id TEXT,source_id TEXT,adv_id TEXT,event_type INTEGER,date TEXT );");
				db.execSQL("CREATE TABLE IF NOT EXISTS UrgentLog (_id INTEGER PRIMARY KEY AUTOINCREMENT,deviceName TEXT,alarmTime TEXT,householdSerial TEXT,info TEXT," +
						"read INTEGER,content TEXT,userAccount TEXT)");
			}
		}
	}



	/**
	 * Uses double-checked locking so that concurrent first calls still build one helper. Passing
	 * the Application ties the helper to the app's lifetime, not to any one screen. Call it at
	 * startup, before any getInstance.
	 */
	public static void init4(Application application)
	{
		if (sInstance == null)
		{
			synchronized (ChatDatabaseHelper.class)
			{
				if (sInstance == null)
				{
					sInstance = new ChatDatabaseHelper(application);
					DebugLog.info(TAG, "数据库Helper init()");
				}
			}
		}
	}
}
