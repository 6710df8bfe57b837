/*
 * Application class that sets up process-wide state at startup and exposes it through a static
 * instance. attachBaseContext installs MultiDex and an activity-manager hook. onCreate then stores
 * the instance, registers broadcast receivers, checks the database and builds the UUMS client. It
 * also reads the device model from manifest metadata, loads server config, configures Retrofit,
 * and runs InitSDK only once the user protocol is accepted. A MerchantHandler on the main looper
 * receives the codes posted by sendInitMessage and sendPushMessage, and the network and foreground
 * flags are kept in fields changed through setters.
 */
package com.ralmenix.smartcommunity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.ralmenix.smartcommunity.cache.machine.MachineCache;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.db.ChatDatabaseHelper;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.db.UrgentLogDao;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.receiver.ConnectChangeReceiver;
import com.ralmenix.smartcommunity.receiver.GInsightEventReceiver;
import com.ralmenix.smartcommunity.receiver.HwPushReceiver;
import com.ralmenix.smartcommunity.receiver.MiPushMessageReceiver;
import com.ralmenix.smartcommunity.receiver.TalkbackReceiver;
import com.ralmenix.smartcommunity.receiver.VdoorReceiver;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.util.ActivityManagerHook;
import com.ralmenix.smartcommunity.util.AuthApi;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.uums.HttpTask;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.voice.SoundEffectPlayer;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.receivers.PingReceiver;

import java.io.File;
import java.util.UUID;
import com.ralmenix.smartcommunity.db.KeyValueStore;
import com.ralmenix.smartcommunity.util.NetworkUtil;

public class MerchantApp extends MultiDexApplication {
    public static final String TAG = MerchantApp.class.getSimpleName();
    /**
     * Set at the start of onCreate, so getInstance returns null before then, and getAppVersionName
     * and getHostAppId, which dereference it, cannot run earlier.
     */
    private static MerchantApp instance;
    public Vibrator vibrator;
    /**
     * Message codes shared with MerchantHandler: 256 there calls
     * StartupController.logoutForConflict, 0x150 (336) calls logoutForHostChange, and 0x200 (512)
     * refreshes the UUMS token.
     */
    private static final int MSG_START_SERVICES = 256;
    private static final int MSG_PUSH = 0x150;
    private static final int MSG_REFRESH_TOKEN = 0x200;
    private static final int MAX_RETRY = 10;
    private static int retryCount = MAX_RETRY;
    private UUMS uums = null;
    /**
     * Created while the Application is constructed, so its no-argument Handler binds to the main
     * looper on which Android builds the Application.
     */
    private Handler messageHandler = new MerchantHandler(this);
    public static boolean debuggable = false; // 调试模式
    public static boolean pushEnabled;
    public static boolean loggingEnabled;
    public static AuthApi session;

    public static MerchantApp getInstance() {
        return instance;
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String getAppVersionName() {
        String versionCode = "";
        try {
            PackageManager manager = instance.getPackageManager();
            PackageInfo info = manager.getPackageInfo(instance.getPackageName(), 0);
            versionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void enableStrictMode() {
    	StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Probes the key-value store by reading the check key. If that read throws, it deletes every
     * file in the app's databases directory and exits the process, so the next launch begins with
     * no database files.
     */
    private void checkDatabase() {
        try {
            DebugLog.info("dbinfo", "");
            KeyValueStore.getInstance(MerchantApp.getInstance()).getValue("check");
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.info("dbinfo", "");
            try {
                File dbDir = new File("/data/data/" + getPackageName() + "/databases");
                File[] dbFiles = dbDir.listFiles();
                // listFiles returns null when the directory is missing or unreadable, and then
                // nothing is deleted.
                if(dbFiles != null){
                    for (File f : dbFiles) {
                        f.delete();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            System.exit(0);
        }
    }

    private void registerConnectChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        connectChangeReceiver = new ConnectChangeReceiver();
        registerReceiver(connectChangeReceiver, filter);
        // Seeds the flag from the current network type at registration; after that it changes only
        // through setNetworkAvailable.
        networkAvailable = NetworkUtil.getNetworkType(this) != NetworkUtil.TYPE_NONE;
    }

    private void registerVdoorReceiver() {
        // The first six actions are prefixed with the host app id from manifest metadata, so they
        // match only broadcasts sent under that id; the last five are fixed strings.
        String hostId = getHostAppId();
        IntentFilter filter = new IntentFilter();
        filter.addAction(hostId + ".action.vdoor.startup.finish");
        filter.addAction(hostId + ".action.vdoor.sip.status");
        filter.addAction(hostId + ".action.vdoor.login.status");
        filter.addAction(hostId + ".action.vdoor.call.forbiden.res");
        filter.addAction(hostId + ".action.vdoor.missedcall.noti");
        filter.addAction(hostId + ".action.vdoor.openlock.res");
        filter.addAction("action.vdoor.incoming_call");
        filter.addAction("action.vdoor.answer_call");
        filter.addAction("com.ralmenix.smartcommunity.action.START_UNDISTURB");
        filter.addAction("com.ralmenix.smartcommunity.action.CANCEL_UNDISTURB");
        filter.addAction("com.ralmenix.smartcommunity.action.CHECK_UNDISTURB");
        vdoorReceiver = new VdoorReceiver();
        registerReceiver(vdoorReceiver, filter);
    }

    private void registerGInsightReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        gInsightReceiver = new GInsightEventReceiver();
        registerReceiver(gInsightReceiver, intentFilter);
    }

    private void registerHwPushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.android.push.intent.REGISTRATION");
        intentFilter.addAction("com.huawei.android.push.intent.RECEIVE");
        intentFilter.addAction("com.huawei.android.push.intent.CLICK");
        intentFilter.addAction("com.huawei.intent.action.PUSH_STATE");
        hwPushReceiver = new HwPushReceiver();
        registerReceiver(hwPushReceiver, intentFilter);
    }

    private void registerMiPushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intentFilter.addAction("com.xiaomi.mipush.MESSAGE_ARRIVED");
        intentFilter.addAction("");
        miPushReceiver = new MiPushMessageReceiver();
        registerReceiver(miPushReceiver, intentFilter);
    }

    private void registerNetworkStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.CATEGORY_DEFAULT);
        networkStatusReceiver = new NetworkStatusReceiver();
        registerReceiver(networkStatusReceiver, intentFilter);
    }

    private void registerPingReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("");
        pingReceiver = new PingReceiver();
        registerReceiver(pingReceiver, intentFilter);
    }

