/*
 * Owns one Smack XMPP connection for the service. The constructor builds the connection's
 * configuration from stored preferences; login connects, authenticates, registers packet,
 * presence, IQ and roster listeners, mirrors the roster and arms an alarm-driven ping watchdog.
 * Logout removes those listeners, cancels the alarms and disconnects on a separate thread.
 * Incoming messages go through handleIncomingMessage, which stores chat rows or passes sender-less
 * bodies to handleSystemMessage; that dispatcher switches on a numeric type to write rows, show
 * notifications and post EventBus events. Roster and group edits are copied into local content
 * providers, and roster methods that read mRoster without refreshing it need a completed login
 * first.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.OfflinePushController;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.controller.VoiceWaveController;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.DoorRecordDao;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.db.UrgentLogDao;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.db.entities.DoorRecord;
import com.ralmenix.smartcommunity.model.bean.Announce;
import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.model.bean.BillAnnounce;
import com.ralmenix.smartcommunity.model.bean.ChatRoom;
import com.ralmenix.smartcommunity.model.bean.CommunityMsgModel;
import com.ralmenix.smartcommunity.model.bean.IntegralBean;
import com.ralmenix.smartcommunity.model.bean.JobAnnounce;
import com.ralmenix.smartcommunity.model.bean.MucMember;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.OrderContent;
import com.ralmenix.smartcommunity.model.bean.UnbindNotifyBean;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;
import com.ralmenix.smartcommunity.receiver.TalkbackReceiver;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.ui.UrgentLog.UrgentLogActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.message.LogisticsMsgDetailActivity;
import com.ralmenix.smartcommunity.ui.message.MallCommodityDetailActivity;
import com.ralmenix.smartcommunity.ui.message.MallOrderDetailActivity;
import com.ralmenix.smartcommunity.ui.message.MessageInfoActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.bill.BillDetailsActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsDetailActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.repair.RepairDetailActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindDealActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindFeedbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.AvatarHelper;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.JsonUtil;
import com.ralmenix.smartcommunity.util.LogWriter;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMucMembersResponseIqProvider;
import com.ralmenix.smartcommunity.xmpp.iq.GetMyMucsResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.GetMyMucsResponseIqProvider;
import com.ralmenix.smartcommunity.xmpp.iq.JoinMucResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.JoinMucResponseIqProvider;
import com.ralmenix.smartcommunity.xmpp.iq.PullToMucResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.PullToMucResponseIqProvider;
import com.ralmenix.smartcommunity.xmpp.iq.SearchMucResponseIq;
import com.ralmenix.smartcommunity.xmpp.iq.SearchMucResponseIqProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.ReportedData;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.carbons.Carbon;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.forward.Forwarded;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.DelayInfo;
import org.jivesoftware.smackx.packet.DelayInformation;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.packet.VCard;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.search.UserSearch;
import org.jivesoftware.smackx.search.UserSearchManager;
import org.json.JSONObject;

/**
 * Listener objects are constructed with this and can reach the package-private fields
 * (mConnection, mRoster, xmppService, pingPacketId, contentResolver), so state changed here during
 * login and logout is shared with them.
 */
public class XmppConnectionManager {
	/**
	 * Kept so registerRosterListener and logout can detach the exact listener instance that was
	 * added, instead of stacking a new one on every login.
	 */
	private RosterListener mRosterListener;

	/**
	 * These three listener references let each register method remove the previous instance before
	 * adding a new one, so a repeated login doesn't deliver every packet twice.
	 */
	private PacketListener mIqPacketListener;
	private PacketListener mucPacketListener;
	private PacketListener mPresenceListener;

	/**
	 * Milliseconds; used both as the delay before the first ping alarm and as the repeat interval
	 * of the inexact repeating alarm.
	 */
	private static final int PING_INTERVAL = 30000; // ping server every 30s
	/**
	 * Used twice: as Smack's global packet reply timeout set in login, and, plus 3000 ms, as the
	 * delay of the pong timeout alarm, so a ping is given up after 63000 ms.
	 */
	private static final int PACKET_REPLY_TIMEOUT = 60000; // pong timeout
	/**
	 * The two action strings are shared by the Intents below and the IntentFilters in
	 * registerPingAndIqListeners, so an alarm broadcast only reaches its matching receiver.
	 */
	private static final String ACTION_PING_ALARM = "com.ralmenix.smartcommunity.xmpp.PING_ALARM";
	private static final String ACTION_PONG_TIMEOUT_ALARM = "com.ralmenix.smartcommunity.xmpp.PONG_TIMEOUT_ALARM";
	/**
	 * Both PendingIntents are created in registerPingAndIqListeners and cancelled through
	 * AlarmManager in logout; until the first login they are null.
	 */
	private PendingIntent pingPendingIntent;
	PendingIntent pongTimeoutPendingIntent;
	private Intent pingIntent = new Intent(ACTION_PING_ALARM);
	private Intent pongTimeoutIntent = new Intent(ACTION_PONG_TIMEOUT_ALARM);
	/**
	 * Non-null means the receiver was registered with the service, and registerPingAndIqListeners
	 * unregisters it before registering a replacement.
	 */
	private BroadcastReceiver pongTimeoutReceiver = null;
	private BroadcastReceiver pingReceiver = null;
	/**
	 * Id of the ping still awaiting a reply; while it is non-null sendPing sends nothing.
	 * registerPingAndIqListeners resets it to null for each new session.
	 */
	String pingPacketId;
	/**
	 * Wall-clock time at which the outstanding ping was sent, recorded together with pingPacketId.
	 */
	long pingSentTime;
	
	private static final boolean SHOW_DEBUG = false;
	/**
	 * Log tag passed to every DebugLog call in this class.
	 */
	static  String TAG = "Smack";
	/**
	 * Property name carried by the presence that sendAvatarPresence broadcasts.
	 */
	public static final String UPDATE_AVATAR_KEY = "update_avatar";
	private ConnectionListener mConnectionListener;
	/**
	 * Created once in the constructor and reused: login disconnects and reconnects this same
	 * instance rather than building a new one.
	 */
	XMPPConnection mConnection;
	private ConnectionConfiguration mConnectionConfiguration;
	/**
	 * Assigned only in the constructor and set to null at the end of logout.
	 */
	XMPPService xmppService;
	/**
	 * Built in the constructor with this; handleSystemMessage uses it for room joins and member
	 * caches, and login asks it for the user's rooms after authentication.
	 */
	MultiUserChatManager dataManager;
	public MultiUserChatManager getDataManager() {
		return dataManager;
	}
	
	/**
	 * One callback object shared by every FileDownloadTask that handleIncomingMessage starts for
	 * message types 1 and 2.
	 */
	private FileDownloadTask.DownloadCallback messageCallback = new ChatMessageListener(this);

	/**
	 * Published as the client identity through ServiceDiscoveryManager in the constructor;
	 * IDENTITY_NAME is also passed as the resource in login.
	 */
	public static  final String IDENTITY_TYPE = "android_phone";
	public static  final String IDENTITY_NAME = "lxj_u";

	/**
	 * Captured from the service in the constructor so provider queries go through this final field
	 * instead of through xmppService.
	 */
	final ContentResolver contentResolver;

	/**
	 * Bound to the main looper in the static initializer so code running on a packet thread can
	 * post UI work, such as the points tip in handleIntegralMessage.
	 */
	public static Handler mainHandler;


	/**
	 * Null until login fetches it from the connection; several roster methods re-read it from
	 * mConnection before use, while others use it as left by login.
	 */
	Roster mRoster;

