/*
 * Reads and updates the data behind the message home page. Home entry types pass through
 * mapGroupType and groupSelection to a SQL filter on the system-message provider; loadGroup turns
 * the matching rows into HomeMessageModel objects newest first, and getLatest, countUnread and
 * getFriendMessages summarise them, while single chats and friends come from ChatDao. Queries
 * return empty results while LoginSession has no current account. Logistics messages are updated
 * by reading their JSON content, changing fields and handing the whole object back to ChatDao.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.model.bean.HomeMessageModel;
import com.ralmenix.smartcommunity.model.bean.Unread;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;
import com.ralmenix.smartcommunity.util.share.BaseShareListener;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息首页和邻里页的消息查询与状态修改。
 * 首页条目类型：0 单聊，1 系统通知，2 物业通知，3 好友申请，4 互动消息，5 交易物流；
 * 各自对应 system_messages 的消息组(见 mapGroupType)。
 * 消息的 visibility 为 "0" 表示还没看过(首页显示红点，好友申请显示在首页)，"1" 表示已看过。
 */
public class MessageSupportHelper {
    private static final String TAG = "MessageSupportHelper";

    /**
     * 首页条目类型对应的消息组，单聊没有消息组返回 0
     */
    public static int mapGroupType(int type) {
        // Home type 3 (friend requests) maps to group 5 and type 5 (logistics) to group 3; type 0
        // and unknown types give 0, which has no selection.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 消息组的查询条件，与 ChatDao.getSystemMessages 的分组相同
     */
    private static String groupSelection(int groupType) {
        switch (groupType) {
            case 1:
                // Group 1 takes every type not claimed by another group; 8888882 is excluded here
                // and selected by no other group, so those rows never reach these queries.
                return "type <> 1020001 and type <> 8888881 and type <> 8888882 and type <> 1000090 and type <> 1030005 and type <> 1030004 and type <> 1030003";
            case 2:
                return "type = 1020001";
            case 3:
                return "(type = 1030005 or type = 1030004 or type = 1030003)";
            case 5:
                return "type = 8888881";
            case 6:
                return "type = 1000090";
            // Group 0 and group 4 fall here; no home type maps to 4.
            default:
                return null;
        }
    }

    /**
     * Column lookups throw IllegalArgumentException if a column is missing; delivery_status lands
     * in unread, where 0 means unread for the counts below, and type is set to the home type
     * rather than the row's stored type.
     */
    private static HomeMessageModel readSystemMessage(Cursor c, int type) {
        HomeMessageModel model = new HomeMessageModel();
        model.setId(c.getString(c.getColumnIndexOrThrow("_id")));
        model.setJid(c.getString(c.getColumnIndexOrThrow("tag_id")));
        model.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
        model.setContent(c.getString(c.getColumnIndexOrThrow("message")));
        model.setJsonContent(c.getString(c.getColumnIndexOrThrow("json_content")));
        model.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
        model.setUnread(c.getInt(c.getColumnIndexOrThrow("delivery_status")));
        model.setGroup(c.getInt(c.getColumnIndexOrThrow("group_type")));
        model.setVisibility(c.getString(c.getColumnIndexOrThrow("visibility")));
        model.setType(type);
        return model;
    }

    /**
     * 某消息组的全部消息，新的在前；没有登录用户时为空
     */
    private static List<HomeMessageModel> loadGroup(Context context, int type) {
        List<HomeMessageModel> list = new ArrayList<>();
        String selection = groupSelection(mapGroupType(type));
        // Unmapped types and a missing login both yield an empty list without querying.
        if (selection == null || isNeedRelogin(context)) {
            return list;
        }
        // Sorting by date descending puts the newest message at index 0, which getLatest relies
        // on.
        Cursor c = context.getContentResolver().query(SystemMessageProvider.CONTENT_URI, null, selection, null, "date desc");
        if (c != null) {
            while (c.moveToNext()) {
                list.add(readSystemMessage(c, type));
            }
            c.close();
        }
        return list;
    }

    /**
     * 首页的分类条目：该组最新一条消息，unread 为该组未读条数，
     * 组内还有没看过的消息时 visibility 为 "0"。该组没有消息时返回 null
     */
    private static HomeMessageModel getLatest(Context context, int type) {
        List<HomeMessageModel> list = loadGroup(context, type);
        if (list.isEmpty()) {
            return null;
        }
        // Example: rows with delivery_status 0, 1, 0 and visibility "1", "0", "1" give the newest
        // row with unread 2 and visibility "0". The newest model is modified in place.
        HomeMessageModel latest = list.get(0);
        int unread = 0;
        String visibility = "1";
        for (HomeMessageModel model : list) {
            if (model.getUnread() == 0) {
                unread++;
            }
            if ("0".equals(model.getVisibility())) {
                visibility = "0";
            }
        }
        latest.setUnread(unread);
        latest.setVisibility(visibility);
        return latest;
    }

    private static int countUnread(Context context, int type) {
        int count = 0;
        // Uses the same query and unread rule as getLatest, so this count equals getLatest's
        // unread for the same type.
        for (HomeMessageModel model : loadGroup(context, type)) {
            if (model.getUnread() == 0) {
                count++;
            }
        }
        return count;
    }

    /** 最新的系统通知 */
    public static HomeMessageModel getLatestType1Message(Context context) {
        return getLatest(context, 1);
    }

    /** 最新的物业通知 */
    public static HomeMessageModel getLatestType2Message(Context context) {
        return getLatest(context, 2);
    }

    /** 最新的交易物流消息 */
    public static HomeMessageModel getLatestType3Message(Context context) {
        // Home type 5 is passed here, which maps to group 3.
        return getLatest(context, 5);
    }

    /** 最新的互动消息，unread 为未读条数 */
    public static HomeMessageModel getLatestCommunityMessage(Context context) {
        return getLatest(context, 4);
    }

    /** 未读系统通知条数 */
    public static int getCountType1(Context context) {
        return countUnread(context, 1);
    }

    /** 未读物业通知条数 */
    public static int getCountType2(Context context) {
        return countUnread(context, 2);
    }

    /** 未读交易物流条数 */
    public static int getCountType3(Context context) {
        return countUnread(context, 5);
    }

    /**
     * 好友申请消息(首页条目类型 3)
     *
     * @param visibleOnly true 时只要还显示在首页的
     */
    public static List<HomeMessageModel> getFriendMessages(Context context, boolean visibleOnly) {
        List<HomeMessageModel> list = loadGroup(context, 3);
        List<HomeMessageModel> result = new ArrayList<>();
        for (HomeMessageModel model : list) {
            // With visibleOnly false every friend request is returned, seen or not.
            if (visibleOnly && !"0".equals(model.getVisibility())) {
                continue;
            }
            // The avatar comes from AvatarCache keyed by the row's tag_id, not from the message
            // row itself.
            model.setAvater(AvatarCache.getAvatarUrl(model.getJid()));
            result.add(model);
        }
        return result;
    }

    /**
     * 首页的单聊会话(条目类型 0)，id 为对方 jid；有未读消息时 unread 为 0
     */
    public static List<HomeMessageModel> getContactMessages(Context context) {
        List<HomeMessageModel> list = new ArrayList<>();
        if (isNeedRelogin(context)) {
            return list;
        }
        // Sessions come from ChatDao's recent contacts rather than from the system-message
        // provider.
        Cursor c = ChatDao.getInstance(context).getRecentContacts();
        if (c != null) {
            while (c.moveToNext()) {
                // Group chat rows are skipped, so only one-to-one sessions appear.
                if (c.getInt(c.getColumnIndexOrThrow("is_chatroom")) != 0) {
                    continue;
                }
                HomeMessageModel model = new HomeMessageModel();
                String jid = c.getString(c.getColumnIndexOrThrow("jid"));
                model.setId(jid);
                model.setJid(jid);
                model.setTitle(c.getString(c.getColumnIndexOrThrow("alias")));
                model.setContent(c.getString(c.getColumnIndexOrThrow("last_message")));
                model.setDate(c.getLong(c.getColumnIndexOrThrow("last_date")));
                model.setAvater(c.getString(c.getColumnIndexOrThrow("avatar_url")));
                // Inverted to match the system-message rule: an unread column of 3 gives 0 (has
                // unread messages), and 0 gives 1.
                model.setUnread(c.getInt(c.getColumnIndexOrThrow("unread")) > 0 ? 0 : 1);
                // Visibility is always "0" for chat sessions.
                model.setVisibility("0");
                model.setType(0);
                list.add(model);
            }
            c.close();
        }
        return list;
    }

    /**
     * 好友列表
     */
    public static List<ContactItem> getContactList(Context context) {
        List<ContactItem> list = new ArrayList<>();
        if (isNeedRelogin(context)) {
            return list;
        }
        // LoginSession.currentUser is non-null here because isNeedRelogin returned false.
        Cursor c = ChatDao.getInstance(context).getFriends(LoginSession.currentUser.getUserAccount());
        if (c != null) {
            while (c.moveToNext()) {
                String jid = c.getString(c.getColumnIndexOrThrow("jid"));
                // "abc@host" gives "abc"; a jid without "@", or one starting with it, is used
                // whole.
                String account = jid.indexOf("@") > 0 ? jid.substring(0, jid.indexOf("@")) : jid;
                list.add(new ContactItem(jid, account, c.getString(c.getColumnIndexOrThrow("alias")),
                        c.getString(c.getColumnIndexOrThrow("avatar_url"))));
            }
            c.close();
        }
        return list;
    }

    /**
     * 与 jid 的最后一条聊天消息，没有时返回 null
     */
    public static Unread getLastMessage(Context context, String jid) {
        // No login check here; rows for jid are sorted newest first and only the first is read.
        Cursor c = context.getContentResolver().query(ChatProvider.CONTENT_URI, null, "jid = ?",
                new String[]{jid}, "date desc");
        Unread unread = null;
        if (c != null) {
            if (c.moveToFirst()) {
                unread = new Unread();
                unread.setId(c.getString(c.getColumnIndexOrThrow("_id")));
                unread.setJid(c.getString(c.getColumnIndexOrThrow("jid")));
                unread.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                unread.setContent(c.getString(c.getColumnIndexOrThrow("message")));
                unread.setDate(c.getLong(c.getColumnIndexOrThrow("date")));
                unread.setUnread(c.getInt(c.getColumnIndexOrThrow("delivery_status")));
            }
            c.close();
        }
        return unread;
    }

    /**
     * 点开首页条目后，该组消息都标为已看过
     */
    public static void hideMessagesByIndex(Context context, int type) {
        // Applies to every row in the group at once; type 0 or an unknown type changes nothing.
        String selection = groupSelection(mapGroupType(type));
        if (selection == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("visibility", "1");
        context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values, selection, null);
    }

    /**
     * 删除首页的分类条目：删除该组的消息
     */
    public static void showMessagesByIndex(Context context, int type) {
        String selection = groupSelection(mapGroupType(type));
        if (selection == null) {
            return;
        }
        // Deletes every row of the group, not just the shown entry; type 0 or an unknown type
        // changes nothing.
        context.getContentResolver().delete(SystemMessageProvider.CONTENT_URI, selection, null);
    }

    /**
     * 把一条好友申请从首页移走，申请列表里还在
     */
    public static void showMessageById(Context context, String id) {
        ContentValues values = new ContentValues();
        values.put("visibility", "1");
        // Only visibility changes, so the request is still returned by getFriendMessages with
        // visibleOnly false.
        context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values, "_id = ?", new String[]{id});
    }

