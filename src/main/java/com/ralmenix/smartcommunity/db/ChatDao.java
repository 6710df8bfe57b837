package com.ralmenix.smartcommunity.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatDao {


    private SQLiteOpenHelper dbHelper;
    private Context context;
    private static ChatDao instance = null;
    private static final String TAG = "ChatDAO";


    private ChatDao(Context context) {
        this.context = context;
        dbHelper = ChatDatabaseHelper.getInstance();
    }

    public static ChatDao getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDao(context);
        }
        return instance;
    }

    public Unread loadSystemMessage(String id) {
        Unread systemMessage = new Unread();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from system_messages where _id = ?";
        Cursor c = db.rawQuery(sql, new String[]{id});
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();

                systemMessage.setId(c.getString(c.getColumnIndexOrThrow("_id")));
                systemMessage.setJid(c.getString(c.getColumnIndexOrThrow("tag_id")));
                systemMessage.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                systemMessage.setContent(c.getString(c.getColumnIndexOrThrow("message")));
                systemMessage.setJsonContent(c.getString(c.getColumnIndexOrThrow("json_content")));
                systemMessage.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
                systemMessage.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                systemMessage.setUnread(c.getInt(c.getColumnIndexOrThrow("delivery_status")));
            }
            c.close();
        }
        return systemMessage;
    }

    /**
     * 是否存在消息
     */
    public boolean hasSystemMessage(String messageId) {
        boolean flag = false;
        Cursor c = context.getContentResolver().query(SystemMessageProvider.CONTENT_URI, null,
                "message_id = ? ",
                new String[]{messageId}, null);
        if (c != null) {
            if (c.getCount() > 0) {
                flag = true;
            }
            c.close();
        }
        return flag;
    }

    public Unread getSystemMessageById(String id) {
        Unread unread = new Unread();
        Cursor c = context.getContentResolver().query(SystemMessageProvider.CONTENT_URI, null,
                "_id = ? ",
                new String[]{id}, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();

                unread.setId(c.getString(c.getColumnIndexOrThrow("_id")));
                unread.setJid(c.getString(c.getColumnIndexOrThrow("tag_id")));
                unread.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                unread.setContent(c.getString(c.getColumnIndexOrThrow("message")));
                unread.setJsonContent(c.getString(c.getColumnIndexOrThrow("json_content")));
                unread.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
                unread.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                unread.setUnread(c.getInt(c.getColumnIndexOrThrow("delivery_status")));
                unread.setGroup(c.getInt(c.getColumnIndexOrThrow("group_type")));
            }
            c.close();
        }
        return unread;
    }

    /**
     * 是否存在该联系人
     */
    public boolean existsContact(String jid) {
        Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI, null,
                "jid = ? ", new String[]{jid}, null);
        int result = c.getCount();
        c.close();
        return result > 0;
    }

    private int updateContactAlias(String jid, String alias) {
        ContentValues cv = new ContentValues();
        cv.put("alias", alias);
        ContentResolver cr = context.getContentResolver();
        return cr.update(ContactProvider.CONTENT_URI, cv, "jid =? ", new String[]{jid});
    }

    /**
     * 获取分组
     */
    public List<String> getGroupNames() {
        List<String> list = new ArrayList<String>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(GroupProvider.CONTENT_URI, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String group_name = cursor.getString(cursor.getColumnIndex("group_name"));
            if (!GroupProvider.GroupColumns.STRANGER_NAME.equals(group_name)) {
                list.add(group_name);
            }
            cursor.moveToNext();
        } // end while
        cursor.close();
        return list;
    }


    /**
     * 所有未读的消息数量
     */
    public synchronized int countUnreadChatMessages() {
        String sql;
        int unreadMessages = 0;
        Cursor c = null;
        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        try {
            sql = "select jid from chats where " + systemSelection + " and direction=0 and delivery_status=0";
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            c = db.rawQuery(sql, null);

            if (c != null) {
                unreadMessages = c.getCount();
            }
            c.close();

        } catch (SQLiteException sqe) {
            sqe.printStackTrace();
            return 0;
        }

        return unreadMessages;
    }


    /**
     * 获取所有联系人jid
     */
    public List<String> getAllContactJids() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select jid from contacts ", null);

        List<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    // 更新系统消息内容
    public int updateSystemMessageContent(String messageId, String content) {
        ContentValues values = new ContentValues();
        if (content != null) {
            values.put("message", content);
        }

        values.put("delivery_status", Integer.valueOf(1));

        int rows = context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values,
                " _id = ? ", new String[]{messageId});
        return rows;
    }

    // 更新系统消息内容
    public int updateSystemMessageWithContent(String messageId, XMPPLogisticsContent content) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 默认已读
        String deliveryStatus = String.valueOf(1);

        ContentValues values = new ContentValues();
        values.put("delivery_status", deliveryStatus);
        values.put("message", content.getYyContent());

        values.put("json_content", GsonUtil.toJson(content));

        int rows = db.update("system_messages", values,
                "_id= ? ",
                new String[]{String.valueOf(messageId)});
        return rows;
    }

    /**
     * 批量更新已读标识
     */
    public int updateSystemMessageStatusByTag(String account, String tag) {
        String sql = "UPDATE system_messages SET delivery_status = 2 WHERE tag_id = " + tag
                + " AND user_id = " + account;
        int rows;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DebugLog.debug(TAG, "sql:" + sql);
        ContentValues values = new ContentValues();
        values.put("delivery_status", Integer.valueOf(3));

        rows = db.update("system_messages", values,
                " tag_id = ?  AND user_id = ? ",
                new String[]{tag, account});
        return rows;
    }

    /**
     * 单条系统消息更新为已读
     *
     * @param xmppMessageID 消息id
     */
    public int updateSystemMessageDeliveryStatus(String xmppMessageID, String deliveryStatus) {
        int rows;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        deliveryStatus = TextUtils.isEmpty(deliveryStatus) ? String.valueOf(1) : deliveryStatus;

        ContentValues values = new ContentValues();
        values.put("delivery_status", deliveryStatus);

        rows = db.update("system_messages", values, "_id= ? ",
                new String[]{String.valueOf(xmppMessageID)});
        return rows;
    }

    public Unread getFirstUnreadPropertyMessage() {
        DebugLog.verbose(TAG, "--getFirstUnreadPropertyMessageContent()--");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selection = ChatDatabaseHelper.userWhereClauseWithAccount(" type = 1020001");
        DebugLog.verbose(TAG, "selection:" + selection);

        String selectSQL = " select _id , tag_id as jid , title ,1 , type,message as content , json_content , date , (case when delivery_status= 0 then 1 else 0 end) as unread , group_type from (select * from system_messages where "
                + selection
                + " order by _id  ) where unread = 1 order by _id desc limit 1";
        DebugLog.verbose(TAG, "  SQL:" + selectSQL);

        Cursor c = db.rawQuery(selectSQL, null);

        if (c.getCount() <= 0) {
            c.close();
            return null;
        }

        c.moveToFirst();

        Unread unread = null;
        try {
            unread = new Unread();
            unread.setId(c.getString(c.getColumnIndexOrThrow("_id")));
            unread.setJid(c.getString(c.getColumnIndexOrThrow("jid")));
            unread.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            unread.setContent(c.getString(c.getColumnIndexOrThrow("content")));
            unread.setJsonContent(c.getString(c.getColumnIndexOrThrow("json_content")));
            unread.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
            unread.setType(c.getInt(c.getColumnIndexOrThrow("type")));
            unread.setUnread(c.getInt(c.getColumnIndexOrThrow("unread")));
            unread.setGroup(c.getInt(c.getColumnIndexOrThrow("group_type")));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // 关闭Cursor释放资源
            c.close();
        }

        return unread;
    }

    /**
     * 查询系统消息
     *
     * @param page      页码
     * @param pageSize  每页大小
     */
    public Cursor getSystemMessagePageByGroup(int groupType, int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        DebugLog.verbose(TAG, "groupType=" + groupType);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = " select _id,tag_id as jid, title,type,message as content,json_content,date,(case when delivery_status= 0 then 1 else 0 end) as unread,group_type from system_messages where ";

        String selection = " group_type = " + groupType;
        sql += ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        String orderby = " order by date desc limit " + offset + ", " + pageSize;
        sql += orderby;

        DebugLog.debug(TAG, "sql:" + sql);

        return db.rawQuery(sql, null);
    }

    /**
     * 查询系统的所有消息
     *
     * @param groupType 消息组类型
     * @param page      页码
     * @param pageSize  每页大小
     */
    public Cursor getSystemMessagePage(int groupType, int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;

        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 8888882 and  type <> 1000090";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 6) {
            selection = " type = 1000090";
        } else {
            selection = " type <> 1020001";
        }

        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);

        String selectSQL = " select _id,message_id as jid,title,message as content,json_content,date, delivery_status as unread,group_type,visibility from system_messages where "
                + selection
                + " order by _id desc,date desc  limit " + offset + ", " + pageSize;
        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, null);
    }


    /**
     * 分页查询会话
     *
     * @param page     页码
     * @param pageSize 每页大小
     */
    public Cursor getConversationPage(int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select _id,a.jid as jid, alias as title , on_top ,is_chatroom  -2 as type, last_message as content ,null as json_content ,last_date as date,b.unread as unread,0 as group_type from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + systemSelection;
        sql += " union ";
        sql += " select _id,tag_id as jid, title,1,type,message as content,json_content ,date,sum(case when delivery_status= 0 then 1 else 0 end),group_type from (select * from system_messages where "
                + systemSelection
                + " and type <>1020001 order by date  )  group by group_type ";

        sql += " order by on_top desc,date desc limit " + offset + ", " + pageSize;

        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 分页查询有序出会话条目：按照置顶、时间
     *
     * @param groupType 消息组类型
     * @param page      页码
     * @param pageSize  每页大小
     */

    public Cursor getConversationPageOrdered(int groupType, int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }

        DebugLog.verbose(TAG, "groupType=" + groupType);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;
        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 8888882";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else {
            selection = " type <> 1020001";
        }

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);
        DebugLog.verbose(TAG, "noGroupTypeSelection:" + systemSelection);

        String sql = "select _id,a.jid as jid, alias as title , on_top ,is_chatroom  -2 as type, last_message as content ,null as json_content ,last_date as date,b.unread as unread,0 as group_type from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + selection;
        sql += " union ";
        sql += " select _id,tag_id as jid, title,1,type,message as content,json_content ,date, (case when delivery_status= 0 then 1 else 0 end),group_type from (select * from system_messages where "
                + selection + " order by date  )  ";

        sql += " order by on_top desc, _id desc limit " + offset + ", " + pageSize;

        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 查询会话条目
     *
     * @param groupType 消息组类型
     */
    public Cursor getConversationList(int groupType) {
        DebugLog.verbose(TAG, "groupType=" + groupType);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;
        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else {
            selection = " type <> 1020001";
        }

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);
        DebugLog.verbose(TAG, "noGroupTypeSelection:" + systemSelection);

        String sql = "select _id,a.jid as jid, alias as title , on_top ,is_chatroom  -2 as type, last_message as content ,null as json_content ,last_date as date,b.unread as unread,0 as group_type from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + selection;
        sql += " union ";
        sql += " select _id,tag_id as jid, title,1,type,message as content,json_content ,date, (case when delivery_status= 0 then 1 else 0 end),group_type from (select * from system_messages where "
                + selection + " order by date  )  ";

        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 查询会话条目，可按咨询类消息分组
     *
     * @param groupType 消息组类型
     */
    public Cursor getConversations(int groupType) {
        DebugLog.verbose(TAG, "groupType=" + groupType);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;
        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 3) {
            selection = " (type = 1030005 or  type = 1030004 or  type = 1030003)";
        } else {
            selection = " type <> 1020001";
        }

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);
        DebugLog.verbose(TAG, "noGroupTypeSelection:" + systemSelection);

        String sql = "select _id,a.jid as jid, alias as title , on_top ,is_chatroom  -2 as type, last_message as content ,null as json_content ,last_date as date,b.unread as unread,0 as group_type from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + selection;
        sql += " union ";
        sql += " select _id,tag_id as jid, title,1,type,message as content,json_content ,date, (case when delivery_status= 0 then 1 else 0 end),group_type from (select * from system_messages where "
                + selection + " order by date  )  ";

        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 所有未读的消息数量
     */
    public int countUnreadOtherSystemMessages() {

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        int unreadMessages = 0;
        String sql = "select count(*) from system_messages where " + systemSelection
                + " and type <>1020001 and delivery_status = 0";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToNext()) {
            unreadMessages = c.getInt(0);
        }

        c.close();

        return unreadMessages;
    }

    /**
     * 所有未读的消息数量
     */
    public int countUnreadPropertyMessages() {

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        int unreadMessages = 0;
        String sql = "select count(*) from system_messages where " + systemSelection
                + " and type =1020001 and delivery_status = 0";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToNext()) {
            unreadMessages = c.getInt(0);
        }

        c.close();

        return unreadMessages;
    }

    /**
     * 所有未读的消息数量
     */
    public int countUnreadSystemMessages() {

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        int unreadMessages = 0;
        String sql = "select count(*) from system_messages where " + systemSelection
                + " and delivery_status = 0";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToNext()) {
            unreadMessages = c.getInt(0);
        }

        c.close();

        return unreadMessages;
    }

    /**
     * 查询会话条目：属于群组的，按照置顶、时间
     *
     * @param page      页码
     * @param pageSize  每页大小
     */
    public Cursor getConversationPageByGroup(int groupType, int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select _id,a.jid as jid, alias as title , on_top ,is_chatroom  -2 as type, last_message as content ,null as json_content ,last_date as date,b.unread as unread,0 as group_type from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + systemSelection;
        sql += " union ";
        sql += " select _id,tag_id as jid, title,1,type,message as content,json_content ,date,sum(case when delivery_status= 0 then 1 else 0 end),group_type from (select * from system_messages where "
                + systemSelection
                + " and group_type = '" + groupType + "' order by date  )  group by group_type ";

        sql += " order by on_top desc,date desc limit " + offset + ", " + pageSize;

        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    public Cursor querySystemMessages(int groupType, int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        DebugLog.verbose(TAG, "groupType=" + groupType);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;
        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 1000090 and  type <> 8888882 and  type <> 1030005 and  type <> 1030004 and  type <> 1030003";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 3) {
            selection = " (type = 1030005 or  type = 1030004 or  type = 1030003)";
        } else {
            selection = " type <> 1020001";
        }

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);
        DebugLog.verbose(TAG, "noGroupTypeSelection:" + systemSelection);

        String selectSQL = " select _id,message_id as jid,title,message as content,json_content,date,type,delivery_status as unread,group_type from system_messages where "
                + selection
                + " order by _id desc,date desc limit " + offset + ", " + pageSize;

        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, null);
    }

    /**
     * 查询聊天消息总条数
     */
    public int countChats(String jid, boolean counldByRoom) {

        String select = ChatDatabaseHelper.userWhereClauseWithAccount("jid = ?");

        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select count(*) from chats ";

        if (!TextUtils.isEmpty(select)) {
            sql += "where " + select;
            if (counldByRoom) {
                String sql_room = " and room_jid is not null";
                sql += sql_room;
            }
        }

        Cursor cursor = db.rawQuery(sql, new String[]{jid});
        cursor.moveToFirst();

        count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public Cursor getSystemMessages(int groupType) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;

        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 8888882 and  type <> 1000090 and  type <> 1030005 and  type <> 1030004 and  type <> 1030003";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 6) {
            selection = " type = 1000090";
        } else if (groupType == 3) {
            selection = " (type = 1030005 or  type = 1030004 or  type = 1030003)";
        } else {
            selection = " type <> 1020001";
        }

        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);

        String selectSQL = " select _id,message_id as jid,title,message as content,json_content,date, delivery_status as unread,group_type,visibility from system_messages where "
                + selection
                + " order by _id desc,date desc";
        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, null);
    }

    /**
     * 获取未读的系统消息
     */
    public Cursor getUnreadSystemMessages(int groupType) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;

        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 8888882 and  type <> 1000090";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 6) {
            selection = " type = 1000090";
        } else {
            selection = " type <> 1020001";
        }

        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);

        String selectSQL = " select _id,message_id as jid,title,message as content,json_content,date, delivery_status as unread,group_type from system_messages where "
                + selection
                + " and delivery_status = 0 order by date ";
        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, null);
    }

    /**
     * 系统消息全部置为已读
     *
     * @param groupType 消息组类型
     */
    public int markSystemMessagesRead(int groupType) {
        String selection = groupType == 2 ? " type = 1020001" : groupType == 6 ? " type = 1000090"
                : groupType == 5 ? " type = 8888881"
                : groupType == 3 ? " (type = 1030005 or  type = 1030004 or  type = 1030003)" : " type <> 1020001";
        ContentValues values = new ContentValues();
        values.put("delivery_status", Integer.valueOf(1));
        return context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values, selection, null);
    }

    /**
     * 批次删除消息
     *
     * @param selectedMessageList 消息列表
     */
    public int batchDeleteSystemMessages(List<String> selectedMessageList) {
        DebugLog.verbose(TAG, "--batchDeleteSystemMessageByIds()--");
        int rows;
        if (selectedMessageList == null || selectedMessageList.isEmpty()) {
            DebugLog.error(TAG, "params error");
            return 0;
        }

        String[] messageIds = selectedMessageList.toArray(new String[0]);
        StringBuilder whereClause = new StringBuilder("_id in (");
        whereClause.append(placeholders(messageIds.length));
        whereClause.append(")");
        DebugLog.verbose(TAG, "delete result=" + whereClause.toString());
        rows = context.getContentResolver().delete
                (SystemMessageProvider.CONTENT_URI, whereClause.toString(), messageIds);

        return rows;
    }

    public int deleteSystemMessage(String id) {
        int rows = 0;
        rows = context.getContentResolver().delete(SystemMessageProvider.CONTENT_URI,
                "_id = ? ",
                new String[]{id});
        return rows;
    }

    /**
     * 删除系统消息
     *
     * @param tag    消息标签
     */
    public int deleteSystemMessagesByTag(String tag) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int rows = db.delete("system_messages"
                , " type = ?  AND  tag_id = ?  AND user_id = ? "
                , new String[]{"8888881",
                        tag, LoginSession.currentUser.getUserAccount()});
        return rows;
    }

    /**
     * 该用户是否已经是联系人了
     */
    public boolean existsInChatList(String jid) {
        Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI,
                null,
                "is_chatroom >=0 and jid = ? ",
                new String[]{jid}, null);
        int result = c.getCount();
        c.close();
        return result > 0;
    }

    /**
     * 获取联系人
     */
    public Contact getContact(String jid) {
        Contact contact = new Contact();
        Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI, null,
                "jid = ? ", new String[]{jid}, null);

        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                contact.setJid(c.getString(c.getColumnIndexOrThrow("jid")));
                contact.setAlias(c.getString(c.getColumnIndexOrThrow("alias")));
                contact.setGroupName(c.getString(c.getColumnIndexOrThrow("group_name")));
            }
            c.close();
        }

        return contact;
    }

    /**
     * 获取联系人的昵称
     */
    public String getContactAlias(String jid) {
        if (jid != null && !TextUtils.isEmpty(jid)) {
            String alias = null;
            Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI, null,
                    "jid = ? ", new String[]{jid}, null);

            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    alias = c.getString(c.getColumnIndexOrThrow("alias"));
                }
                c.close();
            }

            return alias;
        }
        return "";
    }

    /**
     * 获取头像地址
     */
    public String getAvatarUrl(String jid) {
        if (jid != null && !TextUtils.isEmpty(jid)) {
            String avatarUrl = null;
            Cursor c = context.getContentResolver().query(AvatarProvider.CONTENT_URI, null,
                    "jid = ? ", new String[]{jid}, null);

            if (c != null) {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    avatarUrl = c.getString(c.getColumnIndexOrThrow("avatar_url"));
                }
                c.close();
            }

            return avatarUrl;
        }
        return "";
    }

    /**
     * 查询与某联系人的聊天记录
     */
    public Cursor getChatHistory(String jid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        DebugLog.verbose(TAG, "selection:" + ChatDatabaseHelper.userWhereClauseWithAccount("jid = " + jid));
        String account = LoginSession.currentUser.getUserAccount();
        return db.rawQuery("select distinct A._id,A.jid,B.alias as title ,A.message as content,A.direction as json_content,A.date, A.delivery_status as unread,type as group_type from chats as A,contacts as B where A.USER_ID = ?"
                        + " and A.jid = ? and B.user_id = ?"
                        + " AND B.jid = ? order by date asc",
                new String[]{account, jid, account, jid});
    }

    /**
     * 修改用户昵称
     *
     * @param alias 昵称
     */
    public void setContactAlias(String jid, String alias) {
        ContentValues cv = new ContentValues();
        cv.put("alias", alias);

        ContentResolver cr = context.getContentResolver();
        cr.update(ContactProvider.CONTENT_URI, cv,
                " jid = ? ", new String[]{jid});
    }

    /**
     * 获取用户是否设置了免打扰
     *
     * @param jid 好友id
     * @return true:未设置免打扰；false:已设置免打扰
     */
    public boolean isNotificationEnabled(String jid) {
        boolean enabled = true;
        Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI,
                null, "jid = ? ", new String[]{jid}, null);

        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                enabled = c.getInt(c.getColumnIndexOrThrow("notification")) == 0 ? false : true;
            }
            c.close();
        }

        return enabled;
    }

    /**
     * 设置免打扰
     */
    public void setNotification(String jid, int isOn) {
        ContentValues cv = new ContentValues();
        cv.put("notification", Integer.valueOf(isOn));
        ContentResolver cr = context.getContentResolver();
        cr.update(ContactProvider.CONTENT_URI, cv, "jid = ? ", new String[]{jid});

    }

    /**
     * 获取用户是否设置了昵称显示
     *
     * @param jid 好友id
     */
    public boolean isNicknameShown(String jid) {
        boolean enabled = true;
        Cursor c = context.getContentResolver().query(ContactProvider.CONTENT_URI,
                null, "jid = ? ", new String[]{jid}, null);

        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                enabled = c.getInt(c.getColumnIndexOrThrow("show_nickname")) == 0 ? false : true;
            }
            c.close();
        }

        return enabled;
    }

    /**
     * 更新昵称显示标识
     *
     * @param jid 好友id
     */
    public void setShowNickname(String jid, int isOn) {
        ContentValues cv = new ContentValues();
        cv.put("show_nickname", Integer.valueOf(isOn));
        ContentResolver cr = context.getContentResolver();
        cr.update(ContactProvider.CONTENT_URI, cv, "jid = ? ", new String[]{jid});
    }

    /**
     * 查询好友列表
     */
    public Cursor getFriends(String accountId) {
        String selectSQL = "select * from contacts where user_id = ? and is_chatroom == 0";

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, new String[]{accountId});
    }

    public Cursor getVisibleSystemMessages(int groupType) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selection;

        if (groupType == 2) {
            selection = " type = 1020001";
        } else if (groupType == 1) {
            selection = " type <> 1020001 and  type <> 8888881 and  type <> 8888882 and  type <> 1000090 and  type <> 1030005 and  type <> 1030004 and  type <> 1030003";
        } else if (groupType == 5) {
            selection = " type = 8888881";
        } else if (groupType == 6) {
            selection = " type = 1000090";
        } else if (groupType == 3) {
            selection = "(type = 1030005 or  type = 1030004 or  type = 1030003)";
        } else {
            selection = " type <> 1020001";
        }

        selection = ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        DebugLog.verbose(TAG, "selection:" + selection);

        String selectSQL = " select _id,message_id as jid,title,message as content,json_content,date, delivery_status as unread,group_type from system_messages where "
                + selection
                + " and visibility = '0' order by date ";
        DebugLog.debug(TAG, "sql:" + selectSQL);

        return db.rawQuery(selectSQL, null);
    }

    public void markAllChatsRead(Context context, String friendJid) {
        DebugLog.debug(TAG, "markAllMessageRead: " + friendJid);
        ContentValues values = new ContentValues();
        values.put("delivery_status", Integer.valueOf(1));
        context.getContentResolver().update(ChatProvider.CONTENT_URI, values, "jid=? AND direction=? AND delivery_status<> ?",
                new String[]{friendJid, String.valueOf(0), String.valueOf(1)});
    }

    public void markAllChatsReadExceptType(Context context, String friendJid, int type) {
        DebugLog.debug(TAG, "markAllMessageReadExceptVoice: " + friendJid);
        ContentValues values = new ContentValues();
        values.put("delivery_status", Integer.valueOf(1));
        context.getContentResolver().update(ChatProvider.CONTENT_URI, values, "jid=? AND direction=? AND delivery_status<> ? AND type<> ?",
                new String[]{friendJid, String.valueOf(0), String.valueOf(1), String.valueOf(type)});
    }

    /**
     * 查询置顶联系人及其未读消息数
     */
    public Cursor getRecentContacts() {
        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.rawQuery("select a.*,b.unread as unread from contacts a left join   (select jid, count(*) as unread from chats where "
                + systemSelection
                + " and direction=0 and delivery_status=0 group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and "
                + systemSelection + " order by on_top desc,last_date desc", null);
    }

    /**
     * 查询单聊会话集合
     */
    public Cursor getContactsWithUnread() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        String sql = "select DISTINCT a.user_id,a.jid,a.alias,a.on_top,a.is_chatroom,a.status_mode,a.last_message,a.last_date,a.avatar_url,a.group_name,b._id,b.unread as unread,b.visibility from contacts a left join   (select DISTINCT _id,jid, delivery_status as unread,visibility from chats where "
                + systemSelection
                + " group by jid) b on a.jid=b.jid where on_top>0 and last_date is not null and is_chatroom == 0 and "
                + systemSelection + " order by on_top desc,last_date desc";

        return db.rawQuery(sql, null);
    }

    /**
     * 查询物业消息
     *
     * @param page     页码
     * @param pageSize 每页大小
     */
    public Cursor getPropertyMessagePage(int page, int pageSize) {
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = " select * from system_messages where  type = 1020001 and " + systemSelection;
        sql += " order by date desc limit " + offset + ", " + pageSize;
        DebugLog.debug(TAG, "sql:" + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 清理聊天室
     */
    public void clearRooms(ArrayList<String> currentRoomIdList) {

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        if (currentRoomIdList != null && currentRoomIdList.size() > 0) {
            String[] roomJids = currentRoomIdList.toArray(new String[0]);
            String theJids = placeholders(roomJids.length);

            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "delete from contacts where " + systemSelection + " and jid not in (" + theJids + ") and is_chatroom = 1";

            db.execSQL(sql, roomJids);

            DebugLog.debug(TAG, "clear room sql:" + sql);

            sql = "delete from chatroomcontacts where " + systemSelection + " and room_jid not in (" + theJids + ")";

            db.execSQL(sql, roomJids);
            DebugLog.debug(TAG, "clear room_contact sql:" + sql);

        } else {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "delete from contacts where " + systemSelection + " and is_chatroom = 1";

            db.execSQL(sql);

            DebugLog.debug(TAG, "clear room sql:" + sql);

            sql = "delete from chatroomcontacts where " + systemSelection;

            db.execSQL(sql);
            DebugLog.debug(TAG, "clear room_contact sql:" + sql);
        }

    }

    /**
     * 清理好友
     */
    public void clearFriends(ArrayList<String> currentFriendIdList) {

        String systemSelection = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        if (currentFriendIdList != null && currentFriendIdList.size() > 0) {
            String[] friendJids = currentFriendIdList.toArray(new String[0]);
            String theJids = placeholders(friendJids.length);

            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "delete from contacts where " + systemSelection + " and jid not in (" + theJids + ") and is_chatroom = 0";
            DebugLog.debug(TAG, "clear friends sql:" + sql);
            db.execSQL(sql, friendJids);

            sql = "delete from chats where " + systemSelection + " and jid not in (" + theJids + ")";
            DebugLog.debug(TAG, "clear friends chats sql:" + sql);
            db.execSQL(sql, friendJids);

        } else {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            String sql = "delete from contacts where " + systemSelection + " and is_chatroom = 0";
            DebugLog.debug(TAG, "clear friends sql:" + sql);
            db.execSQL(sql);
        }

    }

    /**
     * 查询用户加入的聊天室
     */
    public Set<String> getJoinedRoomJids(String jid) {
        Set<String> set = new HashSet<String>();

        String selections = ChatDatabaseHelper.userWhereClauseWithAccount(null);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select distinct room_jid   from chatroomcontacts where " + selections
                + " and jid=?";

        Cursor cursor = db.rawQuery(sql, new String[]{jid});

        DebugLog.debug(TAG, "sql:" + sql);

        if (cursor != null) {
            DebugLog.debug(TAG, "getCount:" + cursor.getCount());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    String theRoomJid = cursor.getString(cursor.getColumnIndex("room_jid"));

                    DebugLog.debug(TAG, "add roomJid:" + theRoomJid);

                    set.add(theRoomJid);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        return set;
    }

    /**
     * 查询在线的群成员
     */
    public Cursor getOnlineRoomMembers(String roomJid) {

        String select = "room_jid=? and status_mode = 1 ";

        select = ChatDatabaseHelper.userWhereClauseWithAccount(select);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select a.jid as jid,a.avatar_url as avatar_url,(case when b.alias is null then a.alias else b.alias end) as alias from (select * from chatroomcontacts where "
                + select + ") a left join contacts b on  a.jid=b.jid and a.user_id=b.user_id";

        DebugLog.debug(TAG, "sql:" + sql);

        return db.rawQuery(sql, new String[]{roomJid});
    }

    /**
     * 查询聊天室在线人数
     */
    public int countOnlineRoomMembers(String roomJid) {

        String select = "room_jid=? and status_mode =1";

        select = ChatDatabaseHelper.userWhereClauseWithAccount(select);

        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select count(*) from chatroomcontacts where " + select;
        Cursor c = db.rawQuery(sql, new String[]{roomJid});
        if (c.moveToNext()) {
            count = c.getInt(0);
        }

        c.close();

        return count;
    }

    /**
     * 获取群成员预览
     */
    public Cursor getRoomMemberPreview(String roomJid) {
        String select = "room_jid=? and status_mode >0";

        select = ChatDatabaseHelper.userWhereClauseWithAccount(select);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "select  a.jid as jid,b.avatar_url as avatar_url,a.alias as alias from (select * from chatroomcontacts where "
                + select + ") a left join avatar b on  a.jid=b.jid and a.user_id= b.user_id limit 9";
        DebugLog.debug(TAG, "sql:" + sql);

        return db.rawQuery(sql, new String[]{roomJid});
    }


    /**
     * 置顶聊天.
     */
    public void setOnTop(String jid, int top) {
        String newTop = String.valueOf(1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String account = LoginSession.currentUser.getUserAccount();
        if (top == 1) {
            Cursor cursor = db.rawQuery("select max(on_top) from contacts where user_id=? ",
                    new String[]{account});
            cursor.moveToFirst();
            int maxTop = cursor.getInt(0);
            cursor.close();

            // 置顶值从9开始，之后在当前最大值上递增
            newTop = String.valueOf(maxTop >= 9 ? maxTop + 1 : 9);
        } else if (top == 2) {
            newTop = String.valueOf(1);
        } else if (top == 3) {
            // 更新
            newTop = "(case when on_top>=9 then on_top else 1 end)";
        } else if (top == 4) {
            newTop = String.valueOf(0);
        }

        String sql = "update contacts set on_top=" + newTop
                + " where jid=?"
                // 用户隔离
                + " and user_id=?";


        DebugLog.debug(TAG, "update sql:" + sql);

        db.execSQL(sql, new Object[]{jid, account});

        if (top != 3) {
            context.getContentResolver().notifyChange(
                    ContactProvider.CONTENT_URI, null);
        }
    }

    /**
     * 删除聊天.
     */
    public void deleteChat(String jid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "delete from chats where jid = ?";
        DebugLog.debug(TAG, "sql:" + sql);
        db.execSQL(sql, new Object[]{jid});

        context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
                null);
    }

    /**
     * 删除聊天.
     */
    public void deleteChatById(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String sql = "delete from chats where _id = '" + id + "'";
        DebugLog.debug(TAG, "sql:" + sql);
        db.execSQL(sql);

        context.getContentResolver().notifyChange(ChatProvider.CONTENT_URI,
                null);
    }

    /**
     * 更新昵称,true才刷新昵称
     */
    public boolean updateNicknameIfChanged(String jid, String nickName) {
        boolean result = false;
        String alias = getContactAlias(jid);
        if (alias == null || !nickName.equals(alias)) {
            updateContactAlias(jid, nickName);
            DebugLog.debug(TAG, "updateNickNameByJid \u6635\u79f0\u66f4\u65b0\u7ed3\u679c " + false);
            result = true;
        }
        return result;
    }

    /**
     * 查询指定的系统消息
     * @param menu 查询条件:消息类型
     */
    public Cursor getSystemMessagePageByGroupAndType(int groupType,int page,int pageSize,String menu){
        int offset = (page - 1) * pageSize;
        if (offset < 0) {
            offset = 0;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = " select _id, tag_id as jid, title, type, message as content,json_content, date, (case when delivery_status= 0 then 1 else 0 end) as unread, group_type from system_messages where ";
        String selection = "type "+menu+" and group_type = "+ groupType;

        sql += ChatDatabaseHelper.userWhereClauseWithAccount(selection);

        String orderby = " order by date desc limit "+offset+", "+pageSize;
        sql+=orderby;

        DebugLog.debug(TAG,"sql:"+sql);

        return db.rawQuery(sql,null);
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }



}