    /**
     * Registers five receivers; the vdoor one needs instance to be set already, because
     * getHostAppId reads it.
     */
    private void registerAppReceivers() {
        registerVdoorReceiver();
        registerXmppReceiver();
        registerTalkbackReceiver();
        registerConnectChangeReceiver();
        registerGInsightReceiver();
    }

    private void registerTalkbackReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralmenix.talkback.action.IM_DATA_QUERY");
        intentFilter.addAction("com.ralmenix.talkback.action.IM_CALL_END");
        talkbackReceiver = new TalkbackReceiver();
        registerReceiver(talkbackReceiver, intentFilter);
    }

    private void registerXmppReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.ralmenix.smartcommunity.action.SHUTDOWN_XMPP");
        intentFilter.addAction("com.ralmenix.smartcommunity.BOOTUP_XMPP");

        xmppReceiver = new XMPPReceiver();
        registerReceiver(xmppReceiver, intentFilter);
    }


    private void setupReceivers() {
            registerAppReceivers();
    }

    private boolean networkAvailable;
    private boolean foreground;
    private boolean loggedOut;

    private VdoorReceiver vdoorReceiver;
    private XMPPReceiver xmppReceiver;
    private TalkbackReceiver talkbackReceiver;
    private ConnectChangeReceiver connectChangeReceiver;
    private GInsightEventReceiver gInsightReceiver;
    private MiPushMessageReceiver miPushReceiver;

    private HwPushReceiver hwPushReceiver;

    private NetworkStatusReceiver networkStatusReceiver;
    private PingReceiver pingReceiver;

    /**
     * Posts code 256, which MerchantHandler turns into a StartupController.logoutForConflict call.
     */
    public void sendInitMessage() {
        messageHandler.sendEmptyMessage(MSG_START_SERVICES);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached and before the hook, so
        // classes from secondary dex files can load for everything that follows.
        super.attachBaseContext(base);
        //解决方法数超过64k后的问题
        MultiDex.install(this);
        ActivityManagerHook.installHook();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    /**
     * 清除当前用户，回到游客状态
     */
    public void clearUserState() {
        LoginSession.switchToGuest();
    }

    /**
     * 重新启动app(回到启动页)
     */
    public void restart() {
        // getLaunchIntentForPackage may return null, and then restart does nothing. NEW_TASK is
        // needed to start an activity from the application context, and CLEAR_TASK drops the
        // existing task so the launcher activity starts fresh.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns this instance itself, so callers can cast the application context to
        // MerchantApp.
        return this;
    }

    public String getFileUploadUrl() {
        // Builds the URL from the saved fileServerUrl preference; if none was ever saved, the
        // result is just /fms/filesUpload.
        String fileUrl = PreferenceUtil.getString(this, "fileServerUrl", "");
        return fileUrl + "/fms/filesUpload";
    }

    public String getImageUploadUrl() {
        String fileUrl = PreferenceUtil.getString(this, "fileServerUrl", "");
        return fileUrl + "/fms/imagesUpload";
    }

    public UUMS getUums() {
        return uums;
    }

    public String getVersionName() {
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void updateToken() {
        // Replaces the UUMS token with the device id and switches to guest state; getUums returns
        // null until onCreate has built the client.
        String token = DeviceUtils.getSafeDeviceId(getApplicationContext());
        DebugLog.error(TAG, "token updated");
        getInstance().getUums().setToken(token);
        LoginSession.switchToGuest();
    }

    public void startXmppService() {
        DebugLog.debug("", "");
        Intent service = new Intent(this, XMPPService.class);
        service.setAction("com.ralmenix.smartcommunity.BOOTUP_XMPP");
        // From Android O a background app must use startForegroundService, and the started service
        // must then call startForeground within a short time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because the receiver setup below, checkDatabase and later singletons call
        // getInstance.
        instance = this;
        HttpTask.get().init();
        setupReceivers();


        debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ChatDatabaseHelper.init4(this);
        // Runs after the helper init; a failed read here wipes the database files and exits the
        // process before anything below runs.
        checkDatabase();

        uums = new UUMS(this);
        // Makes Java networking prefer IPv4 addresses for the rest of the process.
        System.setProperty("java.net.preferIPv6Addresses", "false");
        LoginSession.initEmojiMap();
        DebugLog.debug(TAG, "appInfo.metaData: get 1");
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            DebugLog.debug(TAG, "appInfo.metaData:" + appInfo.metaData);
            if (appInfo.metaData != null) {
                // "home" sets model 3 (home unit), an empty string sets 2 (tablet), and any other
                // value, including null from a missing key, sets 1 (phone). With no metadata at
                // all, the default of 1 stays.
                String model = appInfo.metaData.getString("SMART_COMMUNITY_MODEL");
                DebugLog.debug(TAG, "model:" + model);
                if ("home".equals(model)) {
                    AppConstants.deviceModel = 3;
                    DebugLog.debug(TAG, "软件model设置为<家庭机>");
                } else {
                    if ("".equals(model)) {
                        AppConstants.deviceModel = 2;
                        DebugLog.debug(TAG, "软件model设置为<平板>");
                    } else {
                        AppConstants.deviceModel = 1;
                        DebugLog.debug(TAG, "软件model设置为<手机>");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.debug(TAG, "appInfo.metaData: get exception");
            e.printStackTrace();
        }

        // Resets the background marker on each process start.
        PreferenceUtil.putBoolean(this, "SharePreference_enter_background", false);
        SoundEffectPlayer.getInstance(this).init();
        // The cached server config is loaded before the download and before Retrofit is
        // configured, since RetrofitConfigProvider.getApiConfig reads its values from that cache.
        ServerConfigDAO.getInstance(this).loadCache();

        ServerConfigManager.getInstance(this).downloadConfigsAndPreload(this);

        RetrofitManager.getInstance().init(RetrofitConfigProvider.getInstance());
        MachineCache.getInstance().init(this);
        UploadTaskManager.restoreTasks();
        // Stetho debugging is enabled only for debuggable builds.
        if (debuggable) {
            Stetho.initializeWithDefaults(this);
        }
        UrgentLogDao.getInstance().setContext(this);
        enableStrictMode();
        // Generates a random UUID token only the first time; once it is stored, later starts keep
        // the same value.
        if (PreferenceUtil.getString(this, "SPSToken", null) == null) {
            PreferenceUtil.putString(this, "SPSToken", UUID.randomUUID().toString());
            DebugLog.debug(TAG, "application get success");
        }

        // 同意用户协议才进行初始化sdk
        boolean isAgreePrivacy=PreferenceUtil.getBoolean(this,"AGREE_USER_PROTOCOL",false);
        // Third-party SDKs start only when the AGREE_USER_PROTOCOL flag is true; until then
        // InitSDK.init is not called from here.
        if (isAgreePrivacy){
            InitSDK.init(this);
        }
        // APP是否第一次启动  用户点击同意用户协议即为启动成功一次
        LoginSession.isFirstLaunch = PreferenceUtil.getBoolean(this, "AGREE_USER_PROTOCOL", false);
        session = new AuthApi();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on production devices, so this
        // cleanup cannot be relied on.
        super.onTerminate();
        //退出时注销VDOOR,session
        DebugLog.verbose(TAG, "--onTerminate()--");
        // Vdoor unregistration and statistics clearing happen only when the protocol flag read at
        // startup was true.
        if (LoginSession.isFirstLaunch) {
            VdoorManager.unregister();
            StatisticsUploader.getInstance().clearStatisticsData();
        }
        MachineCache.getInstance().release();
        BaiduStatManager.getInstance().release();
    }

    public static String getHostAppId() {
        String hotAppId = null;
        try {
            // Reads HOST_APP_ID from manifest metadata; if the package lookup fails, it falls back
            // to the app's own package name.
            ApplicationInfo appInfo = MerchantApp.getInstance().getPackageManager().getApplicationInfo(MerchantApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            hotAppId = appInfo.metaData.getString("HOST_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            hotAppId = "com.ralmenix.smartcommunity";
        }
        return hotAppId;
    }

    /**
     * Posts the string with code 0x150 (336); MerchantHandler passes it to
     * StartupController.logoutForHostChange on the main thread.
     */
    public void sendPushMessage(String message) {
        Message msg = Message.obtain();
        msg.what = MSG_PUSH;
        msg.obj = message;
        messageHandler.sendMessage(msg);
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

}