    /**
     * 删除首页的单聊会话：删除聊天记录并清掉最后一条消息
     *
     * @param jid 会话的 id，即对方 jid
     */
    public static void showChatMessage(Context context, String jid) {
        // After the chat rows are deleted, the contact's last_message and last_date, which
        // getContactMessages reads, are nulled for that jid.
        ChatDao.getInstance(context).deleteChat(jid);
        ContentValues values = new ContentValues();
        values.putNull("last_message");
        values.putNull("last_date");
        context.getContentResolver().update(ContactProvider.CONTENT_URI, values, "jid = ?", new String[]{jid});
    }

    /**
     * 当前没有登录用户时查不到本人的消息
     */
    public static boolean isNeedRelogin(Context context) {
        // Both a null user and an empty account count as logged out.
        return LoginSession.currentUser == null || TextUtils.isEmpty(LoginSession.currentUser.getUserAccount());
    }

    /**
     * 按 id 取系统消息；没有该消息或需要重新登录时返回 null
     */
    public static Unread findUnread(Context context, String id, boolean needRelogin) {
        if (needRelogin || TextUtils.isEmpty(id)) {
            return null;
        }
        Unread unread = ChatDao.getInstance(context).getSystemMessageById(id);
        // A returned record with a null id means there is no such message.
        return unread.getId() == null ? null : unread;
    }