	static {
		// Runs once when the class loads, before any connection exists, so incoming extensions and
		// custom IQs are parsed into typed objects, for example the DelayInfo read in
		// handleIncomingMessage.
		registerProviders();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Builds the configuration and connection but doesn't connect; login does that.
	 */
	public XmppConnectionManager(XMPPService xmppService) {
		// Smack's Android setup takes the service as its context and runs before the connection
		// object is created.
		SmackAndroid.init(xmppService);

		// Defaults when nothing is stored: port 5222, debugging follows the app's debuggable flag,
		// and SSL is on.
		String xmpp_server = PreferenceUtil.getString(xmppService, "xmpp_server", "203.0.113.10");
		int xmpp_port = PreferenceUtil.getInt(xmppService, "xmpp_port", 5222);
		boolean b_xmpp_debug = PreferenceUtil.getBoolean(xmppService, "xmpp_debug", MerchantApp.debuggable);
		boolean xmpp_ssl = PreferenceUtil.getBoolean(xmppService, "xmpp_ssl", true);

		// The configuration object is only created for a nonzero port; a zero port just logs an
		// error here.
		if (xmpp_port != 0) {
			// The server preference serves as both the host to dial and the XMPP service name.
			mConnectionConfiguration = new ConnectionConfiguration(xmpp_server, xmpp_port, xmpp_server);
		} else {
			DebugLog.error(TAG, "服务器配置丢失");
		}

		// On API 14 and later the system CA store is used with no path or password; older devices
		// get a BKS store at the javax.net.ssl.trustStore path, or cacerts.bks under java.home
		// when that property is unset.
		if (Build.VERSION.SDK_INT >= 14) {
			mConnectionConfiguration.setTruststoreType("AndroidCAStore");
			mConnectionConfiguration.setTruststorePassword(null);
			mConnectionConfiguration.setTruststorePath(null);
		} else {
			mConnectionConfiguration.setTruststoreType("BKS");
			String path = System.getProperty("javax.net.ssl.trustStore");
			if (path == null)
				path = System.getProperty("java.home") + File.separator + "etc" + File.separator + "security"
						+ File.separator + "cacerts.bks";
			mConnectionConfiguration.setTruststorePath(path);
		}

		// Smack's own reconnection is off; liveness is handled by the ping alarm, whose timeout
		// calls logout.
		mConnectionConfiguration.setReconnectionAllowed(false);
		// Automatic presence on login is off because login sends it itself through
		// sendOnlinePresence, after the listeners and roster are set up.
		mConnectionConfiguration.setSendPresence(false);
		mConnectionConfiguration.setCompressionEnabled(false);
		mConnectionConfiguration.setDebuggerEnabled(b_xmpp_debug); // debug flag
		// TLS is required only when the ssl preference is true; otherwise Smack's default security
		// mode stays in force.
		if (xmpp_ssl) {
			mConnectionConfiguration.setSecurityMode(ConnectionConfiguration.SecurityMode.required); // 是否强制使用TLS
		}

		// The discovery identity is set on this connection before anything else uses it.
		mConnection = new XMPPConnection(mConnectionConfiguration);
		ServiceDiscoveryManager.getInstanceFor(mConnection).setIdentityType(XmppConnectionManager.IDENTITY_TYPE);
		ServiceDiscoveryManager.getInstanceFor(mConnection).setIdentityName(XmppConnectionManager.IDENTITY_NAME);
		this.xmppService = xmppService;
		
		contentResolver = xmppService.getContentResolver();
		// Created last because it receives this, whose other fields are set by now.
		dataManager = new MultiUserChatManager(xmppService, this);
	}

	/**
	 * Parses a points notice and shows a tip; nothing is stored.
	 */
	private void handleIntegralMessage(String content){
		if(TextUtils.isEmpty(content)){
			return;
		}

		// The raw JSON is logged at error level before parsing.
		DebugLog.error(TAG,content);

		IntegralBean bean = (IntegralBean) GsonUtil.fromJson(content,IntegralBean.class);
		if(bean!=null){
			String code = bean.getAppActionCode();
			String name = bean.getAppActionName();
			int score = bean.getScore();
			int type = bean.getScoreType();

			// Action codes 030002 and 010001 show nothing. 020001 shows the tip with a last
			// argument of 0, every other code with 16. The sign comes from the score type: type 1
			// with score 5 gives "+5", any other type with score 5 gives "-5".
			if(!"030002".equals(code) && !"010001".equals(code)) {
				if ("020001".equals(code)) {
					// Posted to mainHandler so the tip is shown on the main thread, whichever
					// thread handled the packet.
					mainHandler.post(() -> TipsToast.showPointsTips(xmppService, name, (type == 1 ? "+" : "-") + score, 0, 0));
				} else {
					mainHandler.post(() -> TipsToast.showPointsTips(xmppService, name, (type == 1 ? "+" : "-") + score, 0, 16));
				}
			}
		}
	}

	/**
	 * Turns an interaction notice into a system message of type 1000090, or, for a deleted
	 * comment, edits an existing one.
	 */
	private void handleCommunityMessage(String content){
		CommunityMsgModel msg = (CommunityMsgModel) GsonUtil.fromJson(content,CommunityMsgModel.class);
		if(msg == null){
			return;
		}

		// operateType picks the text: "1" and "2" use fixed phrases with an empty messageID, "4"
		// is a deletion, and anything else, including null, is treated as a comment and uses its
		// content and id.
		String back_status = msg.getOperateType();
		String message = "";
		String messageID = "";
		// 点赞
		if("1".equals(back_status)){
			message = "赞了你";
		}// 收藏
		else if("2".equals(back_status)){
			message = "收藏了你的帖子";
		}
		else if("4".equals(back_status)){
			// 删除评论
			String backId = msg.getCurrent_back_id();
			// A deletion rewrites the stored entry for that comment id through
			// MessageSupportHelper and returns, so no new row is inserted.
			int result = MessageSupportHelper.updateCommunityContent(xmppService,backId,content ,
					"该评论已删除");
			DebugLog.info(TAG,"来自评论删除操作，评论删除状态 " + result);
			return;
		}
		// 评论
		else {
			message = msg.getBackContent();
			messageID = msg.getCurrent_back_id();
		}

		msg.getUserNick();

		// Empty title, status 0, and createTime parsed with 0 as the fallback; messageID goes into
		// tag_id and the raw JSON into json_content. insertSystemMessage gives type 1000090
		// group_type 6.
		long _id = insertSystemMessage(1000090,"",message,0,
				DateUtil.parseTime(msg.getCreateTime(),0L),messageID,content);
		DebugLog.info(TAG,"互动消息插入状态 " + _id);
	}

	/**
	 * 配置相关参数
	 */
	private void configureFeatures() {
		// Called from login after connect and before authentication, so these managers are
		// attached to the fresh connection first.
		ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(mConnection);
		if (sdm == null)
			sdm = ServiceDiscoveryManager.getInstanceFor(mConnection);
		sdm.addFeature("http://jabber.org/protocol/disco#info");

		/* 设置ping的时间间隔 */
		PingManager pingManager = PingManager.getInstanceFor(mConnection);
		// Ten-second minimum spacing for PingManager pings; the app's own keep-alive pings come
		// from the alarm in registerPingAndIqListeners.
		pingManager.setPingMinimumInterval(10000L);

		// 设置发送消息，对方收到后的消息回执
		DeliveryReceiptManager dm = DeliveryReceiptManager.getInstanceFor(mConnection);
		// Incoming messages that ask for a receipt are answered automatically, and receipts for
		// our messages go to a ReceiptListener built with this.
		dm.enableAutoReceipts();
		dm.addReceiptReceivedListener(new ReceiptListener(this));
	}

	/**
	 * Drops the per-connection managers that configureFeatures and sendOnlinePresence obtain
	 * through getInstanceFor; login calls it right after disconnecting.
	 */
	void removeFeatureManagers(XMPPConnection conn) {
		DeliveryReceiptManager.remove(conn);
		PingManager.remove(conn);
		CarbonManager.remove(conn);
	}

	/**
	 * Called by login before the roster is fetched, so the packet listeners are in place before
	 * presence is sent.
	 */
	private void onLoginSuccess() {
		// Does nothing unless the connection is both connected and authenticated.
		if (isConnectedAndAuthenticated()) {
			registerMucListener();
			registerPresenceListener();
			registerPingAndIqListeners();
			if (xmppService == null) {
				mConnection.disconnect();
				removeFeatureManagers(mConnection);
				return; 
			}
			xmppService.onRosterChanged();
		}
	}

	/**
	 * One IncomingPacketListener receives the five custom room IQ responses, every Message and
	 * every Ping through a single OR filter.
	 */
	private void registerMucListener() {
		// The earlier listener is removed first so a second login doesn't deliver each packet
		// twice.
		if (mucPacketListener != null)
			mConnection.removePacketListener(mucPacketListener);
		OrFilter filter = new OrFilter();
		filter.addFilter(new PacketTypeFilter(GetMyMucsResponseIq.class));
		filter.addFilter(new PacketTypeFilter(GetMucMembersResponseIq.class));
		filter.addFilter(new PacketTypeFilter(JoinMucResponseIq.class));
		filter.addFilter(new PacketTypeFilter(PullToMucResponseIq.class));
		filter.addFilter(new PacketTypeFilter(SearchMucResponseIq.class));
		filter.addFilter(new PacketTypeFilter(Message.class));
		filter.addFilter(new PacketTypeFilter(Ping.class));
		mucPacketListener = new IncomingPacketListener(this);
		mConnection.addPacketListener(mucPacketListener, filter);
	}

	private void registerPingAndIqListeners() {
		// Clears any ping left unanswered by a previous session; otherwise sendPing would keep
		// skipping, waiting for a reply that won't come.
		pingPacketId = null;
		if (mIqPacketListener != null)
			mConnection.removePacketListener(mIqPacketListener);
		// Gets every IQ, which includes ping replies.
		mIqPacketListener = new PingResponseListener(this);
		mConnection.addPacketListener(mIqPacketListener, new PacketTypeFilter(IQ.class));

		// Request code 0 with FLAG_UPDATE_CURRENT returns the existing PendingIntent for a
		// matching intent, so logout's cancel hits the same alarms.
		pingPendingIntent = PendingIntent.getBroadcast(xmppService.getApplicationContext(), 0, pingIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		pongTimeoutPendingIntent = PendingIntent.getBroadcast(xmppService.getApplicationContext(), 0, pongTimeoutIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Register ping alarm and pong timeout broadcast receivers
		if (pingReceiver != null)
			xmppService.unregisterReceiver(pingReceiver);
		// Receivers left from an earlier login are unregistered before new ones are created and
		// registered.
		if (pongTimeoutReceiver != null)
			xmppService.unregisterReceiver(pongTimeoutReceiver);
		pongTimeoutReceiver = new PongTimeoutReceiver();
		pingReceiver = new PingAlarmReceiver();
		xmppService.registerReceiver(pingReceiver, new IntentFilter(ACTION_PING_ALARM));
		xmppService.registerReceiver(pongTimeoutReceiver, new IntentFilter(ACTION_PONG_TIMEOUT_ALARM));

		// schedule the alarms
		AlarmManager am = (AlarmManager) xmppService.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device; the first ping fires about 30 s from now and then roughly
		// every 30 s, and being inexact lets the system batch the alarm.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PING_INTERVAL, PING_INTERVAL, pingPendingIntent);
	}

	/**
	 * The same remove-then-add step as the other listeners, filtered to Presence packets.
	 */
	private void registerPresenceListener() {
		if (mPresenceListener != null)
			mConnection.removePacketListener(mPresenceListener);
		PacketTypeFilter presenceFilter = new PacketTypeFilter(Presence.class);
		mPresenceListener = new PresencePacketListener(this);
		mConnection.addPacketListener(mPresenceListener, presenceFilter);
	}

	/**
	 * 注册一个Roster监听器，当Roster中的状态有变化时调用
	 */
	private void registerRosterListener() {
		// Only reached from login after mRoster has been fetched.
		if (mRosterListener != null)
			mRoster.removeRosterListener(mRosterListener);
		// Manual mode leaves incoming subscription requests to the app instead of Smack accepting
		// or rejecting them itself.
		mRoster.setSubscriptionMode(Roster.SubscriptionMode.manual);
		mRosterListener = new RosterChangeListener(this);
		mRoster.addRosterListener(mRosterListener);
	}

	/**
	 * 系统消息处理
	 */
	private void handleSystemMessage(String msg) {
		// Dispatches on the numeric "type" in the body. An empty body only logs a warning.
		if(TextUtils.isEmpty(msg)){
			DebugLog.warn(TAG, "收到系统消息，内容为空！");
			return;
		}

		try {
			// Receipt time, used by branches whose payload carries no timestamp of its own.
			long time = System.currentTimeMillis();
			// A body with no "type" substring anywhere is treated as plain text: it is unescaped,
			// stored as type 0 with a fixed title and shown with a notification that opens the
			// main activity. Any body that contains the substring goes to JSON parsing instead.
			if(msg.indexOf("type") == -1) {
				String content = JsonUtil.unescape(msg);
				insertSystemMessage(0, "[系统]", content, 0, time, "", null);
				xmppService.showMessageNotification("[系统]", content,
						new Intent(xmppService, MainActivity_.class));
				return;
			}

			// getInt throws when "type" is missing or not numeric; that exception lands in the
			// final catch and the message is dropped.
			JSONObject json = new JSONObject(msg);

			int type = json.getInt("type");
			String des = "";
			// Room invitation. The "content" field is itself a JSON string that needs a second
			// parse; the room is joined and saved, a tip is stored as a chat row under the room
			// jid, and the method returns.
			if (type == 1500001) // 用户被拉入群系统通知
			{
				DebugLog.warn(TAG, "用户被拉入群系统通知");
				String contentStr = json.getString("content");

				JSONObject content = new JSONObject(contentStr);
				JSONObject oprator = content.getJSONObject("oprator");
				JSONObject room = content.getJSONObject("room");

				String oname = oprator.getString("name");
				String naturalName = room.getString("naturalName");
				String name = room.getString("name");
				String jid = room.getString("jid");

				String decTips = oname + "邀请你加入群聊";

				// The room is joined before the description is read, so getRoom can return the
				// joined room here; if it returns null, des stays empty.
				getDataManager().joinRoom(null, jid, new Date());// 收到群聊邀请，直接创建群
				if (MultiUserChatManager.getRoom(jid) != null) {
					des = MultiUserChatManager.getRoom(jid).getDescription();
				}
				getDataManager().saveRoomToDb(name, jid, naturalName, des); // 将群聊信息加入数据库

				// The system type itself is stored as the chat message type, with direction 0
				// (incoming).
				insertChatMessage(type, 0, jid, decTips, 0, System.currentTimeMillis(), null);
				xmppService.notifyNewMessage(jid, decTips);
				// Returning here skips the SystemMessagesMarker event at the end, since this
				// branch writes to the chat table rather than the system message table.
				return;
			} else if (type == 1500002) // 用户退出群系统通知
			{
				// Member-left-room notice: it only parses the nested content and returns, without
				// storing or notifying.
				DebugLog.warn(TAG, "用户退出群系统通知");
				String contentStr = json.getString("content");

				JSONObject content = new JSONObject(contentStr);
				JSONObject room = content.getJSONObject("room");

				room.getString("naturalName");
				room.getString("name");
				room.getString("jid");

				return;
			} else if (type == 1500003 || type == 1500004) {
				// Member joined (1500003) or left (1500004) a room. Member and room are each
				// Gson-parsed from their own nested JSON string.
				String contentStr = json.getString("content");
				JSONObject content = new JSONObject(contentStr);
				MucMember member = (MucMember) GsonUtil.fromJson(content.getString("member"), MucMember.class);// 用户信息
				ChatRoom room = (ChatRoom) GsonUtil.fromJson(content.getString("room"), ChatRoom.class);// 群信息

				member.setRoomJid(room.getJid());// 设置所属聊天室

				String jid = room.getJid(); // 获取聊天室ID
				String decTips = "";

				// Room members are cached per room jid; a missing inner map is created and stored,
				// so later lookups find it.
				Map<String, MucMember> muc_members = getDataManager().getRoomMembers().get(room.getJid()); // 以聊天室ID缓存的群成员
				if (muc_members == null) {
					muc_members = new HashMap<String, MucMember>();
					getDataManager().getRoomMembers().put(room.getJid(), muc_members);
				}

				if (type == 1500003)// 用户被拉入群通知
				{
					// A duplicate join notice keeps the first cached member object, but the member
					// is still saved to the database and a toast is shown each time.
					if (!muc_members.containsKey(member.getJid())) {
						muc_members.put(member.getJid(), member);// 将用户加入Map
					}
					decTips = member.getName() + "加入群聊";
					getDataManager().saveMucMemberToDb(member);
					getDataManager().showToast(member.getUsername());
				} else if (type == 1500004)// 用户退出群通知
				{
					// On leave the member is removed from both the cache and the database; a
					// member that isn't cached is a no-op for the map.
					decTips = member.getName() + "退出群聊";
					muc_members.remove(member.getJid());
					getDataManager().removeMemberFromDb(member);
				}
				insertChatMessage(type, 0, jid, decTips, 0, System.currentTimeMillis(), null);// 将消息添加到数据库
				xmppService.notifyNewMessage(jid, decTips);
				// Like the invitation branch, this returns before the system-message event.
				return;
			} else if (type == 1010001) {
				// Unbind notice. The content is read from the whole body, stored, shown in a
				// notification that opens the stored row, and then the session is handled
				// depending on whether a user is logged in.
				DebugLog.info(TAG, "收到主帐号解除绑定的通知");
				String content = ((UnbindNotifyBean) GsonUtil.fromJson(msg, UnbindNotifyBean.class)).getContent();
				DebugLog.error(TAG, msg);
				long _id = insertSystemMessage(1010001, "系统消息", content, 0, time, "", null);
				Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
				// The row id goes in as a string extra under "_id"; the other branches that open
				// MessageInfoActivity_ do the same.
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("系统消息", content, intent);
				//如果当前是登录状态
				if (LoginSession.currentUser != null) {
					// With exactly one room left, the talkback flag is cleared before logging out;
					// with more rooms it stays set.
					if (1 == LoginSession.myRooms.size()) {
						DebugLog.debug(TAG, "当前房间只有一套了，清空TALKBACK_OPEN_FALG");
						PreferenceUtil.putBoolean(xmppService, "TALKBACK_OPEN_FALG", false);
					}else{
						DebugLog.debug(TAG, "房间还不止一套");
					}
					DebugLog.debug(TAG, "Current talkback_open_flag=" + PreferenceUtil.getBoolean(xmppService, "TALKBACK_OPEN_FALG", false));
					StartupController.getInstance().logoutAndShowUnbind(xmppService);
				} else {
					// With no user logged in, the bind address is fetched and
					// ConnectTaskContinuation runs after it, then a config reload is requested.
					VdoorManager.fetchBindAddress().continueWith(new ConnectTaskContinuation(this));
					VdoorManager.sendReloadConfigRequest(xmppService.getApplicationContext());
				}
				// Starting the activity through OfflinePushController is the last step of this
				// branch, after the notification.
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			} else if (type == 1010002) {
				// Bind notice: the bind address and config are refreshed before anything is
				// stored, and a fixed text is used when content is null.
				DebugLog.info(TAG, "收到主帐号绑定的通知");
				VdoorManager.fetchBindAddress();
				VdoorManager.sendReloadConfigRequest(xmppService.getApplicationContext());
				UnbindNotifyBean unbindNotifyBean = (UnbindNotifyBean) GsonUtil.fromJson(msg, UnbindNotifyBean.class);
				String text = unbindNotifyBean.getContent() == null ? "您的门禁对讲已被绑定" : unbindNotifyBean.getContent();
				long _id = insertSystemMessage(1010002, "系统消息", text, 0, time, "", null);
				Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("系统消息", text, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			} else if (type == 1010003) {
				// Request from another user to join a room. The parsed request is marked -1 (not
				// yet handled) and re-serialized, so the stored JSON carries that status.
				DebugLog.debug(TAG, "平台向APP推送申请成为住房分号请求");
				// 1.解析返回结果
				XMPPBindTalkbackMessageBean msg_content = (XMPPBindTalkbackMessageBean) GsonUtil.fromJson(json.getString("content"), XMPPBindTalkbackMessageBean.class);
				// 初始化为 -1 还未处理
				msg_content.setStatue(-1);
				// 2.将修改后的实体类转化为json数据
				String content = GsonUtil.toJson(msg_content);
				DebugLog.info(TAG, "  JSONGsonUtil.bean2json：\n    " + content);

				// 3.通知栏信息处理
				String desc = NotificationTextFormatter.formatNotification(8888891, content);
				DebugLog.info(TAG, "  XmppMsgHelper.parse：\n    " + desc);

				// 4.结果插入数据库
				long _id = insertSystemMessage(8888891, "关联住房申请通知", desc, 0, time, "", content);
				Intent intent = new Intent(xmppService, BindDealActivity_.class);
				// 这个 _id是插入后返回的 id,主要用于结果处理之后的修改
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("关联住房申请通知", desc, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			} else if (type == 1010004 || type == 1010005) {
				// Owner's answer to a join request: 1010004 sets status 1, 1010005 sets 0, the
				// bean is re-serialized and stored under 8888892.
				DebugLog.debug(TAG, "平台向APP推送申请成为住房分号请求业主返回的结果");
				// 1.解析数据
				XMPPBindTalkbackFeedbackMessageBean msg_content = (XMPPBindTalkbackFeedbackMessageBean) GsonUtil.fromJson(json.getString("content"), XMPPBindTalkbackFeedbackMessageBean.class);
				// 设置为 -1未处理
				msg_content.setStatue(-1);
				if (type == 1010004) {
					DebugLog.debug(TAG, "  结果：已同意");
					msg_content.setStatue(1);
				} else if (type == 1010005) {
					DebugLog.debug(TAG, "  结果：已拒绝");
					msg_content.setStatue(0);
				}
				// 2.将解析的数据重新转化为json
				String content = GsonUtil.toJson(msg_content);
				DebugLog.info(TAG, "  JSONGsonUtil.bean2json：\n    " + content);
				// 3.处理通知栏文案
				String desc = NotificationTextFormatter.formatNotification(8888892, content);
				DebugLog.info(TAG, "  XmppMsgHelper.parse：\n    " + desc);
				// 4.保存至数据库
				long _id = insertSystemMessage(8888892, "关联住房申请通知", desc, 0, time, "", content);
				Intent intent = new Intent(xmppService, BindFeedbackActivity_.class);
				// Unlike the other branches, this one uses the "intent_key_id" extra, with
				// "intent_key_invent" set to false to mark a request answer rather than an
				// invitation answer.
				intent.putExtra("intent_key_id", String.valueOf(_id));
				intent.putExtra("intent_key_invent", false);
				xmppService.showMessageNotification("关联住房申请通知", desc, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
				// Bind address and config are refreshed after the notification, since the answer
				// can change the rooms available.
				VdoorManager.fetchBindAddress();
				VdoorManager.sendReloadConfigRequest(xmppService.getApplicationContext());
			} else if (type == 1010011 || type == 1010012) {
				// Answer to an invitation the main account sent: 1010011 is stored as 8888893 and
				// 1010012 as 8888894, with the text taken from the whole body.
				int flag;
				if (type == 1010011) {
					DebugLog.debug(TAG, "平台向APP主号推送 同意 主号邀请成为分号消息");
					flag = 8888893;
				} else if (type == 1010012) {
					DebugLog.debug(TAG, "平台向APP主号推送 拒绝 邀请成为分号消息");
					flag = 8888894;
				} else {
					flag = 0;
				}
				String desc = ((UnbindNotifyBean) GsonUtil.fromJson(msg, UnbindNotifyBean.class)).getContent();
				long _id = insertSystemMessage(flag, "住户邀请通知", desc, 0, time, "", null);
				Intent intent = new Intent(xmppService, BindFeedbackActivity_.class);
				intent.putExtra("intent_key_id", String.valueOf(_id));
				// "intent_key_invent" true tells BindFeedbackActivity_ this is an invitation
				// answer.
				intent.putExtra("intent_key_invent", true);
				xmppService.showMessageNotification("住户邀请通知", desc, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			} else if (type == 1020002 || type == 1020003 || type == 1020008) {
				// Repair orders (1020002, 1020008) and complaints (1020003). The intent starts as
				// the main activity and is replaced per type with the matching detail screen and
				// its id extra.
				String text = null;
				Intent intent;
				JobAnnounce jobAnnounce = (JobAnnounce) GsonUtil.fromJson(msg, JobAnnounce.class);
				// The content object is re-serialized and stored as json_content, so the detail
				// screens can read it from the row.
				String values = GsonUtil.toJson(jobAnnounce.getContent());
				text = JsonUtil.unescape(jobAnnounce.getContent().getMsgRemark());
				String title = null;


				intent = new Intent(xmppService, MainActivity_.class);
				if (type == 1020002 || type == 1020008) {
					title = "[订单消息]";
					intent = new Intent(xmppService, RepairDetailActivity_.class);
					intent.putExtra("intent_Key_id", jobAnnounce.getContent().getId());
					// In this branch the activity is started before the row is inserted, and the
					// detail intent carries the record id instead of the row id.
					OfflinePushController.getInstance(xmppService).startActivity(intent);
				} else if (type == 1020003) {
					title = "[物业投诉]";
					intent = new Intent(xmppService, ComplaintsDetailActivity_.class);
					intent.putExtra("define_detail_id", jobAnnounce.getContent().getId());
					OfflinePushController.getInstance(xmppService).startActivity(intent);
				}

				// The title is the bracketed prefix joined to the record title; the time comes
				// from publishTime with 0 as the fallback. insertSystemMessage keeps group_type 1
				// for all three types.
				insertSystemMessage(type, title + jobAnnounce.getContent().getTitle(), text, 0, DateUtil.parseTime(jobAnnounce.getContent().getPublishTime(), 0L), "", values);

				xmppService.showMessageNotification(title, jobAnnounce.getContent().getTitle(), intent);
			} else if (type == 1020001 || type == 1020009) {

				// Announcements. A notice with an empty id is neither stored nor shown; one whose
				// id ChatDao already knows is logged and skipped.
				Announce announce = (Announce) GsonUtil.fromJson(msg, Announce.class);
				String msgId = announce.getContent().getId();
				if(!TextUtils.isEmpty(msgId)){

					boolean isDuplicated = ChatDao.getInstance(xmppService).hasSystemMessage(msgId);
					if(isDuplicated){
						DebugLog.info(TAG,"忽略重复的通知 messageId:" + msgId);
					}else{

						String values = GsonUtil.toJson(announce.getContent());
						String text = JsonUtil.unescape(announce.getContent().getMsgRemark());

						String title = "[" + announce.getContent().getSubType() + "]";

						// The id is passed as messageID, so it is written to the message_id
						// column. group_type is 2 for 1020001 and 1 for 1020009.
						long _id = insertSystemMessage(type, announce.getContent().getTitle(), text, 0, DateUtil.parseTime(announce.getContent().getPublishTime(), 0L), "", values,msgId);
						Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
						intent.putExtra("_id", String.valueOf(_id));
						xmppService.showMessageNotification(title, announce.getContent().getTitle(), intent);
						OfflinePushController.getInstance(xmppService).startActivity(intent);
					}
				}

			}
			else if (type == 1020004
					|| type == 1020005
					|| type == 1020006
					|| type == 1020007) {
				// Bill notices for four fee types, stored with the subtype in brackets before the
				// title.
				String text = null;

				Intent intent;
				BillAnnounce billAnnounce = (BillAnnounce) GsonUtil.fromJson(msg, BillAnnounce.class);
				String values = GsonUtil.toJson(billAnnounce.getContent());
				text = JsonUtil.unescape(billAnnounce.getContent().getMsgRemark());
				String subType = "[" + billAnnounce.getContent().getSubType() + "]";

				long _id = insertSystemMessage(type, subType + billAnnounce.getContent().getTitle(), text, 0, DateUtil.parseTime(billAnnounce.getContent().getPublishTime(), 0L),
						"", values);
				intent = new Intent(xmppService, BillDetailsActivity_.class);
				// The fee label is chosen by a nested conditional: 1020004, 1020005 and 1020006
				// each have their own label, and anything else, which here means 1020007, gets the
				// last one.
				intent.putExtra("key_name", type == 1020004 ? "水费" : type == 1020005 ? "电费"
						: type == 1020006 ? "燃气费" : "管理费");
				intent.putExtra("key_id", billAnnounce.getContent().getId());
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification(subType, billAnnounce.getContent().getTitle(), intent);

				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1000005) {
				// Service order notice. yyTime is parsed as "yyyy-MM-dd HH:mm:ss"; if it is empty
				// or unparseable the receipt time is kept, rather than the 0 used by the
				// publishTime branches.
				String contentStr = json.getString("content");
				OrderContent orderContent = (OrderContent) GsonUtil.fromJson(contentStr, OrderContent.class);
				String introduce = orderContent.getIntroduce();
				String yyTitle = orderContent.getYyTitle();
				String yyTime = orderContent.getYyTime();
				long ts = System.currentTimeMillis();
				if (!TextUtils.isEmpty(yyTime)) {
					Date date = DateUtil.parseDate(yyTime, "yyyy-MM-dd HH:mm:ss");
					if (date != null) {
						ts = date.getTime();
					}
				}
				String text = JsonUtil.unescape(introduce);
				long _id = insertSystemMessage(type, yyTitle, text, 0, ts, "", contentStr);
				// PushController builds the intent from the order content and the new row id.
				Intent intent = PushController.buildPushIntent(xmppService, orderContent, _id);
				xmppService.showMessageNotification(yyTitle, text, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1030005) {
				// Logistics notice, using the same timestamp fallback as the order branch;
				// insertSystemMessage puts 1030005 in group_type 3.
				String contentStr = json.getString("content");
				XMPPLogisticsContent logisticsContent = (XMPPLogisticsContent) GsonUtil.fromJson(contentStr, XMPPLogisticsContent.class);
				String yyContent = logisticsContent.getYyContent();
				String yyTitle = logisticsContent.getYyTitle();
				String yyTime = logisticsContent.getYyTime();
				long ts = System.currentTimeMillis();
				if (!TextUtils.isEmpty(yyTime)) {
					Date date = DateUtil.parseDate(yyTime, "yyyy-MM-dd HH:mm:ss");
					if (date != null) {
						ts = date.getTime();
					}
				}
				String text = JsonUtil.unescape(yyContent);
				long _id = insertSystemMessage(type, yyTitle, text, 0, ts, "", contentStr);
				Intent intent = new Intent(xmppService, LogisticsMsgDetailActivity.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification(yyTitle, text, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1030004 || type == 1030003) {
				// Mall notices: 1030004 opens the order screen and 1030003 the commodity screen,
				// and both land in group_type 3.
				String contentStr = json.getString("content");
				XMPPMallOrder order = (XMPPMallOrder) GsonUtil.fromJson(contentStr, XMPPMallOrder.class);
				String msgMark = order.getMsgMark();
				String title = order.getTitle();
				String pushTime = order.getPushTime();
				long ts = System.currentTimeMillis();
				if (!TextUtils.isEmpty(pushTime)) {
					Date date = DateUtil.parseDate(pushTime, "yyyy-MM-dd HH:mm:ss");
					if (date != null) {
						ts = date.getTime();
					}
				}
				String text = JsonUtil.unescape(msgMark);
				long _id = insertSystemMessage(type, title, text, 0, ts, "", contentStr);
				// 1030004 订单详情，1030003 商品详情
				Intent intent = new Intent(xmppService, type == 1030004 ? MallOrderDetailActivity.class : MallCommodityDetailActivity.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification(title, text, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1010007) {
				// Only logged; nothing is stored, but the reload event at the end is still posted.
				DebugLog.debug(TAG, "平台向监控终端推送门口机/管理机等硬终端上下线消息");
			}
			// 硬件对讲帐号变更
			else if (type == 1010006 ||type == 1010008) {
				// Talkback account changes. The fields are read from the top-level JSON, not from
				// a nested content string, and getString throws if any is missing, which drops the
				// whole message.
				if (type == 1010006) {
					DebugLog.debug(TAG, "TYPE_ACCOUNT_VALID_START_OR_STOP");
				} else if (type == 1010008) {
					DebugLog.debug(TAG, "SystemMessageConstants.TYPE_VALIDITY_CHANGE");
				}
				String householdSerial = json.getString("householdSerial");
				String validDate = json.getString("validDate");
				String sendTime = json.getString("sendTime");
				String content = json.getString("content");
				String valid = json.getString("valid");
				String areaPhone = json.getString("areaPhone");

				DebugLog.debug(TAG, "householdSerial=" + householdSerial + " valid=" + valid
						+ " validDate=" + validDate + " areaPhone=" + areaPhone);

				// Room validity is updated first; then a BaseAnnounceContent is built so the
				// stored json_content has the same shape the announcement rows use.
				VdoorManager.updateRoomValidity(householdSerial, valid, validDate, areaPhone);
				BaseAnnounceContent baseContent = new BaseAnnounceContent();
				baseContent.setMsgRemark(content);
				baseContent.setTitle("账号变更");
				baseContent.setPublishTime(sendTime);

				String values = GsonUtil.toJson(baseContent);
				long _id = insertSystemMessage(type, "门禁权限变更", content, 0, DateUtil.parseTime(sendTime, 0L), "", values);
				Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("门禁权限变更", content, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1010009) {
				// Host change notice, stored like the account change branch and then forwarded to
				// the application.
				DebugLog.debug(TAG, "平台向APP推送主机变更消息");
				String sendTime = json.getString("sendTime");
				String content = json.getString("content");
				DebugLog.debug(TAG, "content=" + content + " sendTime=" + sendTime);
				BaseAnnounceContent baseContent = new BaseAnnounceContent();
				baseContent.setMsgRemark(content);
				baseContent.setTitle("APP类型变更");
				baseContent.setPublishTime(sendTime);

				String values = GsonUtil.toJson(baseContent);
				long _id = insertSystemMessage(type, "APP类型变更", content, 0, DateUtil.parseTime(sendTime, 0L), "", values);
				Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("APP类型变更", content, intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
				String hostContent = json.getString("content");
				// The forwarding call has its own try, so its failure doesn't skip the reload
				// event posted after the chain.
				try {
					MerchantApp.getInstance().sendPushMessage(hostContent);
				} catch (Exception e) {
					e.printStackTrace();
					DebugLog.debug(TAG, "dealHostChange() ERROR");
				}
			}
			else if (type == 1030001) {
				// Mall voucher notice, stored with a bracketed prefix and publishTime falling back
				// to 0.
				DebugLog.debug(TAG, "商城平台向XMPP推送团购券消息通知(用户端APP)");
				JobAnnounce announce = (JobAnnounce) GsonUtil.fromJson(msg, JobAnnounce.class);
				String values = GsonUtil.toJson(announce.getContent());
				String text = JsonUtil.unescape(announce.getContent().getMsgRemark());
				String publishTime = announce.getContent().getPublishTime();
				long _id = insertSystemMessage(type, "[商城消息]" + announce.getContent().getTitle(), text, 0,
						DateUtil.parseTime(publishTime, 0L), "", values);
				Intent intent = new Intent(xmppService, MessageInfoActivity_.class);
				intent.putExtra("_id", String.valueOf(_id));
				xmppService.showMessageNotification("[商城消息]", announce.getContent().getTitle(), intent);
				OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if (type == 1030002) {
				// Only logged, with no row written.
				DebugLog.debug(TAG, "商城平台向XMPP推送活动信息通知 (用户端APP)");
			}
			else if (type == 1010013) {
				// Updates the door-opening mode of the matching room; nothing is stored or shown.
				DebugLog.debug(TAG, "平台向APP推送小区开门方式变更消息");
				String organizationSeq = json.getString("organizationSeq");
				String appOpenType = json.getString("appOpenType");

				DebugLog.debug(TAG, "organizationSeq=" + organizationSeq + " appOpenType=" + appOpenType);
				VdoorManager.updateRoomAppOpenType(organizationSeq, appOpenType);
			}
			else if (type == 1010014)
			{

				// Call record. isAnswer "0" gives status "0"; any other value, null included,
				// gives "1". The record is inserted and a DoorRecordUpdatedEvent lets screens
				// reload.
				DebugLog.debug(TAG,"平台向APP推送呼叫记录消息：");

				DoorRecord record = (DoorRecord) GsonUtil.fromJson(json.getString("content"),DoorRecord.class);

				if(record != null)
				{

					if("0".equals(record.getIsAnswer())) {

						record.setStatus("0");

					}else {
						record.setStatus("1");
					}

					DebugLog.debug(TAG,"接收到对讲记录：" + record.toString());

					DoorRecordDao.getInstance(xmppService.getApplicationContext()).insertRecord(record);
					de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.DoorRecordUpdatedEvent());

				}else {
					DebugLog.error(TAG,"呼叫记录消息解析错误");
				}


			}
			else if (type == 1010010) {
				// Requests a new voice key; the sendTime is only logged.
				DebugLog.error(TAG, "平台向APP推送重新下载密钥消息：");
				String sendTime = json.getString("sendTime");
				DebugLog.debug(TAG, "sendTime=" + sendTime);
				VoiceWaveController.fetchVoiceKey(xmppService.getApplicationContext(),true);
			}
			else if(type == 1000090)
			{
				// Hands the nested content string to handleCommunityMessage.
				DebugLog.error(TAG,"接收到互动消息");
				String content = json.getString("content");
				handleCommunityMessage(content);
			}
			//告警日志推送
			else if(type == 1010020)
			{
				// Alert log. A null parse returns early, so no reload event is posted for it.
				DebugLog.debug(TAG, "收到告警日志消息");
				UrgentLogRecord.RecordContent urgentLog = (UrgentLogRecord.RecordContent) GsonUtil.fromJson(json.getString("content"), UrgentLogRecord.RecordContent.class);

				if(urgentLog == null)
				{
					DebugLog.error(TAG,"数据为空，忽略告警日志的插入");
					return;
				}

				// New alerts are stored as unread, with the managing account filled in when the
				// payload carries no user account.
				urgentLog.setRead(0);

				if(TextUtils.isEmpty(urgentLog.getUserAccount())) {
					urgentLog.setUserAccount(UUMS.getManageAccount());
				}
                UrgentLogDao.getInstance().insertRecord(urgentLog);

				String content = urgentLog.getDeviceName() + "发出了求助信息，请尽快处理";
				Intent intent = new Intent(xmppService, UrgentLogActivity.class);
				intent.putExtra("intent_key_household_serial",urgentLog.getHouseholdSerial());
				xmppService.showMessageNotification("联享家", content, intent);
                OfflinePushController.getInstance(xmppService).startActivity(intent);
			}
			else if(type == 1000100)
			{
				// Hands the nested content string to handleIntegralMessage.
				DebugLog.error(TAG,"接收到积分推送消息");
				String content = json.getString("content");
				handleIntegralMessage(content);
			}
			else {
				// Unknown types are logged and still fall through to the reload event.
				DebugLog.info(TAG, "获取未知系统消息类型:" + type);
			}

			/*
			 * 对外发出消息更新的事件，对应的界面监听到请求重新加载数据
			 */
			ModelHolders.SystemMessagesMarker mReloadListEvent = new ModelHolders.SystemMessagesMarker();
			// Reached by every branch that doesn't return early, so system message screens reload
			// even for types that wrote nothing.
			de.greenrobot.event.EventBus.getDefault().post(mReloadListEvent);
		} catch (Exception e) {
			// Any failure, a JSON error, a null bean dereference or a provider error, is printed
			// and the message is dropped; nothing is rethrown to the packet thread.
			e.printStackTrace();
		}

	}

	/**
	 * 处理收到的聊天消息，没有发送者的消息按系统消息处理
	 */
	void handleIncomingMessage(Message message) {
		// Timestamp order: urn:xmpp:delay first, then the legacy jabber:x:delay extension, else
		// the receipt time, so delayed messages keep their send time.
		long ts = System.currentTimeMillis();
		DelayInfo delay = (DelayInfo) message.getExtension("delay", "urn:xmpp:delay");
		if (delay == null) {
			// registerProviders maps this legacy element to DelayInfoProvider, so the DelayInfo
			// branch is the one expected; the DelayInformation branch covers the other stamp
			// class.
			PacketExtension legacyDelay = message.getExtension("x", "jabber:x:delay");
			if (legacyDelay != null) {
				if (legacyDelay instanceof DelayInfo) {
					ts = ((DelayInfo) legacyDelay).getStamp().getTime();
				} else if (legacyDelay instanceof DelayInformation) {
					ts = ((DelayInformation) legacyDelay).getStamp().getTime();
				}
			}
		} else {
			ts = delay.getStamp().getTime();
		}
		String from = message.getFrom();
		// Only a sender containing '@' counts as a user or room; anything else goes to
		// handleSystemMessage at the end.
		if (!TextUtils.isEmpty(from) && from.indexOf("@") != -1) {
			String subject = message.getSubject();
			int msgType;
			// The subject carries the message type as a number: "2" gives 2, while an empty or
			// non-numeric subject gives 0, plain text.
			if (!TextUtils.isEmpty(subject)) {
				try {
					msgType = Integer.parseInt(subject);
				} catch (Exception e) {
					DebugLog.error(TAG, "消息的Subject不是数字，默认当作文本消息");
					msgType = 0;
				}
			} else {
				msgType = 0;
			}
			String body = message.getBody();
			// The bare, lowercased sender; for group chat this is the room jid.
			String jid = toBareJid(from);
			String roomSender = null;
			if (message.getType() == Message.Type.groupchat) {
				if (from.indexOf("/") != -1) {
					roomSender = from.substring(from.indexOf("/") + 1) + "@" + mConnection.getServiceName();
				}
				// A room message with no '/' part has no nickname and is dropped.
				if (TextUtils.isEmpty(roomSender)) {
					DebugLog.info(TAG, "忽略系统发的信息");
					return;
				}
				// The user's own messages echoed back by the room are skipped.
				if (roomSender.equals(parseBareJidUser(mConnection.getUser()))) {
					DebugLog.info(TAG, "群聊，自己的消息不处理：" + from);
					return;
				}
				// Group messages need a packet id because duplicates are detected by it.
				String packetId = message.getPacketID();
				if (TextUtils.isEmpty(packetId)) {
					DebugLog.info(TAG, "群聊，packetId为空：" + from);
					return;
				}
				// A group message already stored under the same packet id is skipped, so a
				// repeated delivery isn't stored twice.
				Cursor cursor = xmppService.getContentResolver()
						.query(ChatProvider.CONTENT_URI, null, "packet_id=?", new String[] { packetId }, null);
				int count = cursor.getCount();
				cursor.close();
				if (count != 0) {
					DebugLog.info(TAG, "packtId=" + packetId + "的消息已存在！");
					return;
				}
			}
			// Text is stored as incoming (direction 0, delivery 0) with roomSender, which stays
			// null for one-to-one chat, and a new-message notification follows.
			if (msgType == 0) {
				insertChatMessage(msgType, 0, jid, body, 0, ts, message.getPacketID(), roomSender);
				xmppService.notifyNewMessage(jid, body);
			}
			// Types 1 and 2 carry a body that FileDownloadTask fetches; the shared callback
			// handles the result. Any other subject number is neither stored nor downloaded.
			if (msgType == 2 || msgType == 1) {
				FileDownloadTask task = new FileDownloadTask(message);
				task.setCallback(messageCallback);
				task.execute(new String[] { message.getBody() });
			}
			return;
		}
		// Reached only when the sender is empty or has no '@'.
		handleSystemMessage(message.getBody());
	}

	private ContentValues buildContactValues(RosterEntry rosterEntry) {
		// Row values for one roster entry; updateContactRow and insertContactRow both call this.
		ContentValues values = new ContentValues();
		values.put("jid", rosterEntry.getUser());

		String rosterAlias =  ChatDao.getInstance(MerchantApp.getInstance()).getContactAlias(rosterEntry.getUser());

		// Alias precedence: roster name, then the alias already stored for the jid, then the part
		// before '@', then the full jid. "u1@s" with no name and no stored alias gives "u1".
		String alias = getRosterName(rosterEntry);
		if (!TextUtils.isEmpty(alias))
			values.put("alias", alias);
		else if (rosterAlias != null && !TextUtils.isEmpty(rosterAlias))
			values.put("alias", rosterAlias);
		else {
			String aString = StringUtils.parseName(rosterEntry.getUser());
			values.put("alias", TextUtils.isEmpty(aString) ? rosterEntry.getUser() : aString);
		}

		// Presence comes from mRoster, so this needs a completed login.
		Presence presence = mRoster.getPresence(rosterEntry.getUser());

		values.put("status_mode", getStatusMode(presence));
		values.put("status_message", presence.getStatus());

		// Only the first group is kept (see getGroupName); is_chatroom 0 marks a roster contact,
		// whereas ensureContactExists writes -1.
		Collection<RosterGroup> rosterGroups = rosterEntry.getGroups();
		values.put("group_name", getGroupName(rosterGroups));
		values.put("is_chatroom", 0);

		return values;
	}

	private int getStatusMode(Presence presence) {
		return 1;
	}

	public String parseBareJidUser(String jid) {
		// Drops the resource and lowercases, "U1@S/r" giving "u1@s"; null or empty input gives
		// "system".
		if (jid == null || jid.length() == 0)
			return "system";
		jid = jid.split("/")[0].toLowerCase();
		return jid;
	}

	/**
	 * The same conversion as parseBareJidUser, package-private and used for incoming senders.
	 */
	final String toBareJid(String jid) {
		if (jid != null && jid.length() != 0) {
			return jid.split("/")[0].toLowerCase();
		}
		return "system";
	}

	/**
	 * Returns the first group in iteration order; an entry in no group gets the ungrouped name.
	 */
	String getGroupName(Collection<RosterGroup> rosterGroups) {
		for (RosterGroup group : rosterGroups) {
			return group.getName();
		}
		return GroupProvider.GroupColumns.UNGROUPED_NAME;
	}

	/**
	 * An empty name never creates a group, so for "" this returns null when no such group exists.
	 */
	private RosterGroup getOrCreateRosterGroup(String groupName) {
		RosterGroup group = mRoster.getGroup(groupName);
		if (groupName.length() > 0 && group == null)
			group = mRoster.createGroup(groupName);
		return group;
	}

	/**
	 * Converts a null or empty roster name to "", which buildContactValues treats as no alias.
	 */
	private String getRosterName(RosterEntry rosterEntry) {
		String name = rosterEntry.getName();

		if ((name != null) && (name.length() > 0))
			return name;
		return "";
	}

	/**
	 * Stops at the first group that fails and rethrows with only the message, so the entry can
	 * stay in the remaining groups.
	 */
	private void removeEntryFromGroups(RosterEntry entry) throws XMPPException {
		for (RosterGroup group : entry.getGroups()) {
			try {
				group.removeEntry(entry);
			} catch (XMPPException e) {
				DebugLog.error(TAG, "从对应组中删除联系人出错！" + e.getStackTrace());
				throw new XMPPException(e.getLocalizedMessage());
			}
		}
	}

	public void onRosterChangedInternal() {

	}

	/**
	 * Mirrors only mutual ("both") subscriptions into the contact table, without loading avatars,
	 * then removes rows for anyone no longer in that list.
	 */
	public void syncRosterContacts() {
		Collection<RosterEntry> rosterEntries = mRoster.getEntries();
		ArrayList<String> listUserId = new ArrayList<String>();
		for (RosterEntry rosterEntry : rosterEntries) {
			if (rosterEntry.getType() == RosterPacket.ItemType.both) {
				updateContactRow(rosterEntry, false);// 更新联系人库
				listUserId.add(rosterEntry.getUser());
			}
		}
		
		//清理数据库里已不是好友的联系人
		ChatDao.getInstance(xmppService.getApplicationContext()).clearFriends(listUserId);

		// 拼接所有好友的用户名，逗号分隔
		StringBuffer sb = new StringBuffer();
		// Builds a comma list of local parts: ["a@s", "b@s"] gives ",a,b", trimmed to "a,b"; with
		// no friends the query is "".
		for (String name : listUserId) {
			sb.append(",");
			sb.append(name.substring(0, name.indexOf("@")));
		}

		String temp = sb.toString();

		String query = temp.length() > 0 ? temp.substring(1) : temp;

		// Avatars for every mutual contact are refreshed in one call with that list.
		AvatarHelper.refreshPersonalAvatars(xmppService.getApplicationContext(), query);
	}

	/**
	 * Fired by the repeating alarm; pings only while authenticated and otherwise just logs.
	 */
	private class PingAlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mConnection.isAuthenticated())
				sendPing();
			else
				DebugLog.info(TAG, "Ping: alarm received, but not auth to server.");
		}
	}

	/**
	 * Runs when the one-shot alarm set by sendPing fires; it shows a notification and calls
	 * logout, which unregisters this receiver and disconnects.
	 */
	private class PongTimeoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			DebugLog.info(TAG, "Ping: timeout for " + pingPacketId);
			xmppService.showInviteNotification("pong timeout");
			logout();
		}
	}

	/**
	 * At most one ping is outstanding: while pingPacketId is set, further alarm ticks only log.
	 */
	public void sendPing() {
		if (pingPacketId != null) {
			DebugLog.info(TAG, "Ping: requested, but still waiting for " + pingPacketId);
			return; // Ping-Pong on-going
		}

		Ping ping = new Ping();
		// An IQ GET addressed to the service domain.
		ping.setType(IQ.Type.GET);
		ping.setTo(mConnection.getServiceName());

		// Id and time are recorded before sending so a fast reply can be matched.
		pingPacketId = ping.getPacketID();
		pingSentTime = System.currentTimeMillis();

		DebugLog.info(TAG, "Ping: sending ping " + pingPacketId);

		mConnection.sendPacket(ping);

		// schedule the pong timeout alarm
		AlarmManager am = (AlarmManager) xmppService.getSystemService(Context.ALARM_SERVICE);
		// Fires 63000 ms after sending (60000 + 3000). Setting an alarm with the same
		// PendingIntent replaces any pending one, so there is only ever one timeout alarm.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PACKET_REPLY_TIMEOUT + 3000, pongTimeoutPendingIntent);
	}

	/**
	 * 同意加好友
	 * 
	 * @param user
	 * @throws XMPPException
	 */
	public void acceptContactRequest(String user, String alias, String group) throws XMPPException {
		// Accepts a request: creates the roster entry in the given group, grants a subscription,
		// then syncs the contact row with an avatar load.
		DebugLog.info(TAG, "允许加好友(" + user + "," + alias + "," + group + ")");
		try {
			mRoster.createEntry(user, alias, new String[] { group });
			Presence subscribed = new Presence(Presence.Type.subscribed);
			subscribed.setTo(user);
			mConnection.sendPacket(subscribed);

			// If the entry isn't in the roster yet, getEntry returns null and updateContactRow
			// returns without doing anything.
			RosterEntry rosterEntry = mRoster.getEntry(user);

			syncRosterEntry(rosterEntry);
		} catch (XMPPException e) {
			DebugLog.error(TAG, "允许加好友出错！" + e.getStackTrace());
			throw new XMPPException(e.getLocalizedMessage());
		}
	}

	/**
	 * The sync variant of updateContactRow, which also loads the avatar.
	 */
	void syncRosterEntry(RosterEntry rosterEntry) {
		updateContactRow(rosterEntry, true);
	}

	/**
	 * 拒绝加好友
	 * 
	 * @param user
	 * @throws XMPPException
	 */
	public void rejectContactRequest(String user) throws XMPPException {
		// mRoster is re-read before use. The entry is removed and an unsubscribe sent only if it
		// exists, and the service is notified in either case.
		DebugLog.info(TAG, "拒绝加好友(" + user + ")");
		mRoster = mConnection.getRoster();
		try {
			RosterEntry entry = mRoster.getEntry(user);
			if (entry != null) {
				mRoster.removeEntry(entry);
				Presence response = new Presence(Presence.Type.unsubscribe);
				// The "reject" property lets the receiving client tell a rejection from an
				// ordinary unsubscribe.
				response.setProperty("reject", true);
				response.setTo(user);
				mConnection.sendPacket(response);
			}
		} catch (XMPPException e) {
			DebugLog.error(TAG, "拒绝加好友！" + e.getStackTrace());
			throw new XMPPException(e.getLocalizedMessage());
		}
		xmppService.onRosterChanged();
	}

	/**
	 * 拒绝对方的订阅请求
	 * 
	 * @param user
	 * @throws XMPPException
	 */
	public void declineSubscription(String user) throws XMPPException {
		DebugLog.info(TAG, "拒绝加好友(" + user + ")");
		// Refuses a pending subscribe with unsubscribed plus the "reject" property; the roster and
		// local tables are left unchanged.
		Presence response = new Presence(Presence.Type.unsubscribed);
		response.setProperty("reject", true);
		response.setTo(user);
		mConnection.sendPacket(response);
	}

	/**
	 * 处理推送测试包，按系统消息处理
	 */
	public void onEventAsync(ModelHolders.LabelHolder labelHolder) {
		// greenrobot EventBus delivers events to methods named onEventAsync on a background
		// thread; a non-empty label is processed exactly like a system message body.
		DebugLog.info(TAG, "收到推送测试包...");
		if (labelHolder.label != null && !TextUtils.isEmpty(labelHolder.label))
			handleSystemMessage(labelHolder.label);
	}

	public boolean groupExists(String groupName) {

		Cursor cursor = null;
		boolean exists = false;

		// Exact, case-sensitive match on group_name in the local group table.
		cursor = contentResolver.query(GroupProvider.CONTENT_URI, new String[] { "group_name" }, "group_name = ?",
				new String[] { groupName }, null);

		if (cursor.getCount() != 0) {
			exists = true;
		}
		cursor.close();
		cursor = null;

		return exists;
	}

	public boolean contactAliasExists(String alias) {
		Cursor cursor = null;
		boolean exists = false;

		// 查询这个alias是否存在于联系人库中
		cursor = contentResolver.query(ContactProvider.CONTENT_URI, new String[] { "alias" }, "alias = ?",
				new String[] { alias }, null);

		if (cursor.getCount() != 0) {
			exists = true;
		}
		cursor.close();
		cursor = null;

		return exists;
	}

	/**
	 * 广播头像更新
	 * 
	 * @param newAvatar
	 */
	public void sendAvatarPresence(String newAvatar) {
		Presence presence = new Presence(Presence.Type.available);
		// Sent with no recipient, so the server broadcasts it; receivers detect an avatar change
		// by the UPDATE_AVATAR_KEY property.
		presence.setProperty(UPDATE_AVATAR_KEY, newAvatar);
		mConnection.sendPacket(presence);
	}

	/**
	 * 向指定用户发送在线状态
	 * 
	 * @param jid
	 */
	public void sendDirectPresence(String jid) {
		// A directed available presence to one jid, leaving the broadcast presence as it is.
		Presence presence = new Presence(Presence.Type.available);
		presence.setTo(jid);
		mConnection.sendPacket(presence);
	}

	/**
	 * 向指定用户发送离线状态
	 * 
	 * @param jid
	 */
	public void sendUnavailableTo(String jid) {
		Presence presence = new Presence(Presence.Type.unavailable);
		presence.setTo(jid);
		mConnection.sendPacket(presence);
	}

	/**
	 * 改变分组名称
	 * 
	 * @param group
	 * @param newgroup
	 */
	public void updateGroupName(String group, String newgroup) {
		// Renames the group in the local table only; the server roster isn't touched.
		ContentValues values = new ContentValues();
		values.put("group_name", newgroup);
		contentResolver.update(GroupProvider.CONTENT_URI, values,
				"group_name = ?",new String[] { group });
	}

	/**
	 * 把联系人从一个分组移到另一个分组
	 * 
	 * @param group
	 * @param newgroup
	 */
	public void updateContactGroupName(String group, String newgroup) {
		// Moves every local contact in the old group to the new name; the server roster isn't
		// touched.
		ContentValues values = new ContentValues();
		values.put("group_name", newgroup);
		contentResolver.update(ContactProvider.CONTENT_URI, values,
				"group_name= ?", new String[] { group });
	}



	/**
	 * 登陆openfire
	 * 
	 * @param user
	 * @param pwd
	 * @return
	 * @throws XmppException
	 */
	public boolean login(String user, String pwd) throws XmppException {
		// A connected connection is torn down first so each login starts a fresh session;
		// disconnect failures are only logged.
		try {
			if (mConnection.isConnected()) {
				try {
					mConnection.disconnect();
					removeFeatureManagers(mConnection);
				} catch (Exception e) {
					DebugLog.info(TAG, "xmpp断开连接出错: " + e);
				}
			}
			// Global Smack timeout, set before connect so the connect and login replies wait 60 s.
			SmackConfiguration.setPacketReplyTimeout(PACKET_REPLY_TIMEOUT); // packet reply
			DebugLog.info(TAG, "xmpp connecting ...");
			mConnection.connect();
			// Connect can return without an exception yet unconnected; this turns that case into a
			// failure.
			if (!mConnection.isConnected())
				throw new XMPPException("XMPP服务器连接失败");

			if (mConnectionListener != null)
				mConnection.removeConnectionListener(mConnectionListener);
			// The connection listener is replaced rather than added again.
			mConnectionListener = new XmppConnectionListener(this);
			mConnection.addConnectionListener(mConnectionListener);

			configureFeatures();

			// Login is skipped when the session is already authenticated, using IDENTITY_NAME as
			// the resource.
			if (!mConnection.isAuthenticated()) {
				DebugLog.info(TAG, "xmpp login ...");
				mConnection.login(user, pwd, IDENTITY_NAME);
			}
		} catch (XMPPException ex) {
			// Smack failures are wrapped in the app's XmppException with the original throwable;
			// any other exception is wrapped with its cause.
			throw new XmppException(ex.getLocalizedMessage(), ex.getWrappedThrowable());
		} catch (Exception e) {
			DebugLog.error(TAG, "登录出错: " + e.getStackTrace());
			throw new XmppException(e.getLocalizedMessage(),e.getCause());
		}

		// Post-login order: listeners, roster, default groups, initial sync, session data, roster
		// listener, presence, talkback bind, then rooms.
		try {
			onLoginSuccess();

			// The roster is fetched after the packet listeners are registered and before anything
			// reads mRoster.
			mRoster = mConnection.getRoster();

			createDefaultGroups();

			syncRosterContacts();
			DebugLog.info(TAG, "xmpp域名:" + mConnection.getServiceName());
			// Stores the service name where toFullJid reads it.
			LoginSession.openfireHost = mConnection.getServiceName();

			String jidStr = mConnection.getUser();
			String mJidUser;
			// Cuts the resource from the full jid, "u1@s/lxj_u" giving "u1@s"; the bare jid is
			// saved to the session and to preferences.
			mJidUser = jidStr.substring(0, jidStr.indexOf("/"));
			LoginSession.saveJid(xmppService, mJidUser);
			PreferenceUtil.putString(xmppService, "MJID", mJidUser);

			// Registered after the initial sync, so the roster listener only sees later changes.
			registerRosterListener();

			// Presence goes out last, once every listener is in place to catch the replies it
			// triggers.
			sendOnlinePresence();

			TalkbackReceiver.bindXmppService(xmppService.getApplicationContext());
			boolean isAuthenticated = mConnection.isAuthenticated();

			// Rooms are requested only when authenticated, and that same flag is the return value.
			if(isAuthenticated)dataManager.requestMyRooms();
			
			return isAuthenticated;
		} catch (Exception e) {
			DebugLog.error(TAG, "登录出错: " + e.getStackTrace());
			throw new XmppException(e.getLocalizedMessage(),e.getCause());
		}

	}

	/**
	 * 退出登录
	 */
	public boolean logout() {
		DebugLog.info(TAG, "注销登录……");
		// Each listener is removed only if it was set; a failure at any step returns false before
		// the disconnect, leaving xmppService set.
		try {
			if (mConnectionListener != null) {
				mConnection.removeConnectionListener(mConnectionListener);
				mConnectionListener = null;
			}
			DebugLog.info(TAG, "step……");
			if (mRosterListener != null) {
				// Removed through the connection's current roster rather than mRoster.
				mConnection.getRoster().removeRosterListener(mRosterListener);
			}
			DebugLog.info(TAG, "step0……");
			if (mucPacketListener != null) {
				mConnection.removePacketListener(mucPacketListener);
			}
			DebugLog.info(TAG, "step1……");
			if (mPresenceListener != null) {
				mConnection.removePacketListener(mPresenceListener);
			}
			DebugLog.info(TAG, "step2……");
			if (mIqPacketListener != null) {
				mConnection.removePacketListener(mIqPacketListener);
			}

			DebugLog.info(TAG, "step3……");
			AlarmManager am = (AlarmManager) xmppService.getSystemService(Context.ALARM_SERVICE);
			// Cancels both the repeating ping alarm and any pending pong timeout.
			am.cancel(pingPendingIntent);

			DebugLog.info(TAG, "step4……");
			am.cancel(pongTimeoutPendingIntent);

			DebugLog.info(TAG, "step5……");
			// Both receivers are unregistered from the service, so no alarm broadcast reaches this
			// object afterwards.
			if (pingReceiver != null) {
				xmppService.unregisterReceiver(pingReceiver);
			}
			DebugLog.info(TAG, "step6……");
			if (pongTimeoutReceiver != null) {
				xmppService.unregisterReceiver(pongTimeoutReceiver);
			}

			DebugLog.info(TAG, "step7……");
		} catch (Exception e) {
			DebugLog.error(TAG, "注销登录出错！");
			e.printStackTrace();
			return false;
		}

		if (mConnection.isConnected()) {
			// Disconnecting runs on a separate DisconnectThread, so the caller isn't blocked by
			// the socket close.
			new DisconnectThread(this).start();
		}
		// xmppService is assigned only in the constructor, so from here on this instance has no
		// service reference.
		xmppService = null;
		return true;
	}

	/**
	 * 创建分组，当默认分组与未分组用户分组不存在时，添加上去
	 */
	private void createDefaultGroups() {
		// Adds local rows for the stranger group and the ungrouped group when missing; the server
		// roster isn't touched.
		DebugLog.info(TAG, "createDefaultGroup 创建系统默认分组");

		// 添加默认分组
		addRosterGroupIfAbsent(GroupProvider.GroupColumns.STRANGER_NAME);
		// 添加未分组分组
		addRosterGroupIfAbsent(GroupProvider.GroupColumns.UNGROUPED_NAME);

		DebugLog.info(TAG, "createDefaultGroup  end");
	}

	/**
	 * 删除分组
	 * 
	 * @param group
	 */
	public void deleteRosterGroup(String group) {
		DebugLog.warn(TAG, "删除分组，group=" + group);
		// mRoster is re-read. On the server the group is renamed to the ungrouped name, which
		// keeps its members; locally an ungrouped row is ensured, contacts are moved, and the old
		// group row is deleted.
		mRoster = mConnection.getRoster();

		RosterGroup groupToRemove = mRoster.getGroup(group);

		/*
		 * 原组的用户，被移动到未分组里面
		 */
		if (groupToRemove != null) {
			groupToRemove.setName(GroupProvider.GroupColumns.UNGROUPED_NAME);
		}

		// 检查数据库里面是否有未分组分组
		if (!groupExists(GroupProvider.GroupColumns.UNGROUPED_NAME))
			addRosterGroupIfAbsent(GroupProvider.GroupColumns.UNGROUPED_NAME);

		// 把联系人的分组信息改为未分组分组
		updateContactGroupName(group, GroupProvider.GroupColumns.UNGROUPED_NAME);

		// 从数据库中移除这个分组信息
		contentResolver.delete(GroupProvider.CONTENT_URI, "group_name= ?", new String[] { group });
	}

	/**
	 * 重命名分组
	 * 
	 * @param oldGroup
	 * @param newGroup
	 */
	public void renameGroup(String oldGroup, String newGroup) {
		// Only the local group and contact tables are renamed; the server roster group is looked
		// up for the log line.
		DebugLog.warn(TAG, "重命名分组，oldgroup=" + oldGroup + ", " + "newgroup=" + newGroup);
		mRoster = mConnection.getRoster();

		RosterGroup groupToRename = mRoster.getGroup(oldGroup);
		DebugLog.warn(TAG, "groupToRename=" + groupToRename);
		updateGroupName(oldGroup, newGroup);

		updateContactGroupName(oldGroup, newGroup);

	}

	/**
	 * 移动好友到其它分组
	 * 
	 * @param user
	 * @param newGroup
	 * @throws XMPPException
	 */
	public void moveRosterItemToGroup(String user, String newGroup) throws XMPPException {
		// The target group is resolved or created before the entry leaves its current groups; an
		// empty name leaves the entry in no server group at all.
		DebugLog.warn(TAG, "moveRosterItemToGroup:" + user + "," + newGroup);

		mRoster = mConnection.getRoster();

		RosterGroup group = getOrCreateRosterGroup(newGroup);
		RosterEntry userEntry = mRoster.getEntry(user);

		removeEntryFromGroups(userEntry);

		if ("".equals(newGroup))
			return;

		try {
			group.addEntry(userEntry);
		} catch (XMPPException e) {
			throw new XMPPException(e.getLocalizedMessage());
		}
	}

	/**
	 * 重命名好友别名
	 * 
	 * @param user
	 * @throws XMPPException
	 */
	public void renameRosterItem(String user, String name) throws XMPPException {
		// An empty name or an unknown user throws before anything changes.
		DebugLog.warn("TAG", "renameRosterItem:" + user + "," + name);
		mRoster = mConnection.getRoster();
		RosterEntry rosterEntry = mRoster.getEntry(user);

		if (!(name.length() > 0) || !(rosterEntry != null)) {
			throw new XMPPException("JabberID to rename is invalid!");
		}
		rosterEntry.setName(name);
		// the server's push then looks unchanged (the name is already set here), so the row is synced now
		syncRosterEntry(rosterEntry);
	}

	/**
	 * 添加好友，先发送订阅请求，再添加到分组
	 * 
	 * @param user
	 * @param alias
	 * @param group
	 * @throws XMPPException
	 */
	public void addContact(String user, String alias, String group, String msg) throws XMPPException {
		// Sends a subscribe carrying the request note in "info", creates the roster entry, then
		// grants a subscription in return, so the entry can become mutual ("both"), the only kind
		// syncRosterContacts mirrors.
		DebugLog.info(TAG, "添加联系人(" + user + "," + alias + "," + group + ")");
		try {
			Presence subscription = new Presence(Presence.Type.subscribe);
			subscription.setTo(user);
			subscription.setProperty("info", msg);
			mConnection.sendPacket(subscription);

			mRoster.createEntry(user, alias, new String[] { group });

			Packet subscribed = new Presence(Presence.Type.subscribed);
			subscribed.setTo(user);
			mConnection.sendPacket(subscribed);
		} catch (XMPPException e) {
			DebugLog.error(TAG, "添加联系人出错！" + e.getStackTrace());
			throw new XMPPException(e.getLocalizedMessage());
		}
	}

	public void addContactWithArea(String user, String alias, String group, String msg,String areaInfo) throws XMPPException {
		DebugLog.info(TAG, "添加联系人(" + user + "," + alias + "," + group + ")");
		try {
			Presence subscription = new Presence(Presence.Type.subscribe);
			subscription.setTo(user);
			subscription.setProperty("info", msg);
			// The same sequence as addContact, with an extra "areaInfo" property on the subscribe.
			subscription.setProperty("areaInfo", areaInfo);
			mConnection.sendPacket(subscription);

			mRoster.createEntry(user, alias, new String[] { group });

			Packet subscribed = new Presence(Presence.Type.subscribed);
			subscribed.setTo(user);
			mConnection.sendPacket(subscribed);
		} catch (XMPPException e) {
			DebugLog.error(TAG, "添加联系人出错！" + e.getStackTrace());
			throw new XMPPException(e.getLocalizedMessage());
		}
	}

	/**
	 * 获取联系人的显示名，没有别名时返回jid
	 * 
	 * @param jid
	 * @return
	 */
	public String getDisplayAlias(String jid) {
		// Falls back to the jid when the stored alias is empty.
		Contact entity = ChatDao.getInstance(xmppService).getContact(jid);
		return !TextUtils.isEmpty(entity.getAlias()) ? entity.getAlias() : jid;
	}

	/**
	 * 没有域名的用户名补全为完整jid
	 * 
	 * @param user
	 * @return
	 */
	public static String toFullJid(String user) {
		// Appends "@" and the host saved at login when there's no '@': "u1" becomes "u1@" plus
		// that host, while a jid with '@' is returned unchanged.
		return user.indexOf("@") < 0 ? user + "@" + LoginSession.openfireHost : user;
	}

	/**
	 * 与openfire服务器断开连接
	 */
	public void closeSocket() {
		// Disconnects without removing listeners or cancelling alarms, unlike logout.
		if (mConnection != null) {
			DebugLog.info(TAG, "instanCloseSocket");
			mConnection.disconnect();
		}
	}

	public XMPPConnection getConnection() {
		return mConnection;
	}

	/**
	 * 判断用户是否已连接到openfire服务器，以及该用户是否已登陆
	 * 
	 * @return
	 */
	public boolean isConnectedAndAuthenticated() {
		// False when there is no connection; otherwise true only when connected and authenticated.
		if (mConnection == null)
			return false;
		return mConnection.isConnected() && mConnection.isAuthenticated();
	}

	/**
	 * 上传用户头像到服务器
	 * 
	 * @param file
	 * @throws XMPPException
	 * @throws IOException
	 **/
	public void uploadAvatar(File file) throws XMPPException, IOException {
		// The user's own vCard is loaded first so its other fields survive the save; the photo is
		// set both as avatar bytes and as a raw PHOTO field, whose final true marks the value as
		// unescaped XML.
		VCard vcard = new VCard();
		vcard.load(mConnection);
		byte[] bytes = readFileBytes(file);
		String encodedImage = StringUtils.encodeBase64(bytes);
		vcard.setAvatar(bytes, encodedImage);
		vcard.setField("PHOTO", "<TYPE>image/jpg</TYPE>" + "<BINVAL>" + encodedImage + "</BINVAL>", true);
		vcard.save(mConnection);

	}

	/**
	 * Sizes the buffer from the file length cast to int and expects one read to fill it; a shorter
	 * read throws IOException, and the stream is closed in finally either way.
	 */
	private static byte[] readFileBytes(File file) throws IOException {
		BufferedInputStream bfis = null;
		try {
			bfis = new BufferedInputStream(new FileInputStream(file));
			byte[] bytes = new byte[(int) file.length()];
			int red = bfis.read(bytes);
			if (red != bytes.length)
				throw new IOException("Entire file not read");
			return bytes;
		} finally {
			if (bfis != null)
				bfis.close();
		}
	}

	/**
	 * 获取指定用户的用户头像
	 * 
	 * @param user
	 * @return
	 */
	public Bitmap fetchAvatarBitmap(String user) {
		// Any failure, from the vCard request or from decoding, is logged and gives null.
		Bitmap bitmap = null;

		try {
			DebugLog.info(TAG, "获取用户头像信息: " + user);
			VCard vcard = fetchVCard(user);
			if (vcard == null || vcard.getAvatar() == null) {
			
				return null;
			}
			byte[] avatarBytes = vcard.getAvatar();
			Bitmap testbitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
			// Cached as the local part plus ".jpg"; an existing cache file isn't overwritten.
			String name = user.split("@")[0] + ".jpg";

			if (FileCache.getInstance().getAvatarFile(name) == null)
				FileCache.getInstance().saveAvatar(name, testbitmap);
			
			// The bytes are decoded a second time for the return value.
			bitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
		} catch (Exception e) {
			DebugLog.info(TAG, "获取用户头像信息出错: " + e.getStackTrace());
		}
		return bitmap;
	}
	public VCard fetchVCard(String user) throws XMPPException {
		// Throws XMPPException when the vCard request fails.
		VCard vcard = new VCard();
		vcard.load(mConnection, user);
		return vcard;
	}

	/**
	 * Forwards to LogWriter with true as the last argument.
	 */
	final void writeLog(String tag, String text) {
		LogWriter.write(tag, text, true);
	}

	/**
	 * 创建分组并保存到数据库
	 * 
	 * @param group
	 * @param user
	 */
	public void addRosterGroup(String group, String user) {
		// mRoster is re-read; the group is created on the server roster and then given a local row
		// if one is missing.
		DebugLog.warn(TAG, "addRosterGroup：" + group);
		mRoster = mConnection.getRoster();
		mRoster.createGroup(group);
		addRosterGroupIfAbsent(group);
	}

	public void addRosterGroupIfAbsent(String group) {
		// Adds a local row only when no row has this name, so calling it twice is harmless.
		String type = getGroupType(group);

		if (groupExists(group)) {
			DebugLog.warn(TAG, group + " 分组已存在");
		} else {
			DebugLog.warn(TAG, group + " 分组添加成功 groupType:" + type);
			ContentValues values = new ContentValues();
			values.put("group_name", group);
			values.put("group_type", type);

			contentResolver.insert(GroupProvider.CONTENT_URI, values);
		}

	}

	public String getGroupType(String groupName) {
		GroupProvider.GroupColumns.UNGROUPED_NAME.equals(groupName);
		return "3";
	}

	/**
	 * 检测当前用户是否为聊天室jid
	 * 
	 * @param jid
	 * @return
	 */
	public static boolean isChatRoomJid(String jid) {
		if (TextUtils.isEmpty(jid))
			return false;
		return jid.indexOf("@conference.") > -1;
	}

	/**
	 * 发现和查询用户信息
	 * 
	 * @param key
	 * @return 用户jid名
	 */
	public List<String> searchUsers(String key) {
		// Queries the search service at "search." plus the service name. Only the first row is
		// read, so the list holds jid then name, or is empty on no match or any XMPPException.
		List<String> results = new ArrayList<String>();
		try {
			UserSearchManager manager = new UserSearchManager(mConnection);
			Form searchForm = manager.getSearchForm("search." + mConnection.getServiceName());

			FormField usernameField = new FormField("username");

			usernameField.setType("text-single");
			usernameField.addValue(key);

			searchForm.addField(usernameField);

			// The answer form enables the username field and puts the key into the "search" field.
			Form answerForm = searchForm.createAnswerForm();

			answerForm.setAnswer("username", true);

			answerForm.setAnswer("search", key);
			ReportedData data = manager.getSearchResults(answerForm, "search." + mConnection.getServiceName());
			if ((data != null) && (data.getRows() != null)) {
				@SuppressWarnings("unchecked")
				Iterator<ReportedData.Row> rows = data.getRows();
				if (rows.hasNext()) {
					ReportedData.Row row = rows.next();
					results.add(row.getValues("jid").next().toString());
					results.add(row.getValues("name").next().toString());
				}
			}
		} catch (XMPPException e2) {
			e2.printStackTrace();
		}
		return results;
	}

	/**
	 * 发现和查询用户信息
	 * 
	 * @param key
	 * @return 用户email、名字和jid
	 */
	public List<String> searchUsersByEmail(String key) {
		// Returns email, name and jid from the first row only, or an empty list when the form
		// can't be fetched; a failed search also gives an empty list.
		List<String> retList;
		UserSearchManager manager = new UserSearchManager(mConnection);
		Form searchForm = null;
		try {
			searchForm = manager.getSearchForm("search." + mConnection.getServiceName());
		} catch (XMPPException e1) {
			e1.printStackTrace();
			return new ArrayList<String>();
		}
		Form answerForm = searchForm.createAnswerForm();
		// This form enables the field "Username", capitalized, unlike searchUsers.
		answerForm.setAnswer("Username", true);
		answerForm.setAnswer("search", key);
		ReportedData data = null;
		try {
			data = manager.getSearchResults(answerForm, "search." + mConnection.getServiceName());
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		retList = new ArrayList<String>();
		if ((data != null) && (data.getRows() != null)) {
			@SuppressWarnings("unchecked")
			Iterator<ReportedData.Row> rows = data.getRows();
			if (rows.hasNext()) {
				ReportedData.Row row = rows.next();
				retList.add(row.getValues("email").next().toString());
				retList.add(row.getValues("name").next().toString());
				retList.add(row.getValues("jid").next().toString());
			}
		}
		return retList;
	}

	/**
	 * 注册提供者
	 */
	static void registerProviders() {
		// Parsers are keyed by element name plus namespace, so "received" can map to both the
		// carbons parser and the receipts parser.
		ProviderManager pm = ProviderManager.getInstance();
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info", new DiscoverInfoProvider());
		pm.addExtensionProvider("delay", "urn:xmpp:delay", new DelayInfoProvider());
		// The legacy delay element uses the same parser as urn:xmpp:delay, which is why
		// handleIncomingMessage checks it for DelayInfo first.
		pm.addExtensionProvider("x", "jabber:x:delay", new DelayInfoProvider());
		pm.addExtensionProvider("forwarded", "urn:xmpp:forward:0", new Forwarded.Provider());
		pm.addExtensionProvider("sent", "urn:xmpp:carbons:2", new Carbon.Provider());
		pm.addExtensionProvider("received", "urn:xmpp:carbons:2", new Carbon.Provider());
		pm.addExtensionProvider("received", "urn:xmpp:receipts", new DeliveryReceipt.Provider());
		pm.addExtensionProvider("request", "urn:xmpp:receipts", new DeliveryReceiptRequest.Provider());
		pm.addIQProvider("ping", "urn:xmpp:ping", new PingProvider());
		pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());
		pm.addIQProvider("query", "jabber:iq:private", new PrivateDataManager.PrivateDataIQProvider());
		pm.addExtensionProvider("x", "jabber:x:event", new MessageEventProvider());
		pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());
		pm.addExtensionProvider("offline", "http://jabber.org/protocol/offline", new OfflineMessageInfo.Provider());
		pm.addIQProvider("sharedgroup", "http://www.jivesoftware.org/protocol/sharedgroup", new SharedGroupsInfo.Provider());
		pm.addExtensionProvider("active", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates", new ChatStateExtension.Provider());
		pm.addExtensionProvider("x", "jabber:x:conference", new GroupChatInvitation.Provider());
		pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());
		pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user", new MUCUserProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin", new MUCAdminProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner", new MUCOwnerProvider());
		pm.addIQProvider("si", "http://jabber.org/protocol/si", new StreamInitiationProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/bytestreams", new BytestreamsProvider());
		// The five custom query namespaces map to the response IQ types that registerMucListener
		// filters on.
		pm.addIQProvider("query", "cn.kinglian.openfire.GetMucMembersIq", new GetMucMembersResponseIqProvider());
		pm.addIQProvider("query", "cn.kinglian.openfire.GetMyMucsIq", new GetMyMucsResponseIqProvider());
		pm.addIQProvider("query", "cn.kinglian.openfire.JoinMUCIQ", new JoinMucResponseIqProvider());
		pm.addIQProvider("query", "cn.kinglian.openfire.PullToMucRequestIq", new PullToMucResponseIqProvider());
		pm.addIQProvider("query", "cn.kinglian.openfire.SearchMUCIQ", new SearchMucResponseIqProvider());
	}

	/**
	 * 更新联系人记录，不存在时插入
	 * 
	 * @param rosterPacket
	 * @param isSync
	 */
	private void updateContactRow(RosterEntry rosterPacket, boolean isSync) {
		// A null entry is ignored. An update by jid that changes no row falls back to an insert
		// plus two EventBus events; isSync also triggers an avatar load.
		if (rosterPacket == null)
			return;

		String selection = "jid = ?";
		String[] selectionArgs = { rosterPacket.getUser() };
		// Values are built here, and built again inside insertContactRow when the row is new.
		ContentValues values = buildContactValues(rosterPacket);

		int res = contentResolver.update(ContactProvider.CONTENT_URI, values, selection, selectionArgs);

		if (res == 0) {
			// 数据库中没有找到该联系人
			insertContactRow(rosterPacket);

			ModelHolders.UserSession resportStatus = new ModelHolders.UserSession();
			de.greenrobot.event.EventBus.getDefault().post(resportStatus);

			ModelHolders.ContactAddedEvent mReloadListEvent = new ModelHolders.ContactAddedEvent(rosterPacket.getUser());
			de.greenrobot.event.EventBus.getDefault().post(mReloadListEvent);
		}
		if (isSync)
			AvatarHelper.loadAvatar(xmppService, rosterPacket.getUser(), null);
	}

	/**
	 * 删除联系人
	 * 
	 * @param user
	 */
	public void deleteContact(String user) throws XMPPException {
		// The server entry is removed and an unsubscribe sent only if present, but the contact row
		// and all chat rows for the jid are deleted regardless.
		DebugLog.info(TAG, "删除联系人(" + user + ")");

		mRoster = mConnection.getRoster();
		try {
			RosterEntry entry = mRoster.getEntry(user);
			if (entry != null) {
				mRoster.removeEntry(entry);
				Presence response = new Presence(Presence.Type.unsubscribe);
				response.setTo(user);
				mConnection.sendPacket(response);
			}

			/** 删除数据库中联系人 */
			deleteContactRow(user);

			/** 删除数据库中的聊天记录 */
			deleteChatByJid(user);
		} catch (XMPPException e) {
			DebugLog.error(TAG, "删除联系人出错！" + e.getStackTrace());
			throw new XMPPException(e.getLocalizedMessage());
		}
		xmppService.onRosterChanged();
	}

	/**
	 * 请求订阅指定用户的状态
	 * 
	 * @param user
	 */
	public void requestAuthorizationForRosterItem(String user) {
		// A bare subscribe request; no roster entry is created here.
		DebugLog.warn(TAG, "requestAuthorizationForRosterItem:" + user);
		Presence request = new Presence(Presence.Type.subscribe);
		request.setTo(user);
		mConnection.sendPacket(request);
	}

	/**
	 * 从数据库中删除联系人
	 * 
	 * @param jid
	 */
	public void deleteContactRow(String jid) {
		// Deletes by exact jid and logs how many rows went.
		int delete = contentResolver.delete(ContactProvider.CONTENT_URI, "jid = ?", new String[] { jid });
		DebugLog.warn(TAG, "将联系人从数据库中删除 : " + jid + "，" + delete);
	}

	/**
	 * 删除数据库中与指定jid的聊天记录
	 * 
	 * @param jid
	 * @throws XMPPException
	 */
	public void deleteChatByJid(String jid) throws XMPPException {
		// Deletes every chat row for the jid; the method makes no network call.
		int delete2 = contentResolver.delete(ChatProvider.CONTENT_URI, "jid = ?", new String[] { jid });
		DebugLog.warn(TAG, "删除聊天室聊天记录: " + jid + "，" + delete2);
	}

	/**
	 * 插入联系人
	 * 
	 * @param rosterPacket
	 */
	private void insertContactRow(RosterEntry rosterPacket) {
		// The insert result URI is only logged.
		ContentValues values = buildContactValues(rosterPacket);

		Uri contentURI = contentResolver.insert(ContactProvider.CONTENT_URI, values);
		DebugLog.warn(TAG, "添加联系人到数据库 : " + contentURI);
	}

	/**
	 * 插入一条待发送的消息
	 * 
	 * @param type
	 * @param jid
	 * @param msg
	 */
	public void insertOutgoingMessage(int type, String jid, String msg) {
		// Outgoing (direction 1), pending (delivery 0) and without a packet id.
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("jid", jid);
		values.put("direction", 1);
		values.put("message", msg);
		values.put("delivery_status", 0);
		values.put("date", System.currentTimeMillis());

		contentResolver.insert(ChatProvider.CONTENT_URI, values);
	}

	/**
	 * Insert a chat message into the chats provider.
	 */
	public void insertChatMessage(int type, int direction, String jid, String message, int delivery_status, long ts, String packetID) {
		// Passes a null sender, which insertChatMessage below turns into the user's own jid for
		// rooms.
		insertChatMessage(type, direction, jid, message, delivery_status, ts, packetID, null);
	}

	public void insertChatMessage(int type, int direction, String jid, String message, int delivery_status, long ts, String packetID, String fromJid) {
		// Only non-room jids get a contact row created on demand.
		if (!isChatRoomJid(jid)) {
			// 判断是否有jid的数据库中的联系人，如果没有就添加到联系人库
			ensureContactExists(jid);
		}
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("jid", jid);
		values.put("direction", direction);
		values.put("message", message);
		values.put("delivery_status", delivery_status);
		values.put("date", ts);
		values.put("packet_id", packetID);
		if (isChatRoomJid(jid)) {
			// Room rows record the sender in room_jid, falling back to the user's own jid when
			// none is given.
			values.put("room_jid", fromJid == null ? LoginSession.mjid : fromJid);
		}

		contentResolver.insert(ChatProvider.CONTENT_URI, values);

		// The conversation is marked with setOnTop(jid, 3) and its last-message preview updated
		// after each insert.
		ChatDao.getInstance(xmppService.getApplicationContext()).setOnTop(jid, 3);

		updateLastMessage(jid, type, message, ts);
	}

	public void updateLastMessage(String jid, int type, String message, long ts) {
		// Writes the preview onto the contact row for the jid and posts LastMessageUpdatedEvent;
		// if there's no such row, the update changes nothing.
		DebugLog.info(TAG, "updateLastMessage  content:" + message);

		ContentValues values = buildLastMessageValues(jid, type, message, ts);

		contentResolver.update(ContactProvider.CONTENT_URI, values, "jid = ? ", new String[] { jid });
		
		de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.LastMessageUpdatedEvent());
	}
	
	public static ContentValues buildLastMessageValues(String jid, int type, String message, long ts) {
		// Types with a fixed label show that label instead of the body, so type 2 always previews
		// as the image label; type 0 and unknown types show the message text.
		ContentValues values = new ContentValues();

		switch (type) {
		case 3: 
			values.put("last_message", "位置");
			break;
		case 2:
			values.put("last_message", "图片");
			break;
		case 1:
			values.put("last_message", "语音");
			break;
		case 4:
			values.put("last_message", "语音对讲");
			break;
		case 5:
			values.put("last_message", "可视对讲");
			break;
		case 100:
			values.put("last_message", "智能订单");
			break;
		case 6:
			values.put("last_message", "病例");
			break; 
		default:
			values.put("last_message", message);
		}
		// last_date is set for every type.
		values.put("last_date", ts);

		return values;
	}
	
	public void sendOnlinePresence() {
		// Message carbons are enabled before presence is sent.
		CarbonManager cm = CarbonManager.getInstanceFor(mConnection);
		cm.sendCarbonsEnabled(true);

		// Available with a status text and priority 0.
		Presence presence = new Presence(Presence.Type.available);
		presence.setMode(Presence.Mode.available);
		presence.setStatus("在线");
		presence.setPriority(0);
		mConnection.sendPacket(presence);
	}

	public void sendAvailablePresence() {
		// Plain available presence with no mode, status or priority.
		Presence presence = new Presence(Presence.Type.available);
		mConnection.sendPacket(presence);
	}
	
	public void sendUnavailablePresence() {
		// Plain unavailable presence, broadcast by the server.
		Presence presence = new Presence(Presence.Type.unavailable);
		mConnection.sendPacket(presence);
	}

	/**
	 * <p>
	 * Ensure contact exist in database.
	 * </p>
	 * 
	 * @param jid
	 */
	private void ensureContactExists(String jid) {
		// The user's own jid and jids already stored are skipped; otherwise a contact is built
		// from the vCard, and a null vCard contact means no row is inserted.
		if (LoginSession.mjid.equals(jid)) // 自己的不存
			return;

		if (ChatDao.getInstance(xmppService).existsContact(jid))
			return;
		Contact entity = xmppService.loadVCardContact(jid);
		if (entity != null) {
			String groupName = GroupProvider.GroupColumns.STRANGER_NAME;
			String alias = entity.getAlias();

			// A jid that is some room's service account goes into no group and takes the property
			// name as alias instead of the vCard alias.
			MyRoom room = VdoorManager.findRoomByServiceAccount(jid);
			if (room != null) {
				groupName = "";
				alias = room.getPropertyName();
			}

			ContentValues values = new ContentValues();
			values.put("jid", jid);
			values.put("alias", alias);
			// -1 marks contacts created on demand, as distinct from roster contacts (0).
			values.put("is_chatroom", -1);
			values.put("group_name", groupName);
			values.put("status_mode", 1);
			values.put("status_message", "");

			contentResolver.insert(ContactProvider.CONTENT_URI, values);
		}

	}

	/**
	 * 发送群聊和单聊
	 * 
	 * @param to
	 * @param msg
	 */
	public void sendChatMessage(String to, String msg) {

		// Subject "0" marks plain text, and a receipt is requested.
		Message newMessage = new Message(to, Message.Type.chat);

		newMessage.setSubject(String.valueOf(0));
		newMessage.setBody(msg);

		newMessage.addExtension(new DeliveryReceiptRequest());// 回执

		// Sent only when connected and authenticated, switched to groupchat for room jids.
		if (isConnectedAndAuthenticated()) {
			if (isChatRoomJid(newMessage.getTo())) {
				newMessage.setType(Message.Type.groupchat);
			}
			mConnection.sendPacket(newMessage);
		}
		// Stored as outgoing with delivery_status 1 and the packet id, in both the sent and the
		// unsent case.
		insertChatMessage(0, 1, to, msg, 1, System.currentTimeMillis(), newMessage.getPacketID());
	}
	
	public void sendTypeOneMessage(String packetId, String writer) {
		// Type 1 is the voice label in buildLastMessageValues.
		sendPacketWithType(packetId, 1, writer);
	}

	public void sendTypeTwoMessage(String packetId, String writer) {
		// Type 2 is the image label in buildLastMessageValues.
		sendPacketWithType(packetId, 2, writer);
	}

	public void sendPacketWithType(String packetId, int type, String more) {
		// Finds the stored row by packet id and resends it with that same id, so receipts and the
		// row still match; with no row nothing happens.
		Uri uri = Uri.parse("content://com.ralmenix.smartcommunity.Chats/chats/packet_id/" + packetId);
		
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		if (cursor.getCount() != 0) {
			cursor.moveToNext();
			String jid = cursor.getString(cursor.getColumnIndex("jid"));
			
			String oldContent = cursor.getString(cursor.getColumnIndex("message"));
			
			String message = more;
			if (type == 1) {
				// For type 1 the stored message is ';'-separated with at least three fields: old
				// "a;b;c" with more "x" sends "x;c" and stores "a;x;c".
				message = message + ";" + oldContent.split(";")[2];
				
				Message newMessage = new Message(jid, Message.Type.chat);
				newMessage.setPacketID(packetId);
				newMessage.setSubject(String.valueOf(type));
				newMessage.setBody(message);
				
				newMessage.addExtension(new DeliveryReceiptRequest());
				if (isConnectedAndAuthenticated()) {
					if (isChatRoomJid(newMessage.getTo())) {
						newMessage.setType(Message.Type.groupchat);
					}
					mConnection.sendPacket(newMessage);
				}
				
				// The row is marked delivery_status 1 after the send attempt, whether or not a
				// send happened.
				ContentValues values = new ContentValues();
				if (type == 2) {
					values.put("message", oldContent + ";" + more);
				} else if (type == 1) {
					String[] items = oldContent.split(";");
					values.put("message", items[0] + ";" + more + ";" + items[2]);
				}
				values.put("delivery_status", 1);

				contentResolver.update(uri, values, null, null);
			} else {
				// For other types the body is exactly more, and for type 2 the stored text gains
				// it as a new field: "a" with "x" becomes "a;x".
				Message newMessage = new Message(jid, Message.Type.chat);
				newMessage.setPacketID(packetId);

				newMessage.setSubject(String.valueOf(type));
				newMessage.setBody(message);

				newMessage.addExtension(new DeliveryReceiptRequest());// 回执
				if (isConnectedAndAuthenticated()) {
					if (isChatRoomJid(newMessage.getTo())) {
						newMessage.setType(Message.Type.groupchat);
					}
					mConnection.sendPacket(newMessage);
				}
				
				ContentValues values = new ContentValues();
				if (type == 2) {
					values.put("message", oldContent + ";" + more);
				} else if (type == 1) {
					String[] items = oldContent.split(";");
					values.put("message", items[0] + ";" + more + ";" + items[2]);
				}
				values.put("delivery_status", 1);
				contentResolver.update(uri, values, null, null);
			}
		}
		// The cursor is closed whether or not a row was found.
		cursor.close();
	}

	/**
	 * 更新消息的发送状态
	 * 
	 * @param packetId
	 * @param status
	 */
	public void updateDeliveryStatus(String packetId, int status) {
		// Addresses the row by packet id through the provider's packet_id path.
		ContentValues values = new ContentValues();
		values.put("delivery_status", status);
		Uri uri = Uri.parse("content://com.ralmenix.smartcommunity.Chats/chats/packet_id/" + packetId);
		contentResolver.update(uri, values, null, null);
	}

	/**
	 * insertSystemMessage(添加系统消息)
	 * 
	 * @param type
	 *            消息类型
	 * @param title
	 *            标题
	 * @param message
	 *            消息内容
	 * @param status
	 *            消息状态
	 * 
	 * @return 插入记录的id
	 */
	public long insertSystemMessage(int type, String title, String message, int status, long ts, String tag_id, String json) {
		// Stores no message_id.
		return insertSystemMessage(type, title, message, status, ts, tag_id, json, null);
	}

	/**
	 * insertSystemMessage(添加系统消息)
	 * 
	 * @param type
	 *            消息类型
	 * @param title
	 *            标题
	 * @param message
	 *            消息内容
	 * @param status
	 *            消息状态
	 * @param ts
	 *            时间戳
	 * @param json
	 *            json数据内容
	 * 
	 * @return 插入记录的id
	 */
	public long insertSystemMessage(int type, String title, String message, int status, long ts, String tag_id, String json,String messageID) {
		// Returns the id of the new row, parsed from the URI the provider returns.
		ContentValues values = new ContentValues();

		values.put("type", type);
		values.put("message", message);
		values.put("delivery_status", status);
		values.put("date", ts);
		values.put("title", title);
		values.put("tag_id", tag_id);

		if (json != null) {
			values.put("json_content", json);
		}
		// message_id is written only when given, which the announcement branch relies on for its
		// duplicate check.
		if(messageID != null)
            values.put("message_id",messageID);

		// group_type defaults to 1. 1020002, 1020008, 1020003, 1010003 and 1020009 keep 1; 1020001
		// gets 2; 2220001 to 2229999 and 1030003, 1030004, 1030005 get 3; 1000090 gets 6. So
		// 1030005 gives 3 and 1020009 gives 1.
		int groupType = 1;
		if (type != 1020002 && type != 1020008 && type != 1020003 && type != 1010003 && type != 1020009) {
			if (type == 1020001) {
				groupType = 2;
			} else if (type > 2220000 && type <= 2229999 || type == 1030003 || type == 1030004 || type == 1030005) {
				groupType = 3;
			} else if (type == 1000090) {
				groupType = 6;
			}
		}
		values.put("group_type", groupType);
		values.put("tag_id", tag_id);

		Uri uri = contentResolver.insert(SystemMessageProvider.CONTENT_URI, values);
		// ContentUris.parseId reads the last path segment of the returned URI.
		return ContentUris.parseId(uri);
	}

}
