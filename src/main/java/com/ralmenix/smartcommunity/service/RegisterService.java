/*
 * Keeps the app's broadcast receivers registered in code for as long as this sticky service lives.
 * The first start command calls registerAllReceivers, which stores each receiver in its field, and
 * onDestroy unregisters every field that was set. Action names for the Vdoor receiver are prefixed
 * with an id read from manifest meta-data by getHostAppId. On Android O and later the service puts
 * itself in the foreground on creation and on each start.
 */
package com.ralmenix.smartcommunity.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.receiver.ConnectChangeReceiver;
import com.ralmenix.smartcommunity.receiver.GInsightEventReceiver;
import com.ralmenix.smartcommunity.receiver.HwPushReceiver;
import com.ralmenix.smartcommunity.receiver.MiPushMessageReceiver;
import com.ralmenix.smartcommunity.receiver.TalkbackReceiver;
import com.ralmenix.smartcommunity.receiver.VdoorReceiver;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.receivers.PingReceiver;

public class RegisterService extends Service {
    /**
     * Each field stays null until its register method runs; onDestroy relies on that null to skip
     * receivers never registered, since unregisterReceiver throws IllegalArgumentException for a
     * receiver it does not know.
     */
    private VdoorReceiver vdoorReceiver;
    private XMPPReceiver xmppReceiver;
    private TalkbackReceiver talkbackReceiver;
    private MiPushMessageReceiver miPushReceiver;
    private NetworkStatusReceiver networkStatusReceiver;
    private PingReceiver pingReceiver;
    private HwPushReceiver hwPushReceiver;
    private ConnectChangeReceiver connectChangeReceiver;
    private GInsightEventReceiver gInsightReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates a minimum-importance channel and enters the foreground with notification id 2, as a
     * service started through startForegroundService must do promptly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("RegisterService", "RegisterService", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, "RegisterService").setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(2, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Repeated here because every startForegroundService call needs its own startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("RegisterService", "RegisterService", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, "RegisterService").setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(2, notification);
        }

        // registerAllReceivers assigns vdoorReceiver first, so a non-null value means registration
        // already ran and repeated start commands do not register duplicates.
        if (vdoorReceiver == null) {
            registerAllReceivers();
        }
        DebugLog.info("serviceXXX", "启动chachc");
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // new instance has null fields and registers the receivers again.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.info("registerService", "registerService on destory");
        if (vdoorReceiver != null) {
            unregisterReceiver(vdoorReceiver);
        }
        if (xmppReceiver != null) {
            unregisterReceiver(xmppReceiver);
        }

        if (talkbackReceiver != null) {
            unregisterReceiver(talkbackReceiver);
        }
        if (miPushReceiver != null) {
            unregisterReceiver(miPushReceiver);
        }
        if (networkStatusReceiver != null) {
            unregisterReceiver(networkStatusReceiver);
        }
        if (pingReceiver != null) {
            unregisterReceiver(pingReceiver);
        }
        if (hwPushReceiver != null) {
            unregisterReceiver(hwPushReceiver);
        }
        if (connectChangeReceiver != null) {
            unregisterReceiver(connectChangeReceiver);
        }

