/*
 * Manages the user's multi-user chat rooms. It creates, joins, configures and leaves rooms through
 * Smack's MultiUserChat, and sends the app's IQ requests for room lists and member lists. Their
 * replies are applied to in-memory maps and to the contact and room-member content providers.
 * Joined chats live in mucChats, per-room member maps in roomMembers, and room beans in the static
 * chatRooms map. The room-list reply takes one of two paths chosen by awaitingRoomList, which
 * createRoom sets just before requesting the list.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatRoomContactProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.model.bean.ChatRoom;
import com.ralmenix.smartcommunity.model.bean.MucMember;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.AvatarHelper;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.xmpp.iq.ExitMucRequestIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersRequestIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMyMucsRequestIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMyMucsResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.PullToMucRequestIq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.Occupant;

public class MultiUserChatManager {

	public static final String TAG = "MultiUserChatManager";
	public static final String ROOM_JID_COLUMN = "room_jid";
	/**
	 * 群名称
	 */
	public static final String ROOM_NAME_COLUMN = "room_name";
	/**
	 * 群描述
	 */
	public static final String ROOM_DESC_COLUMN = "room_desc";
	/**
	 * Supplies the content resolver for every database write and the context for toasts.
	 */
	private XMPPService service;
	// 最多返回离线消息的数量
	public static final int MAX_HISTORY_STANZAS = 20;
	/**
	 * Holds only rooms joined successfully through joinRoom. getChat, grantAdmins, leaveRoom and
	 * the setters read this map, so they see nothing for unjoined rooms.
	 */
	private Map<String, MultiUserChat> mucChats;
	// 群成员，key为jid
	private Map<String, Map<String, MucMember>> roomMembers;
	// 当前用户的所有聊天室，key为jid
	private static Map<String, ChatRoom> chatRooms;

	/**
	 * True only between createRoom's requestMyRooms call and the next room-list reply. That reply
	 * then merely adds new rooms instead of resyncing everything.
	 */
	private boolean awaitingRoomList = false;


	private XmppConnectionManager xmppManager;

	public MultiUserChatManager(XMPPService xmppService,
			XmppConnectionManager xmppManager) {
		this.service = xmppService;
		this.xmppManager = xmppManager;
		this.roomMembers = new HashMap<String, Map<String, MucMember>>();
		this.chatRooms = new HashMap<String, ChatRoom>();
		this.mucChats = new HashMap<String, MultiUserChat>();
	}

	/**
	 * 加入xmpp聊天室
	 * 
	 * @param user
	 * @param roomJid
	 * @param since
	 *            历史记录起始时间
	 */
	public MultiUserChat joinRoom(String user, String roomJid, Date since) {

		try {
			// 加入聊天室
			DebugLog.info(TAG, "加入聊天室" + roomJid);
			MultiUserChat mucChat = new MultiUserChat(
					this.xmppManager.getConnection(), roomJid);
			DiscussionHistory history = new DiscussionHistory();
			// Smack sends since as UTC; a null since asks for no start, only the last stanzas.
			history.setSince(since);
			history.setMaxStanzas(MAX_HISTORY_STANZAS);
			// The nickname is the logged-in account. The user argument fills the password slot of
			// join, and the callers in this class pass null.
			mucChat.join(LoginSession.currentUser.getUserAccount(), user,
					history, SmackConfiguration.getPacketReplyTimeout());
			// The member request goes out before the chat is stored in mucChats. On XMPPException
			// nothing is stored and null is returned.
			requestMembers(roomJid);
			mucChats.put(roomJid, mucChat);
			DebugLog.info(TAG, roomJid + "聊天室加入成功........");
			return mucChat;
		} catch (XMPPException e) {
			DebugLog.info(TAG, roomJid + "聊天室加入出错........");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 创建群聊
	 * 
	 * @param nickname
	 * @param roomName
	 * @return
	 */
	public MultiUserChat createRoom(String nickname, String roomName) {

		// Returns null without a connection. With an empty nickname it shows a toast and returns
		// null.
		if (this.xmppManager.getConnection() == null) {
			return null;
		}

		if (TextUtils.isEmpty(nickname)) {
			
			ToastUtil.show(this.service, "请先修改您的昵称");
			return null;
		}

		try {
			// 创建聊天室
			String roomId = UUID.randomUUID().toString();
			// A random UUID becomes the room's local part, giving uuid@conference.<service name>.
			String roomJid = this.buildRoomJid(roomId);

			MultiUserChat muc = new MultiUserChat(this.xmppManager
					.getConnection(), roomJid);
			muc.create(nickname);

			// 获得聊天室的各种属性
			Form form = muc.getConfigurationForm();
			// 根据原始表单创建一个要提交的新表单。
			Form submitForm = form.createAnswerForm();
			// 向要提交的表单添加 默认答复 ,即忽略没有回答的问题
			Iterator<FormField> it = form.getFields();
			while (it.hasNext()) {
				FormField field = it.next();
				// Hidden fields and fields without a variable are skipped. Every other field
				// starts from its default answer, and the explicit answers below then override it.
				if (!"hidden".equals(field.getType())
						&& field.getVariable() != null) {
					// 设置默认值作为答复
					submitForm.setDefaultAnswer(field.getVariable());
				}
			}
			// 设置聊天室的新拥有者
			List<String> owners = new ArrayList<String>();
			// The current full JID becomes the sole listed owner.
			owners.add(this.xmppManager.getConnection().getUser());// 房间拥有者
			submitForm.setAnswer("muc#roomconfig_roomowners", owners);
			// 设置房间名称
			submitForm.setAnswer("muc#roomconfig_roomname", roomName);
			// 设置聊天室是持久
			submitForm.setAnswer("muc#roomconfig_persistentroom", true);
			// 房间不仅对成员开放
			submitForm.setAnswer("muc#roomconfig_membersonly", false);
			// 允许占有者邀请其他人
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			// 房间不需要密码
			submitForm.setAnswer("muc#roomconfig_passwordprotectedroom", false);
			// 登录房间对话
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			// 仅允许注册的昵称登录
			submitForm.setAnswer("x-muc#roomconfig_reservednick", true);
			// 允许使用者修改昵称
			submitForm.setAnswer("x-muc#roomconfig_canchangenick", true);
			// 不允许用户注册房间
			submitForm.setAnswer("x-muc#roomconfig_registration", false);

			// 设置描述信息
			submitForm.setAnswer("muc#roomconfig_roomdesc", "");

			// 发送要提交的表单
			muc.sendConfigurationForm(submitForm);
			
			// 把这个新房间加入本地数据库
			this.saveRoomToDb(roomId, roomJid, roomName, "");

			// 从服务器查询当前用户的所有房间，并将新加入的房间，添加到chatRooms
			awaitingRoomList = true;
			// The flag is set first so that the coming reply only adds the new room to the maps.
			// The room was already saved above and is joined next.
			requestMyRooms();
			// 加入群对话
			joinRoom(null, roomJid, new Date(System.currentTimeMillis()));
			// Any exception from creation, configuration or joining leads to the null return
			// below.
			return muc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从服务器获取群成员列表，并写入相应的数据库
	 */
	public void onMembersResponse(GetMucMembersResponseIq iq) {
		// Collects usernames as a comma list; members a, b, c give "a,b,c".
		StringBuilder sb = new StringBuilder();

		boolean markExit = true;
		synchronized (roomMembers) {
			for (int i = 0; i < iq.getMembers().size(); i++) {
				// 该群所有成员状态置为退出，以便消除已经不在群里的成员
				MucMember m = iq.getMembers().get(i);
				// Only the first member's room is reset to exited (-1). Rows for members missing
				// from the reply keep -1, while each listed member is set back to 1 by
				// saveMucMemberToDb. An empty reply changes nothing and passes an empty string on.
				if (markExit) {
					markMembersExited(m.getRoomJid());
					markExit = false;
				}
				if (i == (iq.getMembers().size() - 1)) {
					sb.append(m.getUsername());
				} else {
					sb.append(m.getUsername() + ",");
				}
				// The first reply for a room creates its member map. Later replies replace entries
				// keyed by member JID.
				if (roomMembers.containsKey(m.getRoomJid())) {
					Map<String, MucMember> memberMap = roomMembers.get(m
							.getRoomJid());
					if (memberMap.containsKey(m.getJid())) {
						memberMap.remove(m.getJid());
					}
					memberMap.put(m.getJid(), m);

				} else {
					Map<String, MucMember> memberMap = new HashMap<String, MucMember>();
					memberMap.put(m.getJid(), m);
					roomMembers.put(m.getRoomJid(), memberMap);
				}
				saveMucMemberToDb(m);
			}

		}
		// showToast shows nothing; it passes the username list to
		// AvatarHelper.refreshMemberAvatars.
		showToast(sb.toString());
	}

	// 将群成员状态设为不在群里
	public void markMembersExited(String roomJid) {
		DebugLog.debug(TAG, "UpdateMucMemberExit:" + roomJid);
		ContentValues values = new ContentValues();
		// Marks every member row of the room, not one member.
		values.put("status_mode", -1);
		service.getContentResolver().update(ChatRoomContactProvider.CONTENT_URI, values,
				"room_jid = ? ", new String[] { roomJid });

	}
	
	public void showToast(String msg) {
		AvatarHelper.refreshMemberAvatars(service, msg);
	}

	/**
	 * The room must already be joined, because getChat returns null otherwise. A moderator matches
	 * when its JID starts with from, so bob@svc matches bob@svc/phone.
	 */
	public Occupant findModerator(String roomJid, String from) {
		MultiUserChat chat = getChat(roomJid);
		try {
			Collection<Occupant> occups = chat.getModerators();
			for (Occupant occup : occups) {
				if (occup.getJid().startsWith(from)) {
					return occup;
				}
			}
		} catch (XMPPException e) {
			e.printStackTrace();
		}

		return null;
	}

	public MultiUserChat getChat(String roomJid) {
		return mucChats.get(roomJid);
	}

	public Map<String, Map<String, MucMember>> getRoomMembers() {
		return roomMembers;
	}

	public void setRoomMembers(Map<String, Map<String, MucMember>> roomMembers) {
		this.roomMembers = roomMembers;
	}

	public void markMemberExited(MucMember mucMember) {
		DebugLog.info(TAG, "setMucMemberStatusExitFormDb(MucMember mucMember)"
				+ mucMember.getName());
		// Drops the room's cached avatar entry so it is rebuilt from the changed member rows.
		AvatarCache.removeAvatarUrl(mucMember.getRoomJid());
		ContentValues values = new ContentValues();
		values.put("status_mode", -1);

		service.getContentResolver().update(
				ChatRoomContactProvider.CONTENT_URI,
				values,
				"jid= ? AND room_jid = ? ",
				new String[] { mucMember.getJid(), mucMember.getRoomJid() });
	}

	public void saveMucMemberToDb(MucMember mucMember) {
		DebugLog.info(TAG, "updateMucMemberToDb(MucMember mucMember)"
				+ mucMember.getName());
		AvatarCache.removeAvatarUrl(mucMember.getRoomJid());
		ContentValues values = new ContentValues();
		values.put("jid", mucMember.getJid());
		values.put("member_type", mucMember.getType());
		values.put("alias", mucMember.getName());
		values.put("room_jid", mucMember.getRoomJid());
		values.put("status_mode", 1);

		// 如果更新一行都没有，说明表里不存在该字段，在此新建一条新的联系人记录
		if (0 == service.getContentResolver().update(
				ChatRoomContactProvider.CONTENT_URI,
				values,
				"jid= ? AND room_jid = ? ",
				new String[] { mucMember.getJid(), mucMember.getRoomJid() })) {
			DebugLog.info(TAG, "添加聊天室联系人" + mucMember.getName());
			service.getContentResolver().insert(ChatRoomContactProvider.CONTENT_URI, values);
		}

	}

	public void updateMemberAvatar(String jid, String avatarUrl) {
		DebugLog.info(TAG, "updateMucMemberAvartar(String jid, String avatarUrl)");
		ContentValues values = new ContentValues();
		values.put("avatar_url", avatarUrl);

		// Matches on the member JID alone, so the avatar changes in every room the member belongs
		// to.
		service.getContentResolver().update(
				ChatRoomContactProvider.CONTENT_URI, values,
				"jid= ? ", new String[] { jid });
	}

	public boolean existsInDb(String jid) {
		// Looks in the contact table, where rooms are stored with is_chatroom=1, not in the
		// room-member table.
		Cursor cursor = this.service.getContentResolver().query(
				ContactProvider.CONTENT_URI, null, "jid = ?",
				new String[] { jid }, null);
		boolean exists = (cursor.getCount() != 0);
		cursor.close();
		return exists;
	}

	public static ChatRoom getRoom(String roomJid) {
		return chatRooms.get(roomJid);
	}

	public void removeMemberFromDb(MucMember mucMember) {
		DebugLog.info(TAG, "removeMucMemberFormDb(MucMember mucMember)"
				+ mucMember.getName());
		AvatarCache.removeAvatarUrl(mucMember.getRoomJid());
		service.getContentResolver().delete(
				ChatRoomContactProvider.CONTENT_URI,
				"jid= ? AND room_jid = ? ",
				new String[] { mucMember.getJid(), mucMember.getRoomJid() });
	}

	public void saveRoomToDb(String roomId, String roomJid, String roomName,
			String description) {

		// Rooms are stored as contacts: is_chatroom is 1 and the status defaults to online. A row
		// with the same JID is updated instead of duplicated.
		ContentValues values = new ContentValues();
		values.put("jid", roomJid);
		values.put("alias", roomName);
		values.put("group_name", "");
		values.put("status_mode", 1);// 默认在线
		values.put("status_message", "");
		values.put("is_chatroom", 1);
		// 默认描述
		values.put("description", description);
		if (existsInDb(roomJid)) {
			DebugLog.info(TAG, roomJid + " 聊天室已存在，更新数据库");
			// 更新
			this.service.getContentResolver().update(
					ContactProvider.CONTENT_URI, values,
					"jid = ?", new String[] { roomJid });
		} else {
			DebugLog.info(TAG, "添加聊天室到数据库" + roomJid);
			this.service.getContentResolver().insert(
					ContactProvider.CONTENT_URI, values);
		}
	}

	/**
	 * 从服务器查询当前用户的所有的房间列表，更新数据库和Map<String, ChatRoom>
	 */
	public void requestMyRooms() {
		try {
			DebugLog.info(TAG, "查询已经加入的群");
			// Only sends the request; send errors are printed and swallowed. The reply is expected
			// to reach onMyRoomsResponse.
			this.xmppManager.getConnection().sendPacket(
					new GetMyMucsRequestIq());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从数据库恢复用户已经加入的所有群
	 */
	public void restoreRoomsFromDb() {
		Cursor cursor = this.service.getContentResolver().query(
				ContactProvider.CONTENT_URI, null, "is_chatroom=1", null, null);
		if (cursor != null) {
			// On an empty cursor moveToFirst leaves isAfterLast true, so the loop is skipped.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String roomJid = cursor.getString(cursor
						.getColumnIndexOrThrow("jid"));
				long lastDate = cursor.getLong(cursor
						.getColumnIndexOrThrow("last_date"));
				// A room with no stored last_date is joined with since set to now, so it gets no
				// history. A failed join returns null and the loop goes on.
				if (lastDate == 0) {
					// 如果没有聊天记录信息，就默认为当前的时间
					lastDate = System.currentTimeMillis();

				}
				joinRoom(null, roomJid, new Date(lastDate));
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			DebugLog.debug(TAG, "用户没有加入任何群");
		}

	}

	/**
	 * 从服务器端获取用户所有的聊天室列表后，将该聊天室列表保存到数据库 和Map<String, ChatRoom>
	 */
	public void onMyRoomsResponse(GetMyMucsResponseIq iq) {
		if (this.awaitingRoomList) {
			// The flag is consumed here, so only the first reply after createRoom takes this path.
			// Rooms that already have a member map are left untouched, and nothing is written to
			// the database.
			awaitingRoomList = false;
			// 加入用户群成员列表的字典
			synchronized (getRoomMembers()) {
				// 针对新增的群
				Iterator<ChatRoom> iter = iq.getRooms().iterator();
				while (iter.hasNext()) {
					ChatRoom chatRoom = iter.next();
					if (!getRoomMembers().containsKey(chatRoom.getJid())) {
						DebugLog.debug(TAG, "新增聊天室" + chatRoom.getJid());
						chatRooms.put(chatRoom.getJid(), chatRoom);
						getRoomMembers().put(chatRoom.getJid(),
								new HashMap<String, MucMember>());
					}
				}

			}
			return;
		} else {// 进入时从服务器重新拉取一次，就要把以前的用户加入的群全部删除
			if (chatRooms == null) {
				chatRooms = new HashMap<String, ChatRoom>();
			}
			// Full resync: the in-memory room map is rebuilt only from this reply.
			chatRooms.clear();

			// 清空数据库中不在chatroomList中的chatroom数据
			ArrayList<String> chatroomList = new ArrayList<String>();
			// 针对新增的群
			synchronized (getRoomMembers()) {
				if (getRoomMembers() == null) {
					setRoomMembers(new HashMap<String, Map<String, MucMember>>());
				}
				Iterator<ChatRoom> iter = iq.getRooms().iterator();
				while (iter.hasNext()) {
					ChatRoom chatRoom = iter.next();
					chatroomList.add(chatRoom.getJid());
					// The room's name is passed as roomId, and the natural name is stored as the
					// alias.
					this.saveRoomToDb(chatRoom.getName(), chatRoom.getJid(),
							chatRoom.getNaturalName(),
							chatRoom.getDescription());
					// 在内存中添加群
					chatRooms.put(chatRoom.getJid(), chatRoom);
					// roomMembers 用来保存群成员列表
					if (!getRoomMembers().containsKey(chatRoom.getJid())) {
						getRoomMembers().put(chatRoom.getJid(),
								new HashMap<String, MucMember>());
					}
				}
			}

			ChatDao chatDao = ChatDao.getInstance(this.service);
			// Runs after every listed room is saved, so the list holds all JIDs from the reply.
			// restoreRoomsFromDb then rejoins every chat-room row left in the database.
			chatDao.clearRooms(chatroomList);
			// 从数据库中加载所有聊天室到runtime
			restoreRoomsFromDb();
		}

	}

	/**
	 * 从服务器获取群成员列表
	 */
	public void requestMembers(String roomJid) {
		try {
			DebugLog.info(TAG, "获取群成员列表：" + roomJid);
			// The reply is expected in onMembersResponse, which refreshes both the map and the
			// table.
			this.xmppManager.getConnection().sendPacket(
					new GetMucMembersRequestIq(roomJid));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拉用户加入群
	 * 
	 * @param roomName
	 * @param jidList
	 */
	public void pullUserToRoom(String roomName, String jidList) {
		try {
			DebugLog.info(TAG, "用户拉人加入群");
			this.xmppManager.getConnection().sendPacket(
					new PullToMucRequestIq(roomName, jidList));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void grantAdmins(String roomJid, Collection<String> adminJids) {
		try {
			DebugLog.info(TAG, "设置为管理员和所有者");
			// A room missing from mucChats gives a null chat. The resulting NullPointerException
			// is caught and only printed.
			MultiUserChat muc = mucChats.get(roomJid);
			muc.grantOwnership(adminJids);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户主动退出群聊
	 * 
	 * @param roomJid
	 */
	public void leaveRoom(String roomJid) {
		try {
			DebugLog.info(TAG, "用户主动退出群" + roomJid);
			MultiUserChat muc = mucChats.get(roomJid);
			// An unjoined room still gets the exit request sent to the server.
			if (null != muc) {
				muc.leave();
				mucChats.remove(roomJid);
			}
			String roomName = roomJid.substring(0, roomJid.indexOf("@"));
			this.xmppManager.getConnection().sendPacket(
					new ExitMucRequestIq(roomName));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 邀请用户加入聊天室
	 * 
	 * @param roomJid
	 */
	@Deprecated
	public void inviteToRoom(String roomJid, String jid, String reason) {
		try {
			MultiUserChat muc = new MultiUserChat(xmppManager.getConnection(),
					roomJid);
			// Sends both a standard MUC invite and the app's pull request, with an empty room
			// name.
			muc.invite(jid, reason);
			this.xmppManager.getConnection().sendPacket(
					new PullToMucRequestIq("", jid));
			DebugLog.info(TAG, "邀请" + jid + "加入聊天室成功........");
		} catch (Exception e) {
			DebugLog.info(TAG, "邀请加入聊天室出错........");
			e.printStackTrace();
		}
	}

	/**
	 * 创建一个聊天室的jid
	 * 
	 * @param roomName
	 * @return
	 */
	public String buildRoomJid(String roomName) {
		return roomName + "@conference."
				+ this.xmppManager.getConnection().getServiceName();
	}

	public boolean isModerator(String room, String from) {
		// Asks the data manager of the service's XMPP client for the occupant. It returns true
		// only when that occupant's role is exactly moderator.
		Occupant st = service.getXmppClient().getDataManager().findModerator(room,
				from);
		if (st != null) {
			return "moderator".equals(st.getRole());
		}
		return false;
	}

	public boolean setRoomDesc(String roomJid, String desc) {
		MultiUserChat chat = mucChats.get(roomJid);
		if (chat != null) {

			try {
				// The answer form carries only the description field. The room's other settings
				// are not resent.
				Form form = chat.getConfigurationForm().createAnswerForm();
				form.setAnswer("muc#roomconfig_roomdesc", desc);
				chat.sendConfigurationForm(form);
				// After the form is accepted, an available presence carrying room_jid and
				// room_desc properties goes to the room. It returns false when the room is not
				// joined or the server rejects the form.
				Packet presence = new Presence(Presence.Type.available);
				presence.setTo(roomJid);
				presence.setProperty(ROOM_JID_COLUMN, roomJid);
				presence.setProperty(ROOM_DESC_COLUMN, desc);
				this.xmppManager.getConnection().sendPacket(presence);
				return true;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public boolean setRoomName(String roomJid, String name) {
		MultiUserChat chat = mucChats.get(roomJid);
		if (chat != null) {
			try {
				// Same sequence as setRoomDesc, but it sets muc#roomconfig_roomname and sends the
				// new name as the room_name presence property.
				Form form = chat.getConfigurationForm().createAnswerForm();
				form.setAnswer("muc#roomconfig_roomname", name);
				chat.sendConfigurationForm(form);
				Packet presence = new Presence(Presence.Type.available);
				presence.setTo(roomJid);
				presence.setProperty(ROOM_JID_COLUMN, roomJid);
				presence.setProperty(ROOM_NAME_COLUMN, name);
				this.xmppManager.getConnection().sendPacket(presence);
				return true;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
