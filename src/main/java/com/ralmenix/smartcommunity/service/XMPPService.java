/*
 * Keeps an XMPP chat session alive as an Android service: it logs in on a separate connect thread,
 * tracks connection state and arms exponential-backoff reconnects through an AlarmManager
 * broadcast. login, logout, connectivity changes and the reconnect alarm meet in login and
 * connectionFailed2, which share connectionState, reconnectDelay, manualLogout and loginThread. A
 * logout sets manualLogout, which suppresses reconnects until the next login clears it. Voice and
 * image messages are stored locally first, uploaded by FileUploader, and sent from the upload
 * listeners once the server path is known. Clients bind through LocalBinder and may register a
 * ServiceStatusListener.
 */
package com.ralmenix.smartcommunity.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ChatRoomContactProvider;
import com.ralmenix.smartcommunity.db.ContactProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.AvatarCache;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.util.FilesUploadResult;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.util.NetworkUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.RosterPacket;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.packet.VCard;
import android.app.NotificationManager;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.NotificationHelper;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;

public class XMPPService extends BaseService implements XMPPReceiver.ConnectivityListener, BaseService.LifecycleListener {

    public static final String logTag = XMPPService.class.getSimpleName();

    /**
     * Reason strings passed to connectionFailed2 and forwarded to the status listener; only
     * reasonLogout changes its behaviour, stopping reconnects instead of scheduling one.
     */
    public static final String reasonPongTimeout = "pong timeout";
    public static final String reasonNetworkError = "network error";
    public static final String reasonLogout = "logout";
    public static final String reasonLoginFailed = "login failed";
    public static final String reasonDisconnected = "disconnected without warning";

    /**
     * Reconnect backoff in seconds: the delay starts at 30, doubles after each scheduled retry and
     * is held at 600; resetConnectionState puts it back to 30.
     */
    private static final int reconnectBaseDelay = 30;
    private static final int reconnectMaxDelay = 600;
    private static final String reconnectAlarmAction = "com.ralmenix.smartcommunity.android.XMPP_RECONNECT_ALARM";

    private IBinder binder = new LocalBinder();
    /**
     * Monitor guarding the interrupt-and-clear of loginThread in logout and disconnect, so two
     * callers do not both join and null it.
     */
    Object connectLock = new Object();
    Handler handler = new Handler();
    /**
     * -1 after a failure or logout, 0 after resetConnectionState, 1 after onConnected;
     * ReconnectAlarmReceiver only logs in again while it is -1.
     */
    private int connectionState = -1;
    private int reconnectDelay = reconnectBaseDelay;
    private Intent reconnectAlarmIntent = new Intent(reconnectAlarmAction);
    private PendingIntent reconnectIntent;
    private BroadcastReceiver reconnectReceiver = new ReconnectAlarmReceiver();
    /**
     * Data strings of currently bound intents, added in onBind and onRebind and removed in
     * onUnbind; intents without data are not tracked.
     */
    HashSet<String> boundUris = new HashSet();

    private ActivityManager activityManager;
    private ServiceStatusListener connectionListener;
    FileUploader voiceUploader = new FileUploader();
    FileUploader imageUploader = new FileUploader();
    Vibrator vibrator;
    MediaPlayer ringtonePlayer = new MediaPlayer();

    XmppConnectionManager xmppClient;
    Thread loginThread;
    /**
     * Set by a logout reason so that connectionFailed2 ignores every later failure; cleared again
     * at the start of login.
     */
    boolean manualLogout = false;
    /**
     * One shared notification id; showNotification tells notifications apart by using the title as
     * the tag.
     */
    private static final int MESSAGE_NOTIFICATION_ID = 88005;
    private BroadcastReceiver shutdownReceiver = new XmppLogoutReceiver(this);


