/*
 * Runs one login attempt at a time as an Android service, choosing SMS, wechat-code, wechat-bind
 * token or account/password login from the start intent, each built as a bolts Task chain whose
 * continuation objects receive this service. onLoginChainFinished turns a finished chain into a
 * success message for the handler, an authentication failure, or a delayed retry. onAuthenticated
 * copies server settings into preferences, starts the XMPP and talkback services and restores or
 * asks for the selected community. The static instance lets haltService, isStarted and the
 * connectivity callback reach the live service, and flags such as loggingIn, started, authPhase
 * and mustAuth are shared with the continuation classes.
 */
package com.ralmenix.smartcommunity.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.ui.registerdoorguard.SelectCommunityActivity_;
import com.ralmenix.smartcommunity.util.AvatarHelper;
import com.ralmenix.smartcommunity.util.Base64Util;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.LoginUserStore;
import com.ralmenix.smartcommunity.util.NetworkUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.xmpp.XmppConnectionManager;
import com.ralmenix.vdoortr.contacts.DatabaseManager;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import com.ralmenix.smartcommunity.util.ModelHolders;

/**
 * Implements the XMPP receiver's connectivity listener so that a pending retry can be pulled
 * forward when the network returns; it joins XMPPReceiver.listeners in onCreate and leaves in
 * onDestroy.
 */
public class MainService extends LifeCycleService implements XMPPReceiver.ConnectivityListener {

    static final String TAG = MainService.class.getSimpleName();

    /**
     * What codes for messages sent to the handler; MSG_RETRY_LOGIN is the only one scheduled with
     * a delay here, and the account and SMS chains remove it before starting.
     */
    private static final int MSG_RETRY_LOGIN = 1;
    private static final int MSG_AUTH_FAILED = 2;
    private static final int MSG_LOGIN_SUCCESS = 3;
    private static final int MSG_LOGIN_FAILED = 4;
    /**
     * Compared against the login_type extra; the three public static flags are reset on every
     * start command and at most one is then set, so they describe only the latest request.
     */
    static String WECHAT_LOGIN_TYPE = "wechat_login";
    static String WECHAT_BIND_TYPE = "wechat_bind";//微信绑定
    public static boolean wechatLogin = false;
    public static boolean smsLogin = false; //短信快捷登陆方式
    public static boolean wechatBind = false;
    /**
     * Used here only to cancel a pending timeout message when authentication fails for a session
     * that is already logged in.
     */
    private static final int MSG_TIMEOUT = 888;
    /**
     * Retry delays in seconds; onLoginException multiplies by 1000 for the handler, so the default
     * 30 becomes a 30000 ms delay.
     */
    private static final int DEFAULT_RETRY_DELAY = 30;
    private static final int MAX_RETRY_DELAY = 300;
    private static MainService instance;
    private static Context appContext;

    private int retryDelay = DEFAULT_RETRY_DELAY;

    private boolean autoLogin;
    private String intentAccount;
    private String intentPassword;

    String loginAccount;
    String loginPassword;

    /**
     * loggingIn blocks new start commands while a chain runs and is cleared by setupServerConfig,
     * both failure handlers and haltService; started is set only once server setup finishes and is
     * what isStarted reports.
     */
    boolean loggingIn = false;
    boolean started = false;
    boolean mustAuth = false;
    boolean haltRequested = false;
    /**
     * Decides in onLoginChainFinished whether a ResponseException counts as an authentication
     * failure or a retryable login error; the account and SMS chains both begin with it false.
     */
    boolean authPhase = false;
    boolean chainRunning = false;

    private Task<Void> loginTask;

    /**
     * Built while the service is constructed on the main thread, so messages posted from Task or
     * Rx threads are handled on the main looper.
     */
    Handler handler = new MainServiceMessageHandler(this);