    /**
     * 系统消息标为已读
     */
    public static void markLogisticsRead(Context context, String id) {
        // A null or empty id changes nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ChatDao.getInstance(context).updateSystemMessageDeliveryStatus(id, null);
    }

    /**
     * 物流消息的内容，没有时返回 null
     */
    public static XMPPLogisticsContent getLogisticsContent(Context context, String id) {
        Unread unread = findUnread(context, id, isNeedRelogin(context));
        // A missing message, no login or empty JSON content is logged and gives null.
        if (unread == null || TextUtils.isEmpty(unread.getJsonContent())) {
            DebugLog.error(TAG, "获取物流消息失败 " + id);
            return null;
        }
        return GsonUtil.fromJson(unread.getJsonContent(), XMPPLogisticsContent.class);
    }

    /**
     * 网页保存了物流消息的处理结果：写回消息内容
     */
    public static void updateLogisticsMessage(Context context, ModelHolders.SyncEntry entry) {
        // Reuses getLogisticsContent, so a missing message or no login ends the update without
        // changes.
        XMPPLogisticsContent content = getLogisticsContent(context, entry.id);
        if (content == null) {
            return;
        }
        // Only non-empty fields from the entry overwrite stored values, while chooseType is always
        // copied; an entry with only info set updates yyContent and keeps orderNo and targetUrl.
        if (!TextUtils.isEmpty(entry.orderNo)) {
            content.setOrderNo(entry.orderNo);
        }
        if (!TextUtils.isEmpty(entry.targetUrl)) {
            content.setTargetUrl(entry.targetUrl);
        }
        if (!TextUtils.isEmpty(entry.info)) {
            content.setYyContent(entry.info);
        }
        content.setChooseType(entry.chooseType);
        // The whole modified content object is handed back to ChatDao for that id.
        ChatDao.getInstance(context).updateSystemMessageWithContent(entry.id, content);
    }

    /**
     * 互动消息(评论)被删除时改写其内容
     *
     * @return 改写的条数
     */
    public static int updateCommunityContent(Context context, String backId, String json, String message) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("json_content", json);
        // Matches only type 1000090 rows (group 6) whose message_id equals backId, and returns 0
        // when none match.
        return context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values,
                "type = 1000090 and message_id = ?", new String[]{backId});
    }

    /**
     * 网页带来的分享内容：弹出分享面板
     */
    public static void applyShareAndX(final Activity activity, String data) {
        ActivityShareModel model = GsonUtil.fromJson(data, ActivityShareModel.class);
        // A null parse result shows no dialog.
        if (model == null) {
            return;
        }
        ShareHelper.shareWithBottomDialog(activity, model.getTitle(), model.getSubTitle(), model.getIndexPic(),
                model.getUrl(), new BaseShareListener() {
                    @Override
                    public void onShareMediaSelected(SHARE_MEDIA medium) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only success and error give feedback; selection and cancel are ignored.
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ShareHelper.showShareError(platform, activity, "", t);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }
}