    /**
     * Central failure path: marks the state -1, logs out the client, then either stops
     * reconnecting for a logout or informs the listener and arms the reconnect alarm. Example with
     * auto_reconnect on and stored credentials: the first failure retries in 30 s, then 60, 120,
     * 240, 480, and 600 from then on until resetConnectionState.
     */
    final void connectionFailed2(String reason) {
        if (manualLogout){
            return;
        }
        DebugLog.info(logTag, "connectionFailed: " + reason);
        this.connectionState = -1;
        if (this.xmppClient != null) {
            this.xmppClient.logout();
        }
        // A logout cancels any pending alarm and sets manualLogout, so further calls return at the
        // top until login runs again.
        if (TextUtils.equals(reason, reasonLogout)) {
            this.manualLogout = true;
            AlarmManager manager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            manager.cancel(this.reconnectIntent);
        } else {
            try {
                // Any exception from checking the connection or starting the disconnect thread is
                // dropped, so the listener and reconnect steps below still run.
                if (xmppClient != null && xmppClient.getConnection() != null && xmppClient.getConnection().isConnected()) {
                    (new XmppDisconnectThread(this)).start();
                }
            } catch (Exception e) {
            }

            if (this.connectionListener != null) {
                this.connectionListener.notifyStatus(this.connectionState, reason);
            }

            // Network type 0 is the case login reports as no network; a reconnect alarm is
            // cancelled, and onConnectivityChanged logs in again when the network returns.
            if (NetworkUtil.getNetworkType(this) == 0) {
                ((AlarmManager) this.getSystemService(ALARM_SERVICE)).cancel(this.reconnectIntent);
                return;
            }

            String account = PreferenceUtil.getString(this, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(this, "PASSWORD", "");
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                if (PreferenceUtil.getBoolean(this, "auto_reconnect", true)) {
                    DebugLog.debug(logTag, "connectionFailed(): registering reconnect in " + this.reconnectDelay + "s");
                    ((AlarmManager) this.getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (this.reconnectDelay * 1000), this.reconnectIntent);
                    // The delay is doubled after arming, so the alarm just set uses the previous
                    // value.
                    this.reconnectDelay *= 2;
                    if (this.reconnectDelay > 600) {
                        this.reconnectDelay = 600;
                    }
                } else {
                    ((AlarmManager) this.getSystemService(ALARM_SERVICE)).cancel(this.reconnectIntent);
                }
            } else {
                DebugLog.debug(logTag, "account = null || password = null");
            }
        }
    }

    public void clearConnectionListener() {
        this.connectionListener = null;
    }

    /**
     * Accepts a request by adding the sender with its parsed bare-JID user as alias and a fixed
     * group name; unlike rejectFriend2 it does not check the connection first.
     */
    public void acceptFriend(String user) {
        addRosterItem2(user, xmppClient.parseBareJidUser(user), "联享家");
    }

    /**
     * Returns false without a server call when not connected and authenticated, and also when the
     * server reports an XMPPException.
     */
    public boolean removeRosterItem2(String user) {
        if (!this.isConnected2())
            return false;
        try {
            this.xmppClient.deleteContact(user);
            return true;
        } catch (XMPPException ex) {
            DebugLog.error(logTag, "exception in removeRosterItem(): " + ex.getMessage());
            return false;
        }
    }

    public void cancelFriendRequest(String user) {
        rejectFriend2(user);
    }

    /**
     * Searches by jid and treats the first result entry as the JID and the second as the alias;
     * returns null when the search is empty or no vCard comes back. A vCard avatar is decoded and
     * also written to the file cache under the local part, so u100@host is saved as u100.jpg.
     */
    public Contact loadVCardContact(String jid) {
        List<String> data = xmppClient.searchUsers(jid);
        if (data.size() == 0)
            return null;
        Contact contact = null;
        try {
            VCard v = xmppClient.fetchVCard(data.get(0));
            if (v != null) {
                contact = new Contact();
                contact.setJid(data.get(0));
                contact.setAlias(data.get(1));

                byte[] bytes = v.getAvatar();
                if (bytes != null) {
                    Bitmap map = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    contact.setAvatarBmp(map);
                    String filename = contact.getJid().split("@")[0] + ".jpg";
                    File file = FileCache.getInstance().saveAvatar(filename, map);
                    contact.setAvatar(file.getAbsolutePath());
                }
            }
        } catch (XMPPException e) {
            // An XMPPException leaves contact as built so far, which is null if the vCard fetch
            // itself failed.
            e.printStackTrace();
        }
        return contact;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.info(logTag, "onBind");
        // Every bind returns the same LocalBinder; the intent's data string is recorded so
        // onUnbind can remove it.
        String u = intent.getDataString();
        if (u != null)
            boundUris.add(u);
        return binder;
    }