        if (gInsightReceiver!=null){
            unregisterReceiver(gInsightReceiver);
        }
    }


    /**
     * Starts from the package id and replaces it with the HOST_APP_ID meta-data value; the default
     * survives only when the package lookup throws NameNotFoundException. Static and reading
     * through MerchantApp, so it needs no service instance.
     */
    public static String getHostAppId() {
        String hostAppId = "com.ralmenix.smartcommunity";
        try {
            ApplicationInfo applicationInfo = MerchantApp.getInstance().getPackageManager().getApplicationInfo(MerchantApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            hostAppId = applicationInfo.metaData.getString("HOST_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return hostAppId;
    }


    /**
     * 网络广播
     */
    private void registerConnectReceiver() {
        // Apps targeting Android N and later receive CONNECTIVITY_ACTION only through a receiver
        // registered in code like this one; ACTION_USER_PRESENT adds a callback when the device is
        // unlocked.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        connectChangeReceiver = new ConnectChangeReceiver();
        registerReceiver(connectChangeReceiver, filter);
    }

    /**
     * Vdoor广播
     */
    private void registerVdoorReceiver() {
        // The first six actions carry the host app id prefix, so they match only broadcasts sent
        // under that id; the call and undisturb actions use fixed names.
        String hostAppId = getHostAppId();
        IntentFilter vFilter = new IntentFilter();
        vFilter.addAction(hostAppId + ".action.vdoor.startup.finish");
        vFilter.addAction(hostAppId + ".action.vdoor.sip.status");
        vFilter.addAction(hostAppId + ".action.vdoor.login.status");
        vFilter.addAction(hostAppId + ".action.vdoor.call.forbiden.res");
        vFilter.addAction(hostAppId + ".action.vdoor.missedcall.noti");
        vFilter.addAction(hostAppId + ".action.vdoor.openlock.res");
        vFilter.addAction("action.vdoor.incoming_call");
        vFilter.addAction("action.vdoor.answer_call");
        vFilter.addAction("com.ralmenix.smartcommunity.action.START_UNDISTURB");
        vFilter.addAction("com.ralmenix.smartcommunity.action.CANCEL_UNDISTURB");
        vFilter.addAction("com.ralmenix.smartcommunity.action.CHECK_UNDISTURB");
        vdoorReceiver = new VdoorReceiver();
        registerReceiver(vdoorReceiver, vFilter);
    }

    /**
     * gInsight广播
     */
    private void registerGInsightReceiver() {
        // The action string is used exactly as given.
        IntentFilter gisFilter = new IntentFilter();
        gisFilter.addAction("com.getui.gis.action.zi1YdvTAgA9nxFYgOEOKg3");
        gInsightReceiver = new GInsightEventReceiver();
        registerReceiver(gInsightReceiver, gisFilter);
    }

    /**
     * 华为推送广播
     */
    private void registerHwPushReceiver() {
        IntentFilter hFilter = new IntentFilter();
        hFilter.addAction("com.huawei.android.push.intent.REGISTRATION");
        hFilter.addAction("com.huawei.android.push.intent.RECEIVE");
        hFilter.addAction("com.huawei.android.push.intent.CLICK");
        hFilter.addAction("com.huawei.intent.action.PUSH_STATE");
        hwPushReceiver = new HwPushReceiver();
        registerReceiver(hwPushReceiver, hFilter);
    }

    /**
     * 小米推送广播
     */
    private void registerMiPushReceiver() {
        IntentFilter miFilter = new IntentFilter();
        miFilter.addAction("com.xiaomi.mipush.RECEIVE_MESSAGE");
        miFilter.addAction("com.xiaomi.mipush.MESSAGE_ARRIVED");
        miFilter.addAction("com.xiaomi.mipush.ERROR");
        miPushReceiver = new MiPushMessageReceiver();
        registerReceiver(miPushReceiver, miFilter);
    }

    /**
     * 推送网络变化广播
     */
    private void registerNetworkStatusReceiver() {
        // Listens for connectivity changes for the push SDK's own receiver class.
        IntentFilter nFilter = new IntentFilter();
        nFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        nFilter.addAction(Intent.CATEGORY_DEFAULT);
        networkStatusReceiver = new NetworkStatusReceiver();
        registerReceiver(networkStatusReceiver, nFilter);
    }

    /**
     * 推送ping广播
     */
    private void registerPingReceiver() {
        IntentFilter pFilter = new IntentFilter();
        pFilter.addAction("com.xiaomi.push.PING_TIMER");
        pingReceiver = new PingReceiver();
        registerReceiver(pingReceiver, pFilter);
    }


    /**
     * 注册广播
     */
    private void registerAllReceivers() {

        // Registers the Vdoor, XMPP, talkback, connectivity and insight receivers; vdoorReceiver
        // goes first because onStartCommand tests it to decide whether this has run.
        registerVdoorReceiver();
        registerXmppReceiver();
        registerTalkbackReceiver(); // 对讲广播
        registerConnectReceiver();
        registerGInsightReceiver();
    }

    /**
     * 注册对讲广播接收器
     */
    private void registerTalkbackReceiver() {
        // Listens for the talkback IM data query and call-end actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralmenix.talkback.action.IM_DATA_QUERY");
        intentFilter.addAction("com.ralmenix.talkback.action.IM_CALL_END");
        talkbackReceiver = new TalkbackReceiver();
        registerReceiver(talkbackReceiver, intentFilter);
    }

    /**
     * Xmpp广播
     */
    private void registerXmppReceiver() {
        // XMPPReceiver hears system shutdown and connectivity changes as well as the app's own
        // shutdown and boot-up actions; MainService joins its listener list to get connectivity
        // callbacks.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.ralmenix.smartcommunity.action.SHUTDOWN_XMPP");
        filter.addAction("com.ralmenix.smartcommunity.BOOTUP_XMPP");
        xmppReceiver = new XMPPReceiver();
        registerReceiver(xmppReceiver, filter);
    }

}