    /**
     * stopSelf only asks the system to stop the service, so the rest of this method still runs
     * after it; CommunityChangedEvent is posted on every branch, including the one that opens the
     * community picker.
     */
    final void onAuthenticated() {
        DebugLog.debug(TAG, "handleAuthenticated");
        EventBus.getDefault().post(new ModelHolders.LoginSuccessEvent());
        setupServerConfig();
        DebugLog.info(TAG,"LoginSession.isConnected=" + LoginSession.isConnected);
        stopSelf();
        EventBus.getDefault().post(new ModelHolders.LoginFinishedEvent());
        PreferenceUtil.putString(this, "version_num", MerchantApp.getInstance().getVersionName());
        DebugLog.info(TAG, "登录成功！");

        // The stored household serial is consulted only when VdoorManager has no selected
        // community; an empty serial means none was ever chosen.
        final String selectedCommunitySerial = PreferenceUtil.getString(this, "SELECTED_COMMUNITY", "");
        if (VdoorManager.hasSelectedCommunity()) {
            VdoorManager.selectCommunity(
                    PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null),
                    PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null),
                    PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null),
                    PreferenceUtil.getInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", 0),
                    PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", ""));
        } else {

            if (!TextUtils.isEmpty(selectedCommunitySerial)) {

                DebugLog.error(TAG, "householdSerial : " + selectedCommunitySerial);

                // Looks for the bound address whose room list holds the stored household serial; a
                // matching address that lacks area name, area serial or organization sequence is
                // passed over, leaving currentAddress unchanged.
                if (LoginSession.bindAddressList != null && LoginSession.bindAddressList.size() > 0) {

                    for (QueryBindAddress.QueryBindAddressInfoListUnit temp : LoginSession.bindAddressList) {
                        for (QueryBindAddress.QueryBindAddressRoomListUnit temp2 : temp.getList()) {
                            if (selectedCommunitySerial.equals(temp2.getHouseholdSerial())) {
                                if (!TextUtils.isEmpty(temp.getAreaName())
                                        && !TextUtils.isEmpty(temp.getAreaSerial())
                                        && !TextUtils.isEmpty(temp.getOrganizationSeq())) {
                                    LoginSession.currentAddress = temp;

                                    VdoorManager.selectCommunity(
                                            temp.getAreaName(),
                                            temp.getOrganizationSeq(),
                                            temp.getAreaSerial(),
                                            temp.getLifePageType(),
                                            temp.getLifePageUrl());
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // A service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start the selection screen from here.
                Intent intent = new Intent(this, SelectCommunityActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                PreferenceUtil.putBoolean(this, "has_selected_community", false);
            }
        }

        EventBus.getDefault().post(new ModelHolders.CommunityChangedEvent());
    }

    /**
     * Marks the login as finished, then copies each server entry from ServerConfigDAO into
     * preferences under the keys read back below. Ports are parsed only when present; a
     * non-numeric stored port throws NumberFormatException out of this method before XMPP is
     * started.
     */
    private void setupServerConfig(){
        started = true;
        loggingIn = false;

        AvatarHelper.initCacher(this,true);
        GestureVerifyManager.getInstance().loadUserAndGestureState();
        ServerConfigDAO serverDao = ServerConfigDAO.getInstance(MainService.this);
        PreferenceUtil.putString(MainService.this,"xmpp_server",serverDao.queryValue("outerOpenfireIp"));
        if(serverDao.queryValue("outerOpenfirePort")!=null){
            PreferenceUtil.putInt(MainService.this,"xmpp_port",Integer.parseInt(serverDao.queryValue("outerOpenfirePort")));
        }
        if(serverDao.queryValue("outerTalkbackSipPort")!=null){
            PreferenceUtil.putInt(MainService.this,"outerTalkbackSipPort",Integer.parseInt(serverDao.queryValue("outerTalkbackSipPort")));
        }
        PreferenceUtil.putString(MainService.this,"outerTalkbackSipIp",serverDao.queryValue("outerTalkbackSipIp"));
        PreferenceUtil.putString(MainService.this,"outerTalkbackSipDomain",serverDao.queryValue("outerTalkbackSipDomain"));
        PreferenceUtil.putString(MainService.this,"fileServerUrl",serverDao.queryValue("fileServerUrl"));
        PreferenceUtil.putString(MainService.this,"outerTalkbackSystemUrl",serverDao.queryValue("outerTalkbackSystemUrl"));
        DebugLog.info(TAG,"获取完服务器配置，开启xmpp服务,启动对讲服务！");

        // XMPP starts whether or not LoginSession reports a connection; only the alias sync and
        // talkback start-up depend on it, and without a connection the vdoortr contact database is
        // cleared instead.
        MerchantApp.getInstance().startXmppService();
        if (LoginSession.isConnected) {
            String account = PreferenceUtil.getString(MainService.this,"USER_ACCOUNT","");
            String sipDomain = PreferenceUtil.getString(MainService.this,"outerTalkbackSipDomain","");
            String sipIp = PreferenceUtil.getString(MainService.this,"outerTalkbackSipIp","");
            // Falls back to 5060, the standard SIP port, when no outerTalkbackSipPort was stored
            // above.
            int sipPort = PreferenceUtil.getInt(this, "outerTalkbackSipPort", 5060);
            System.out.println("对讲服务信息----account="+account+"  "+sipDomain+"  "+sipIp+" "+sipPort);
            ArrayList<MyRoom> myroomList = LoginSession.myRooms;
            if(myroomList!=null){
                // For a room whose service-account JID already has a chat contact, the alias is
                // rewritten only when the property name is non-null and differs; rooms with no
                // contact are skipped, not created.
                for(MyRoom room:myroomList){
                    String jid = XmppConnectionManager.toFullJid(room.getServiceAccount());
                    String newName = room.getPropertyName();
                    Contact p = ChatDao.getInstance(MainService.this).getContact(jid);
                    if(p!=null){
                        if(newName!=null&&!newName.equals(p.getAlias())){
                            ChatDao.getInstance(MainService.this).setContactAlias(jid,newName);
                        }
                    }
                }
            }

            VdoorManager.startUp2(MainService.this);
        }else{
            DatabaseManager.getInstance().clearAll();
        }
    }

    /**
     * On Android O and later a service started through startForegroundService must call
     * startForeground promptly, so a minimum-importance channel is created and notification id 2
     * is shown. instance is published here for the static helpers.
     */
    @Override
    public void onCreate() {
        DebugLog.debug(TAG, "onCreate()");
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, TAG).setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(2, notification);
        }
        instance = this;
        XMPPReceiver.listeners.add(this);

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        DebugLog.debug(TAG, "onDestroy()");
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        ServerConfigDAO.getInstance(this).close();
        XMPPReceiver.listeners.remove(this);
        instance = null;
    }

    /**
     * The foreground call is repeated because each start can come from startForegroundService.
     * isRegistered guards the EventBus call, since registering the same subscriber twice throws.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, TAG).setSmallIcon(R.drawable.ic_launcher).build();
            startForeground(2, notification);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DebugLog.debug(TAG,"onStartCommand  " + EventBus.getDefault().isRegistered(this));

        mustAuth = intent.getBooleanExtra("mustAuth", false);
        intentAccount = intent.getStringExtra("account");
        intentPassword = intent.getStringExtra("password");
        String loginType = intent.getStringExtra("login_type");

        // All three flags are reset first, so an extra matching none of the known types leaves
        // them false and falls through to account/password login.
        smsLogin = false;
        wechatLogin = false;
        wechatBind = false;
        if (WECHAT_BIND_TYPE.equals(loginType)) {
            wechatBind = true;
        } else if (WECHAT_LOGIN_TYPE.equals(loginType)) {
            wechatLogin = true;
        }else if("sms_login".equals(loginType)){
            smsLogin = true;
        }

        // A request arriving mid-login is dropped, not queued, although its account and password
        // have already overwritten intentAccount and intentPassword above.
        if (loggingIn) {
            DebugLog.debug(TAG, "正在登录，不处理");
            return START_NOT_STICKY;
        }

        if (TextUtils.isEmpty(intentAccount) || TextUtils.isEmpty(intentPassword)) {
            DebugLog.error(TAG, "main service 已不处理游客登录");
            return START_NOT_STICKY;
        }

        // This local shadows the autoLogin field and is only logged.
        boolean autoLogin = PreferenceUtil.getBoolean(this, "AUTO_LOGIN", false);
        DebugLog.debug(TAG, "autoLogin:" + autoLogin + ", mustAuth:" + mustAuth);

        if(smsLogin){
            doSmsLoginChain2(intentAccount,intentPassword);
            DebugLog.debug(TAG,"短信登陆");
        }else if (wechatLogin) {
            DebugLog.debug(TAG,"微信直接登陆");
            loginByWechat(intentAccount);//微信直接登陆
        } else if (wechatBind) {
            String token = intent.getStringExtra("token");//微信绑定后登陆
            DebugLog.debug(TAG,"微信绑定后登陆");
            loginWithToken(intentAccount, intentPassword, token,
                    intent.getStringExtra("mobile"));
        } else {
            DebugLog.debug(TAG,"账号登陆");
            doLoginChain2(intentAccount, intentPassword);
        }

        // START_NOT_STICKY means a killed process does not bring the service back; each login
        // needs a fresh start command.
        return START_NOT_STICKY;
    }

    /**
     * Bolts semantics: each onSuccess step runs only when the previous task succeeded, while
     * continueWith always runs, so the last continuation sees both results and errors.
     */
    private void loginByWechat(String code) {
        MerchantApp.getInstance().getUums().wxAppLoginAuth(code)
                .onSuccessTask(new WechatLoginHandler(this))
                .onSuccess(new QueryBindCallback(this))
                .continueWith(new WechatLoginFinishContinuation(this));
    }

    /**
     * No login request is sent: the password extra is Base64-decoded, the given token is installed
     * directly, then the bound addresses are queried and the chain is finished. The phone number,
     * not userId, is saved as the account.
     */
    private void loginWithToken(String userId, String password, String token,
                                String phone){

        password = Base64Util.decodeBase64(password);//微信绑定后的登录密码
        loginAccount = userId;
        loginPassword = password;//解密后的微信账号登陆密码

        DebugLog.debug(TAG,"登录信息" + userId);
        LoginResponseJson loginUser = new LoginResponseJson();
        loginUser.setToken(token);
        loginUser.setUserAccount(userId);

        saveLoginInfo(phone,password,loginUser);
        loadMemberPoints(); //会员积分

        MerchantApp.getInstance().getUums().queryBindAddress()
                .onSuccess(new QueryRoomInfoContinuation(this))
                .continueWith(new LoginChainFinishContinuation(this));

    }

    /**
     * Installs the token on the uums client and stores the user in LoginSession, preferences and
     * LoginUserStore; account fills both the account and phone fields. currentUser must be set
     * before saveUser, which is passed it.
     */
    final void saveLoginInfo(String account, String password, LoginResponseJson loginUser) {
        PreferenceUtil.putBoolean(MainService.this, "AUTO_LOGIN", true);//记录自动登录标识
        MerchantApp.getInstance().getUums().setToken(loginUser.getToken());

        LoginUser login = new LoginUser();
        login.setAccount(account);
        login.setPhone(account);
        login.setUserAccount(loginUser.getUserAccount());
        login.setPassword(password);

        LoginSession.currentUser = login;
        PreferenceUtil.putString(MainService.this, "ACCOUNT", account);
        PreferenceUtil.putString(MainService.this, "PASSWORD", password);
        PreferenceUtil.putString(MainService.this, "USER_ACCOUNT", loginUser.getUserAccount());
        PreferenceUtil.putString(MainService.this, "PHONE", account);
        LoginUserStore.saveUser(this, LoginSession.currentUser);
    }

    /**
     * Runs independently of the login chain; subscribeOn and observeOn both use new threads, so
     * MemberPointsSubscriber is called off the main thread.
     */
    final void loadMemberPoints(){
        RetrofitManager.getInstance().getMemberPointsService().getMemberPointsInfo(RequestModel.create(null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new MemberPointsSubscriber(this));
    }

    /**
     * Cancelling a pending retry here keeps a scheduled retry from starting a second chain while
     * this one runs.
     */
    final void doLoginChain2(String intentAccount, String intentPassword) {
        DebugLog.debug(TAG, "doLoginChain()");
        loggingIn = true;
        authPhase = false;
        loginAccount = intentAccount;
        loginPassword = intentPassword;

        handler.removeMessages(MSG_RETRY_LOGIN);

        chainRunning = false;
        MerchantApp.getInstance().getUums().userLogin(intentAccount, intentPassword)
                .onSuccessTask(new LoginResultHandler(this, intentAccount, intentPassword))
                .onSuccess(new QueryRoomInfoRetryContinuation(this))
                .continueWith(new LogoutTaskContinuation(this));

    }

    /**
     * Same set-up as doLoginChain2 for an SMS code, except that only loginAccount is updated;
     * loginPassword keeps its earlier value.
     */
    private void doSmsLoginChain2(String intentAccount, String intentPassword) {
        DebugLog.debug(TAG, "doSmsLoginChain()");
        loggingIn = true;
        authPhase = false;
        loginAccount = intentAccount;

        handler.removeMessages(MSG_RETRY_LOGIN);

        chainRunning = false;
        MerchantApp.getInstance().getUums().smsUserLogin(intentAccount, intentPassword)
                .onSuccessTask(new PasswordLoginHandler(this, intentAccount))
                .onSuccess(new QueryRoomInfoSecondaryContinuation(this))
                .continueWith(new CodeLoginFinishContinuation(this));
    }

    /**
     * The text travels in the Bundle under the key msg, and the message goes out as
     * MSG_AUTH_FAILED.
     */
    private void sendErrorMessage(String msg) {
        Message message = new Message();
        message.what = MSG_AUTH_FAILED;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Types 1, 2 and 3 map to fixed texts; any other value, including 0, yields the empty string.
     */
    protected String getLoginErrorMessage(int type){
        if(type == 1){
           return "帐号不存在";
        }else if(type == 2){
            return "密码错误";
        }else if(type == 3){
            return "非用户帐号登录";
        }
        return "";
    }

    /**
     * Authentication failures are never retried here: loggingIn is cleared, the text is sent to
     * the handler and posted as a ServiceException, and for an already logged-in session a pending
     * timeout is swapped for MSG_LOGIN_FAILED.
     */
    private void onAuthenticateFail(final String msg) {
        DebugLog.debug(TAG, "handleAuthenticateFail");
        loggingIn = false;

        sendErrorMessage(msg);
        EventBus.getDefault().post(new ModelHolders.ServiceException(msg));
        DebugLog.info(TAG, "鉴权失败！");

        if(LoginSession.isLoggedIn()){
            handler.removeMessages(MSG_TIMEOUT);
            handler.sendEmptyMessage(MSG_LOGIN_FAILED);
        }
    }

    /**
     * A task without fault posts MSG_LOGIN_SUCCESS. A faulted task hides the progress UI and is
     * routed by type: a ResponseException carries a server message that becomes an authentication
     * failure while authPhase is true and a login exception otherwise; any other exception is
     * reported as a failure to connect to the server.
     */
    void onLoginChainFinished(Task<Void> task){

        if(!task.isFaulted()){
            DebugLog.debug(TAG, "登录流程完成");
            handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);

        }else{
            DebugLog.debug(TAG, "登录流程失败");
            Exception aex = task.getError();
            aex.printStackTrace();
            EventBus.getDefault().post(new ModelHolders.HideProgressEvent());

            if(aex instanceof ResponseException){
                String message = aex.getMessage();
                if(authPhase) {
                    onAuthenticateFail(message);
                } else {
                    onLoginException(message);
                }
            } else{
                onLoginException("连接服务器失败");
            }
        }
    }

    public static boolean isInstanceAlive() {
        DebugLog.debug(TAG, "instance:" + instance);
        return instance != null;
    }

    /**
     * True only when an instance exists and setupServerConfig has run since the last haltService.
     */
    public static boolean isStarted() {
        if (instance == null) {
            return false;
        } else {
            return instance.started;
        }
    }

    /**
     * EventBus 2 refuses to register an object with no onEvent method, so this empty subscriber
     * keeps the register call in onStartCommand working.
     */
    public void onEventMainThread(ModelHolders.MainServiceEvent event) {
    }

    /**
     * With mustAuth a non-empty error is sent to the handler and nothing is retried. Otherwise one
     * retry is scheduled unless one is already pending, for example 30 s later with the default
     * delay, and retryDelay is set back to the default. A ServerException is posted in both cases.
     */
    private void onLoginException(String msg) {
        DebugLog.debug(TAG, "handleAuthenticateException");
        loggingIn = false;

        if (mustAuth) {
            if(msg != null && !TextUtils.isEmpty(msg)){
                sendErrorMessage(msg);
            }
        } else {

            if (!handler.hasMessages(MSG_RETRY_LOGIN)) {
                handler.sendEmptyMessageDelayed(MSG_RETRY_LOGIN, retryDelay * 1000);
                retryDelay = DEFAULT_RETRY_DELAY;

                if (retryDelay > MAX_RETRY_DELAY) {
                    retryDelay = MAX_RETRY_DELAY;
                }
            }
        }

        EventBus.getDefault().post(new ModelHolders.ServerException(msg));
        DebugLog.info(TAG, "登录失败！");
    }

    /**
     * Static so callers without a service reference can stop it; nothing happens when no instance
     * is alive. State is reset before stopSelf so a later start command begins from a clean login
     * state.
     */
    public static void haltService() {

        DebugLog.debug(TAG, "halt()");
        if (instance != null) {
            instance.retryDelay = DEFAULT_RETRY_DELAY;
            instance.handler.removeMessages(MSG_RETRY_LOGIN);
            instance.loggingIn = false;
            instance.started = false;
            instance.mustAuth = false;

            instance.stopSelf();

            instance.haltRequested = false;
        }
    }

    /**
     * Acts only while login has not completed and the network type is non-zero. A pending retry is
     * pulled forward to one second; with no pending retry nothing starts, so a failure under
     * mustAuth is not resumed.
     */
    @Override
    public void onConnectivityChanged() {
        if (isStarted()) {
            return;
        }

        if (NetworkUtil.getNetworkType(this) == 0) {
            return;
        }

        if (handler.hasMessages(MSG_RETRY_LOGIN)) {
            handler.removeMessages(MSG_RETRY_LOGIN);
            handler.sendEmptyMessageDelayed(MSG_RETRY_LOGIN, 1000);
            retryDelay = DEFAULT_RETRY_DELAY;
        }
    }


}