    @Override
    public void onCreate() {
        DebugLog.info(logTag, "onCreate");
        super.onCreate();
        // NotificationChannel and the channel-based Notification.Builder need API 26, where a
        // started service must also enter the foreground soon after starting, so both happen only
        // there.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(2, buildForegroundNotification());
        }
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        XMPPReceiver.listeners.add(this);
        activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // The PendingIntent must exist before any failure can arm or cancel an alarm with it;
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for the fixed action.
        reconnectIntent = PendingIntent.getBroadcast(this, 0, reconnectAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        registerReceiver(reconnectReceiver, new IntentFilter(reconnectAlarmAction));
        // Both receivers registered here are unregistered in onDestroy.
        registerReceiver(shutdownReceiver, new IntentFilter("com.ralmenix.smartcommunity.action.SHUTDOWN_XMPP"));

        voiceUploader.setListener(new VoiceUploadListener());
        imageUploader.setListener(new ImageUploadListener());

        try {
            // The default notification sound is prepared once so alerts can play it without setup;
            // a failure only prints a stack trace and leaves the player unprepared.
            Uri notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtonePlayer.setDataSource(this, notifySound);
            ringtonePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.info(logTag, "onDestroy");
        super.onDestroy();
        XMPPReceiver.listeners.remove(this);
        ((AlarmManager) this.getSystemService(ALARM_SERVICE)).cancel(reconnectIntent);
        this.unregisterReceiver(reconnectReceiver);
        this.unregisterReceiver(shutdownReceiver);
        this.logout();
        // Released last; the player cannot be used after this.
        ringtonePlayer.release();
    }

    @Override
    public void onRebind(Intent intent) {
        DebugLog.info(logTag, "onRebind");
        super.onRebind(intent);
        String u = intent.getDataString();
        if (u != null) {
            boundUris.add(u);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.info(logTag, "onStartCommand");
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(2, buildForegroundNotification());
        }
        // Only the boot-up action triggers a login, and only with stored credentials and no
        // authenticated session; other start intents just refresh the keep-alive timer.
        if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), "com.ralmenix.smartcommunity.BOOTUP_XMPP")) {
            String access_token = PreferenceUtil.getString(this, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(this, "PASSWORD", "");
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(password) && !this.isConnected2()) {
                this.login(access_token, password);
            }
        }
        // Removing first keeps at most one pending keepAliveRunnable when onStartCommand runs
        // repeatedly.
        handler.removeCallbacks(keepAliveRunnable);
        handler.postDelayed(keepAliveRunnable, 1000);
        // With START_NOT_STICKY, Android does not recreate the service after its process is killed
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugLog.info(logTag, "onUnbind");
        String u = intent.getDataString();
        if (u != null) {
            boundUris.remove(u);
        }
        // Returning true makes Android call onRebind, not onBind, when clients bind again later;
        // onRebind re-adds the data string removed here.
        return true;
    }

    public Contact getContactByJid(String jid) {
        // Only the part before "@" is sent; here the first entry is the avatar, the second the
        // alias and the third the JID, a different order from queryUserInfo.
        String pbx = jid.split("@")[0];
        List<String> data = xmppClient.searchUsersByEmail(pbx);
        if (data.size() == 0)
            return null;
        Contact contact = new Contact();
        contact.setAvatar(data.get(0));
        contact.setAlias(data.get(1));
        contact.setJid(data.get(2));
        return contact;
    }

    @Override
    public void onConnectivityChanged() {
        // Losing the network goes through the failure path, which cancels the reconnect alarm;
        // regaining it logs in at once, without waiting for the backoff, if credentials exist and
        // auto_reconnect is on.
        if (NetworkUtil.getNetworkType(this) == 0) {
            this.connectionFailed2(reasonNetworkError);
        } else if (!this.isConnected2()) {
            String account = PreferenceUtil.getString(this, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(this, "PASSWORD", "");
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)
                    || !PreferenceUtil.getBoolean(this, "auto_reconnect", true)) {
                return;
            }
            this.login(account, password);
        }
    }

    /**
     * Marks the session connected and forwards state 1 with an empty reason to the listener.
     */
    final void onConnected() {
        this.connectionState = 1;
        if (this.connectionListener != null) {
            this.connectionListener.notifyStatus(this.connectionState, "");
        }
    }

    /**
     * handler was created without a looper argument on the thread that created the service, the
     * main thread, so the posted runnable runs there.
     */
    final void scheduleRosterRefresh() {
        this.handler.post(new XmppStopRunnable(this));
    }

    public void pullUserToMuc(String roomJid, String user) {

        try {
            // The room name is the part of roomJid before the first @; a JID without @ makes
            // substring throw, which is logged like any other failure.
            String roomName = roomJid.substring(0, roomJid.indexOf("@"));
            xmppClient.getDataManager().pullUserToRoom(roomName, user);
        } catch (Exception e) {
            DebugLog.error(logTag, "exception in PullToMuc(): " + e.getMessage());
        }
    }

    /**
     * Stops a pending login and drops the client without calling connectionFailed2, so unlike
     * logout it neither arms a reconnect nor sets manualLogout; returns the client's logout
     * result, or false when there was no client.
     */
    public boolean disconnect() {
        boolean success = false;
        DebugLog.info(logTag, "主动从服务器上断开连接");
        if (loginThread != null) {
            synchronized (connectLock) {
                // Checked again inside connectLock so a caller arriving after another has cleared
                // loginThread skips the interrupt.
                if (loginThread != null) {
                    try {
                        loginThread.interrupt();
                        // Waits at most 50 ms; the thread reference is dropped even if it has not
                        // finished.
                        loginThread.join(50);
                    } catch (InterruptedException exc) {
                        DebugLog.error(logTag, "doDisconnect: failed catching connecting thread");
                    } finally {
                        loginThread = null;
                    }
                }
            }
        }
        if (xmppClient != null) {
            success = xmppClient.logout();
            xmppClient = null;
        }
        return success;
    }

    public void joinRoom(String roomJid, String user) {
        xmppClient.getDataManager().joinRoom(user, roomJid, null);
    }

    /**
     * updateRosterItem and updateRosterRemark both go through renameRosterItem2, so a remark
     * overwrites the same field as an alias.
     */
    public void updateRosterItem(String user, String alias) {
        renameRosterItem2(user, alias);
    }

    public void updateRosterRemark(String user, String remark) {
        renameRosterItem2(user, remark);
    }

    /**
     * True only when the roster has an entry for user whose subscription request is still awaiting
     * an answer.
     */
    public boolean isFriendRequestPending(String user) {
        RosterEntry entry = xmppClient.getConnection().getRoster().getEntry(user);
        return entry != null && entry.getStatus() == RosterPacket.ItemStatus.SUBSCRIPTION_PENDING;
    }

    /**
     * The id from a new Message packet links the local chat row to the upload: the row is stored
     * at once with content path;;duration, e.g. path;;5000 for a duration of 5000, and
     * VoiceUploadListener sends under the same id once the upload returns.
     */
    public void sendVoiceMessage(String to, File file, long duration) {
        String id = (new Message()).getPacketID();
        String content = file.getAbsolutePath() + ";;" + duration;
        // Type 1 is the voice type used here; sendImageMessage uses 2 and sendMessage 100.
        xmppClient.insertChatMessage(1, 1, to, content, 1, System.currentTimeMillis(), id);
        String url = MerchantApp.getInstance().getFileUploadUrl();
        voiceUploader.uploadFileAsync(file, id, url, null);
    }

    public void sendImageMessage(String to, File file) {
        String id = (new Message()).getPacketID();
        // Stored with the local file path; the uploaded thumbnail and original paths are sent
        // later by ImageUploadListener.
        xmppClient.insertChatMessage(2, 1, to, file.getAbsolutePath(), 1, System.currentTimeMillis(), id);
        String url = MerchantApp.getInstance().getImageUploadUrl();
        imageUploader.uploadFileAsync(file, id, url, null);
    }

    public void startLogin(String account) {
        this.login(account, PreferenceUtil.getString(this, "PASSWORD", ""));
    }

    public class VoiceUploadListener implements FileUploader.UploadListener {

        XMPPService getService() {
            return XMPPService.this;
        }

        @Override
        public void onStart(String id, int status) {
        }

        @Override
        public void onProgress(String id, int progress) {
        }

        @Override
        public void onResult(String id, int status, String json) {
            DebugLog.debug(logTag, status + " ---- " + json);
            // Status 1 is the success case; only the first uploaded file path is sent, keyed by
            // the message id that sendVoiceMessage gave the upload.
            if (status == 1) {
                FilesUploadResult fur = (FilesUploadResult) GsonUtil.fromJson(json, FilesUploadResult.class);
                xmppClient.sendTypeOneMessage(id, fur.getList().get(0).getPath());
            } else {
                DebugLog.error(logTag, id + "上传语音失败！！" + json);
                // The toast is posted to the main looper so it runs on the UI thread whichever
                // thread delivers the upload result.
                Handler handler = new Handler(XMPPService.this.getMainLooper());
                handler.post(new UploadVoiceFailToastRunnable(this, json));
            }
        }
    }

    public class ImageUploadListener implements FileUploader.UploadListener {

        @Override
        public void onStart(String id, int status) {
        }

        @Override
        public void onProgress(String id, int progress) {
        }

        @Override
        public void onResult(String id, int status, String json) {
            DebugLog.debug(logTag, status + " ---- " + json);
            if (status == 1) {
                ImagesUploadResult fur = (ImagesUploadResult) GsonUtil.fromJson(json, ImagesUploadResult.class);
                // The message body joins the first result's thumbnail and original paths with one
                // semicolon, e.g. t.jpg;o.jpg.
                xmppClient.sendTypeTwoMessage(id, fur.getList().get(0).getT_path() + ";" + fur.getList().get(0).getO_path());
            } else {
                // A failed image upload is only logged; no toast is shown and no message is sent.
                DebugLog.error(logTag, id + "上传图片失败！！" + json);
            }
        }
    }

    public void moveRosterItemToGroup2(String user, String group) {
        try {
            xmppClient.moveRosterItemToGroup(user, group);
        } catch (XMPPException ex) {
            DebugLog.error(logTag, "moveRosterItemToGroup(): " + ex.getStackTrace());
        }
    }

    /**
     * True only when a client exists and reports itself both connected and authenticated; the
     * request and roster methods use this as their guard.
     */
    public boolean isConnected2() {
        boolean connected = false;
        if (this.xmppClient != null) {
            connected = this.xmppClient.isConnectedAndAuthenticated();
        }
        return connected;
    }

    /**
     * Synchronized with login so a connect thread cannot start halfway through. The socket is
     * closed before the interrupt so a connect thread blocked in socket I/O fails, since an
     * interrupt alone does not wake a blocking socket read.
     */
    public synchronized boolean logout() {
        DebugLog.info(logTag, "logout");
        boolean success = false;
        if (loginThread != null) {
            if (xmppClient != null) {
                xmppClient.closeSocket();
            }
            synchronized (connectLock) {
                if (loginThread != null) {
                    try {
                        loginThread.interrupt();
                        loginThread.join(50);
                    } catch (InterruptedException exc) {
                        DebugLog.error(logTag, "doDisconnect: failed catching connecting thread");
                    } finally {
                        loginThread = null;
                    }
                }
            }
        }
        if (xmppClient != null) {
            success = xmppClient.logout();
            xmppClient = null;
        }

        // Runs after xmppClient is nulled, so connectionFailed2 does not log the client out a
        // second time; it sets manualLogout and cancels the alarm.
        this.connectionFailed2(reasonLogout);
        return success;
    }

    public boolean renameRosterItem2(String user, String alias){
        try {
            xmppClient.renameRosterItem(user, alias);
            return true;
        } catch (XMPPException ex) {
            DebugLog.error(logTag, "renameRosterItem(): " + ex.getStackTrace());
            return false;
        }
    }

    public void sendMessage(String to, String content) {
        String id = (new Message()).getPacketID();
        // Only inserts a type 100 row with a fresh packet id; nothing in this method sends it
        // directly.
        xmppClient.insertChatMessage(100, 1, to, content, 1, System.currentTimeMillis(), id);
    }

    /**
     * Sends alias to user as a chat message; ChatActivity and TransferChatActivity send their text
     * through here.
     */
    public void updateRosterAlias(String user, String alias) {
        xmppClient.sendChatMessage(user, alias);
    }

    public void loadMucMembers(String roomJid) {
        try {
            xmppClient.getDataManager().requestMembers(roomJid);
        } catch (Exception e) {
            DebugLog.error(logTag, "exception in GetMucMembers(): " + e.getMessage());
        }
    }

    public MultiUserChat getMucChat(String roomJid, String nickname) {
        return xmppClient.getDataManager().getChat(roomJid);
    }

    /**
     * Returns false without a server call when not authenticated, like removeRosterItem2;
     * cancelFriendRequest reuses this to withdraw a request.
     */
    public boolean rejectFriend2(String user) {
        if (!isConnected2())
            return false;
        try {
            xmppClient.rejectContactRequest(user);
            return true;
        } catch (XMPPException ex) {
            DebugLog.error(logTag, "exception in rejectFriend(): " + ex.getMessage());
            return false;
        }
    }

    final void resetConnectionState() {
        // Sets state 0 and restores the 30 s backoff, so the next failure retries after 30 s
        // again.
        this.connectionState = 0;
        this.reconnectDelay = reconnectBaseDelay;
        if (this.connectionListener != null) {
            this.connectionListener.notifyStatus(connectionState, "");
        }
    }

    public XmppConnectionManager getXmppClient() {
        return this.xmppClient;
    }

    public class LocalBinder extends Binder {
        public XMPPService getService() {
            return XMPPService.this;
        }
    }

    private class ReconnectAlarmReceiver extends BroadcastReceiver {

        static final String logTag = "ReconnectAlarmReceiver";

        public void onReceive(Context context, Intent intent) {
            DebugLog.debug(logTag, "重连检查开始");
            // Fired by the alarm armed in connectionFailed2; any state other than -1 means a
            // session was reset or connected since, so no second login starts.
            if (XMPPService.this.connectionState != -1) {
                DebugLog.debug(logTag, "已经连接上，跳过重连");
            } else {
                String account = PreferenceUtil.getString(context, "USER_ACCOUNT", "");
                String password = PreferenceUtil.getString(context, "PASSWORD", "");
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                    XMPPService.this.login(account, password);
                } else {
                    DebugLog.debug(logTag, "帐号或密码为空，跳过重新登录");
                }
            }
        }
    }

    private class PingTimeoutReceiver extends BroadcastReceiver {

        static final String logTag = "RevPingAlarmReceiver";

        public void onReceive(Context context, Intent intent) {
            DebugLog.debug(logTag, "获取服务器ping超时,重新登录...");
            // disconnect clears loginThread and xmppClient first, so the guard in login lets a
            // fresh connect thread start.
            XMPPService.this.disconnect();
            String account = PreferenceUtil.getString(context, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(context, "PASSWORD", "");

            XMPPService.this.login(account, password);
        }
    }

    /**
     * Posted from onStartCommand, onActivityResumed and onActivityPaused; only onStartCommand
     * removes pending copies first.
     */
    Runnable keepAliveRunnable = new ForegroundMonitorRunnable(this);


    final void scheduleOfflineCheck() {
        handler.post(new XmppStartRunnable(this));
    }

    /**
     * Removes the room locally first (avatar URL, contact row, member rows) and only then the
     * server roster entry, which is skipped when offline; any exception returns false even if
     * earlier steps already ran.
     */
    public boolean exitMuc(String roomJid) {
        try {
            AvatarCache.removeAvatarUrl(roomJid);
            xmppClient.getDataManager().leaveRoom(roomJid);
            int result =getContentResolver().delete(ContactProvider.CONTENT_URI, "jid = ?", new String[]{roomJid});
            DebugLog.info(logTag, "将群从数据库中删除 : " + roomJid + "，" + result);
            result = getContentResolver().delete(ChatRoomContactProvider.CONTENT_URI, "room_jid = ?", new String[]{roomJid});
            DebugLog.info(logTag, "将群成员从数据库中删除 : " + roomJid + "，" + result);
            if(isConnected2()){
                xmppClient.deleteContact(roomJid);
            }
            return true;
        } catch (Exception e) {
            DebugLog.error(logTag, "exception in ExitMuc(): " + e.getMessage());
            return false;
        }
    }

    @Override
    public void onActivityResumed() {
        DebugLog.info(logTag, "activity onResume ...");
        handler.post(keepAliveRunnable);
    }

    public boolean addRosterItem2(String user, String alias, String group) {
        try {
            xmppClient.acceptContactRequest(user, alias, group);
            return true;
        } catch (XMPPException e) {
            DebugLog.error(logTag, "exception in addRosterItem(): " + e.getMessage());
            return false;
        }
    }

    /**
     * Sends a contact request only while authenticated; addRosterItemDetailed only requires a
     * client to exist and passes the same four values to addContact.
     */
    public boolean addRosterItemWithGroup(String user, String alias, String group, String requestMessage) {
        if (!isConnected2())
            return false;
        try {
            xmppClient.addContact(user, alias, group, requestMessage);
            return true;
        } catch (XMPPException e) {
            DebugLog.error(logTag, "exception in addRosterItem(): " + e.getMessage());
            return false;
        }
    }

    public boolean addRosterItemDetailed(String user, String alias, String group, String nickName, String requestMessage) {
        if (xmppClient == null) {
            DebugLog.error(logTag, "smack is null");
            return false;
        }
        try {
            xmppClient.addContact(user, alias, group, requestMessage);
            return true;
        } catch (XMPPException e) {
            DebugLog.error(logTag, "exception in addRosterItem(): " + e.getMessage());
            return false;
        }
    }

    public void grantToMucOwner(String roomJid, Collection<String> users) {
        try {
            xmppClient.getDataManager().grantAdmins(roomJid, users);
        } catch (Exception e) {
            DebugLog.error(logTag, "exception in GrantToMucOwner(): " + e.getMessage());
        }
    }

    public void sendLocation(String to, double lng, double lat) {
    }

    public void sendFile(File file) throws XMPPException, IOException {
        // Uploads file as the account's avatar through the client manager; XMPP and I/O errors
        // propagate to the caller.
        xmppClient.uploadAvatar(file);
    }

    public void sendTalkbackMessage(int type, int subtype, int timestamp, String to, String message) {
        // Passes timestamp where the other senders pass 1, and uses the fixed id talkback instead
        // of a fresh packet id.
        xmppClient.insertChatMessage(type, subtype, to, message, timestamp, System.currentTimeMillis(), "talkback");
    }

    public Bitmap getAvatar(String jid) {
        return xmppClient.fetchAvatarBitmap(jid);
    }

    public VCard getVCard(String jid) throws XMPPException {
        return this.xmppClient.fetchVCard(jid);
    }

    public boolean isFriend(String jid) {
        // Checks the local chat list, not the server roster.
        return ChatDao.getInstance(this).existsInChatList(jid);
    }

    public void showInviteNotification(String arg) {
        handler.post(new XmppNotifyRunnable(this, arg));
    }

    public void setConnectionListener(ServiceStatusListener listener) {
        this.connectionListener = listener;
    }

    @Override
    public void onActivityPaused() {
        DebugLog.info(logTag, "activity onPause ...");
        // Pausing posts the keep-alive runnable after one second, while resuming posts it at once;
        // neither removes earlier posts.
        handler.postDelayed(keepAliveRunnable, 1000);
    }

    public void showMessageNotification(String title, String from, Intent intent) {
        // Respects the global is_notify_on setting, default true; notifyNewMessage also checks the
        // per-sender setting.
        if (!PreferenceUtil.getBoolean(this, "is_notify_on", true))
            return;
        handler.post(new IncomingMessageAlertRunnable(this, title, from, intent));
    }

    /**
     * 聊天消息通知，点开进入与 jid 的聊天；notify 为 false 时不显示
     */
    public void showChatMessageNotification(String jid, String alias, String text, boolean notify) {
        if (!notify)
            return;
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("jid", jid);
        intent.putExtra("alias", alias);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotification(alias, text, intent);
    }

    /**
     * 在通知栏显示一条消息，每个标题一条
     */
    void showNotification(String title, String text, Intent intent) {
        // The request code is the title's hash, so each title gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT replaces only that title's extras; with the title also as the notify
        // tag, a second message under the same title replaces the first instead of stacking. A
        // null title becomes the string null in both places.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, String.valueOf(title).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = NotificationHelper.getInstance(this).buildNotification(this, pendingIntent,
                R.drawable.ic_launcher, title, text, false, true);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(String.valueOf(title), MESSAGE_NOTIFICATION_ID, notification);
    }

    private Notification buildForegroundNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists with the same id changes nothing, so calling this
        // on every start is harmless; IMPORTANCE_MIN keeps the notification quiet.
        manager.createNotificationChannel(new NotificationChannel(logTag, logTag, NotificationManager.IMPORTANCE_MIN));
        return new Notification.Builder(this, logTag).setSmallIcon(R.drawable.ic_launcher).build();
    }

    public int getConnectionState() {
        return this.connectionState;
    }

    public boolean isAppForeground() {
        // Looks only at the top task: the app counts as foreground when that task's top activity
        // belongs to this package, and false when no task is returned.
        List<ActivityManager.RunningTaskInfo> tasks = this.activityManager.getRunningTasks(1);
        return tasks.size() <= 0 ? false : TextUtils.equals(this.getPackageName(), tasks.get(0).topActivity.getPackageName());
    }

    public void notifyNewMessage(String from, String message) {
        if (!PreferenceUtil.getBoolean(this, "is_notify_on", true)) {
            return;
        } else if (!ChatDao.getInstance(this).isNotificationEnabled(from)) {
            DebugLog.debug(logTag, "关闭新消息提醒" + from);
            return;
        }
        handler.post(new IncomingMessageNotifyRunnable(this, from, message));
    }

    public void onRosterChanged() {
        if (this.xmppClient == null) {
            return;
        } else if(this.xmppClient != null && !this.xmppClient.isConnectedAndAuthenticated()) {
            DebugLog.info(logTag, "rosterChanged(): disconnected without warning");
            this.connectionFailed2(reasonDisconnected);
        }
    }

    public void syncRoster() {
        xmppClient.sendOnlinePresence();
    }

    /**
     * Needs MainService running and non-empty credentials; manualLogout is cleared first, so
     * reconnect scheduling resumes even if a later check returns early. Without a network it shows
     * a toast and takes the failure path. At most one connect thread runs: a call while
     * loginThread is set returns, and in this class only logout and disconnect clear it.
     */
    public synchronized void login(String account, String password) {
        if (!MainService.isStarted()) {
            return;
        } else {
            this.manualLogout = false;
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                DebugLog.info(logTag, "帐号或密码为空，跳过登录！");
                return;
            }
            DebugLog.info(logTag, "Login:account:" + account);
            if (NetworkUtil.getNetworkType(this) == 0) {
                ToastUtil.show(this, "当前网络不可用，请检查你的网络设置。");
                this.connectionFailed2(reasonNetworkError);
                return;
            }
            if (this.loginThread != null) {
                DebugLog.info(logTag, "已经有一个连接正在处理了");
                return;
            }
            this.loginThread = new XmppConnectThread(this, account, password);
            this.loginThread.start();
        }
    }
}
