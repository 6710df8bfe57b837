/*
 * Reacts to presence packets that change contact state. A subscribe request becomes a pending
 * add-friend system message, a notification and an event, unless the sender is already a mutual
 * contact or a matching row already exists. Subscribed and unavailable presences resync roster
 * entries of type both. Unsubscribe removes local contact and chat rows when present and replies
 * unsubscribed. Available presence may carry custom properties that refresh a cached avatar or a
 * room's name and description. Packets that are not Presence are ignored.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.model.bean.AddFriendBean;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ModelHolders;

import de.greenrobot.event.EventBus;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import com.ralmenix.smartcommunity.util.AvatarCache;

class PresencePacketListener implements PacketListener {

    final XmppConnectionManager manager;

    PresencePacketListener(XmppConnectionManager connectionManager) {
        manager = connectionManager;
    }

    @Override
    public void processPacket(Packet packet) {
        if (!(packet instanceof Presence)) {
            return;
        }
        Presence presence = (Presence) packet;
        String jid = presence.getFrom();
        presence.getTo();

        // These optional requester properties are read up front but used only in the subscribe
        // branch, where missing values fall back to defaults.
        Object propInfo = presence.getProperty("info");
        Object propAreaInfo = presence.getProperty("areaInfo");

        DebugLog.info(XmppConnectionManager.TAG, "联系人状态改变(" + jid + "): " + presence);
        if (presence.getType().equals(Presence.Type.subscribe)) {
            DebugLog.info(XmppConnectionManager.TAG,"好友申请");
            RosterEntry remoteEntry = manager.mRoster.getEntry(jid);
            if (remoteEntry != null && remoteEntry.getType() == RosterPacket.ItemType.both) {
                // 如果对方已经是好友了，则无需最后的处理，直接返回
                return;
            }
            // Looks for an add-friend row of type 8888881 from this jid that has delivery_status 0
            // or whose JSON still contains "status":-1. A hit means the request is already
            // recorded, so a repeated subscribe adds no second row or notification.
            Cursor cursor = manager.contentResolver.query(SystemMessageProvider.CONTENT_URI, null, "tag_id = ? AND type = ?  AND (delivery_status = ?  or json_content like '%\"status\":-1%')", new String[]{jid, "8888881", String.valueOf(0)}, null);
            // True only when the query found no rows, and only then does processing continue.
            boolean messageWaiting = cursor.getCount() == 0;
            cursor.close();
            if (!messageWaiting) {
                return;
            }
            // The vCard alias serves as the notification title, inside the default request reason,
            // and in the bean. The avatar becomes the requester's head image.
            Contact contact = manager.xmppService.loadVCardContact(jid);
            String title = contact.getAlias();
            AddFriendBean bean = new AddFriendBean();
            // Without an info property, the reason defaults to a self-introduction built from the
            // alias. Area info is prefixed with a bullet when present and is empty otherwise.
            bean.setInfo(propInfo == null ? "我是" + contact.getAlias() + "，请求加您为好友。" : propInfo.toString()); //备注、申请理由
            bean.setAreaInfo(propAreaInfo == null ? "" : "•" + propAreaInfo.toString());  //所属地址

            bean.setStatus(-1); //待处理
            bean.setJid(jid); //申请人jid
            bean.setAlias(contact.getAlias());
            bean.setFromHeadImg(contact.getAvatar());
            // The same JSON is both stored as the row's content and formatted into the tip text,
            // so the tip matches what NotificationTextFormatter produces for the stored row.
            String xmppMessageContent = GsonUtil.toJson(bean);
            String tipText = NotificationTextFormatter.formatNotification(8888881, xmppMessageContent);
            long dbid = manager.insertSystemMessage(8888881, title, tipText, 0, System.currentTimeMillis(), jid, xmppMessageContent);


            Intent intent = new Intent(manager.xmppService, MainActivity_.class);
            // The new row id travels as a string "_id" extra on the notification's MainActivity_
            // intent.
            intent.putExtra("_id", String.valueOf(dbid));
            manager.xmppService.showMessageNotification(title,tipText, intent);
            // Here an empty ValueHolder is posted, whereas the subscribed branch sets the value to
            // the contact's user.
            EventBus.getDefault().post(new ModelHolders.ValueHolder());
        } else if (presence.getType().equals(Presence.Type.subscribed)) {
            // 即对方同意添加好友
            RosterEntry remoteEntry = manager.mRoster.getEntry(jid);
            if (remoteEntry == null) {
                return;
            }
            if (remoteEntry.getType() != RosterPacket.ItemType.both) {
                // 对方还没有接受你的订阅，所以不是个正式的好友
                return;
            }
            // The group is created before syncRosterEntry, the same order entriesAdded uses in
            // RosterChangeListener.
            String defaultGroupName = manager.getGroupName(remoteEntry.getGroups());
            manager.addRosterGroupIfAbsent(defaultGroupName);
            manager.syncRosterEntry(remoteEntry);
            DebugLog.info("registerPresenceListener","同意添加好友");
            ModelHolders.ValueHolder event = new ModelHolders.ValueHolder();
            event.value = remoteEntry.getUser();

            EventBus.getDefault().post(event);
        } else if (presence.getType().equals(Presence.Type.unsubscribe)) {
            // 即对方拒绝添加好友 或 删除好友
            DebugLog.info(XmppConnectionManager.TAG, "对方拒绝添加好友  或  删除好友(" + jid + ")");
            presence.getProperty("reject");

            // Local rows are deleted only if the jid appears in the chat list. The unsubscribed
            // reply below is sent in every case.
            ChatDao mChatDao = ChatDao.getInstance(MerchantApp.getInstance());
            boolean isContactMember = mChatDao.existsInChatList(jid);

            if (isContactMember) {
                try {
                    // If either delete throws XMPPException, the three refresh events are skipped
                    // and the trace is printed, but the reply is still sent.
                    manager.deleteContactRow(jid);
                    manager.deleteChatByJid(jid);
                    EventBus.getDefault().post(new ModelHolders.TitleHolder(jid));
                    EventBus.getDefault().post(new ModelHolders.ContactListRefreshEvent());
                    EventBus.getDefault().post(new ModelHolders.SessionListRefreshEvent());
                } catch (XMPPException e) {
                    e.printStackTrace();
                }
            }
            // Every unsubscribe gets an unsubscribed presence back to the same jid, whether or not
            // any local rows were found.
            Presence deniedResponse = new Presence(Presence.Type.unsubscribed);
            deniedResponse.setTo(jid);
            manager.mConnection.sendPacket(deniedResponse);
        } else if (presence.getType().equals(Presence.Type.unsubscribed)) {

        } else if (presence.getType().equals(Presence.Type.unavailable)) {
            // 即好友下线了
            DebugLog.info(XmppConnectionManager.TAG,"好友下线(" + jid + ")");
            RosterEntry remoteEntry = manager.mRoster.getEntry(jid);
            if(remoteEntry == null) {
                return;
            }
            if(remoteEntry.getType() != RosterPacket.ItemType.both) {
                // 对方还没有接受你的订阅，所以不是个正式的好友
                return;
            }
            // Only entries of type both are resynced before the service is told that the roster
            // changed; for other entries the method returns without notifying.
            manager.syncRosterEntry(remoteEntry);

            manager.xmppService.onRosterChanged();
        } else if (presence.getType().equals(Presence.Type.available)) {
            // 即好友上线了
            DebugLog.info(XmppConnectionManager.TAG, "好友上线(" + jid + ")");

            // 是否因为用户更新了头像而发的通知
            Object propUpdateAvatar = presence.getProperty("update_avatar");
            // A non-empty update_avatar value replaces the cached avatar URL, keyed by
            // manager.toBareJid(jid) rather than by the full from-address.
            if(propUpdateAvatar != null) {
                String avatar = propUpdateAvatar.toString();
                if(!TextUtils.isEmpty(avatar)) {
                    DebugLog.info(XmppConnectionManager.TAG, "好友更新头像(" + jid + ")" + avatar);
                    AvatarCache.cacheAvatarUrl(manager.toBareJid(jid), avatar, true);
                }
            }

            // 是否更新了群聊名称或群聊公告
            Object propRoomJId = presence.getProperty("room_jid");
            // room_jid selects the contact-provider row. room_name and room_desc are each optional
            // and update alias and description independently, so a presence carrying only one of
            // them changes only that column.
            if(propRoomJId != null) {
                String roomJId = propRoomJId.toString();
                Object propRoomName = presence.getProperty("room_name");
                if(propRoomName != null) {
                    String roomName = propRoomName.toString();
                    DebugLog.debug(XmppConnectionManager.TAG, "更新群聊名称(" + roomJId + ")" + roomName);
                    ContentValues values = new ContentValues();
                    values.put("alias", roomName);
                    manager.xmppService.getContentResolver().update(ContactProvider.CONTENT_URI, values, "jid=?", new String[]{roomJId});
                }
                Object propRoomDesc = presence.getProperty("room_desc");
                if(propRoomDesc != null) {
                    String roomDesc = propRoomDesc.toString();
                    DebugLog.debug(XmppConnectionManager.TAG, "更新群聊公告(" + roomJId + ")" + roomDesc);
                    ContentValues values = new ContentValues();
                    values.put("description", roomDesc);
                    manager.xmppService.getContentResolver().update(ContactProvider.CONTENT_URI, values, "jid=?", new String[]{roomJId});
                }

            }
        }
    }
}
