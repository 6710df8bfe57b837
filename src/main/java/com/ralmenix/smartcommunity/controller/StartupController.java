/*
 * Singleton that drives app start-up, login and logout. doStartUpAuthentication reads stored
 * credentials and flags from preferences and picks first-launch, guest or returning-user handling.
 * The returning-user path restores the LoginSession statics with loadCache and then starts
 * MainService with the credentials. Each login variant differs only in the extras it gives
 * MainService. Each logout variant runs the same teardown, which clears session, service,
 * notification and community state and posts a LoginStateChangedEvent, then opens MainActivity_,
 * in most variants with an extra selecting what it shows.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.model.bean.MyCommunitiesCacheBean;
import com.ralmenix.smartcommunity.model.bean.MyRoomCacheBean;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.List;
import com.ralmenix.smartcommunity.util.ModelHolders;

public class StartupController {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction has completed.
     */
    private static volatile StartupController sInstance;
    private static final String TAG = "o";
    private static final Object sLock = new Object();
    public final static String SHOW_SPLASH_AD_KEY = "show_splash_ad";
    public final static String IS_CONFLICT_KEY = "isConflict";
    public final static String LOGIN_TYPE_KEY = "login_type";
    /**
     * 短信登录
     */
    public final static String SMS_LOGIN_TYPE = "sms_login";
    /**
     * 微信一键登录
     */
    public final static String WECHAT_LOGIN_TYPE = "wechat_login";
    /**
     * 微信绑定登录
     */
    public final static String WECHAT_BIND_TYPE = "wechat_bind";

    public static StartupController getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring sLock.
                if (sInstance == null) {
                    sInstance = new StartupController();
                }
            }
        }
        return sInstance;
    }

    /**
     * 从数据库，sp加载缓存数据
     * @param context
     */
    private void loadCache(Context context) {
        DebugLog.debug(TAG, "loadCache加载缓存数据");
        ServerConfigDAO.getInstance(context).loadCache();
        LoginSession.init(context, PreferenceUtil.getString(context, "MJID", ""));
        String account = PreferenceUtil.getString(context, "ACCOUNT", "");
        String phoneNumber = PreferenceUtil.getString(context, "PHONE", "");
        String userAccount = PreferenceUtil.getString(context, "USER_ACCOUNT", "");
        String password = PreferenceUtil.getString(context, "PASSWORD", "");
        String accountType = PreferenceUtil.getString(context, "ACCOUNT_TYPE", "");
        // The session user is replaced with a new LoginUser built from preferences, and missing
        // keys give empty strings rather than null.
        LoginSession.currentUser = new LoginUser();
        LoginSession.currentUser.setAccount(account);
        LoginSession.currentUser.setPhone(phoneNumber);
        LoginSession.currentUser.setUserAccount(userAccount);
        LoginSession.currentUser.setPassword(password);
        LoginSession.currentUser.setAccountType(accountType);
        LoginSession.isConnected = PreferenceUtil.getBoolean(context, "TALKBACK_OPEN_FALG", false);

        String bindAddressString = PreferenceUtil.getString(MerchantApp.getInstance(), "BIND_ADDRESS_CACHE", null);
        DebugLog.debug(TAG, "bindAddress:" + bindAddressString);
        // The cached room list is parsed only when the key exists. Otherwise LoginSession.myRooms
        // keeps whatever it already held.
        if (bindAddressString != null) {
            MyRoomCacheBean myRoomCacheBean = GsonUtil.fromJson(bindAddressString, MyRoomCacheBean.class);
            LoginSession.myRooms = myRoomCacheBean.getMyRoomList();
            DebugLog.debug(TAG, "myRoomList:" + LoginSession.myRooms);
        }
        String myCommunities = PreferenceUtil.getString(MerchantApp.getInstance(), "BIND_COMMUNITIES_CACHE", null);
        DebugLog.debug(TAG, "bindCommunities:" + myCommunities);
        if (myCommunities != null) {
            MyCommunitiesCacheBean myCommunitiesCacheBean = GsonUtil.fromJson(myCommunities, MyCommunitiesCacheBean.class);
            LoginSession.bindAddressList = myCommunitiesCacheBean.getCommunityList();
            DebugLog.debug(TAG, "myCommunityList:" + LoginSession.bindAddressList);
        }
        String communityName = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null);
        String organizationSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null);
        String areaSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
        // The selection is restored only when all three saved values are non-empty and
        // bindAddressList holds an entry with the same areaSerial. The name and organization
        // serial serve only as the presence check. Example: a saved areaSerial A2 with cached
        // entries A1 and A2 sets currentAddress to the A2 entry, and with no match currentAddress
        // is left unchanged.
        if (!TextUtils.isEmpty(communityName) && !TextUtils.isEmpty(organizationSerial) && !TextUtils.isEmpty(areaSerial)) {
            List<QueryBindAddress.QueryBindAddressInfoListUnit> myCommunities2 = LoginSession.bindAddressList;
            if (myCommunities2 != null && myCommunities2.size() > 0) {
                for (QueryBindAddress.QueryBindAddressInfoListUnit queryBindAddressInfoListUnit : LoginSession.bindAddressList) {
                    if (areaSerial.equals(queryBindAddressInfoListUnit.getAreaSerial())) {
                        LoginSession.currentAddress = queryBindAddressInfoListUnit;
                        break;
                    }
                }
            }
        }
        String authToken = PreferenceUtil.getString(context, "UUMSToken", "00000000000000000000000000000000");
        // The token read from preferences, or the default when none is stored, is set on the Uums
        // client.
        MerchantApp.getInstance().getUums().setToken(authToken);
    }

    /**
     * 开屏广告是否可用
     * @param context
     * @return
     */
    private boolean hasSplashAd(Context context) {
        int type = PreferenceUtil.getInt(context, "sp_third_ads_type_config", 0);
        String codeId = PreferenceUtil.getString(context, "sp_third_ads_code_id", "");
        // Both a positive ad type and a non-empty code id are required. Example: type 0 gives
        // false whatever the code id is.
        return type > 0 && !TextUtils.isEmpty(codeId);
    }

    private void logout(Context context) {
        // resetToDefaultCommunity runs after stopServices has called LoginSession.clear(), so its
        // check of currentAddress sees whatever clear left. The LoginStateChangedEvent is posted
        // last, once every reset above has run.
        VdoorManager.resetVdoorState(context);
        PreferenceUtil.putBoolean(context, "AUTO_LOGIN", false);
        VdoorManager.clearSelectedCommunity();
        NotificationHelper.getInstance(context).cancelAll();
        RepairComplaintHelper.clearAdvCache(context);
        stopServices(context);
        getInstance().resetToDefaultCommunity();
        MemberPointsManager.getInstance().reset();
        MerchantApp.getInstance().setLoggedOut(true);
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.LoginStateChangedEvent());
    }

    private void startSplashAd(Context context) {
        Intent intent = new Intent(context, MainActivity_.class);
        intent.putExtra(SHOW_SPLASH_AD_KEY, true);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        // setFlags replaces any flags, which loses nothing on this fresh Intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void stopServices(Context context) {
        context.sendBroadcast(new Intent("com.ralmenix.smartcommunity.action.SHUTDOWN_XMPP"));
        MainService.haltService();
        com.ralmenix.vdoor.VdoorManager.unregister();
        LoginSession.clear();
    }

    //-----------------------------------供外界使用的方法---------------------------------------
    public void login(Context context, String account, String password, boolean mustAuth) {
        DebugLog.debug(TAG, "mustAuth : " + mustAuth);
        Intent serviceIntent = new Intent(context, MainService.class);
        serviceIntent.putExtra("account", account);
        serviceIntent.putExtra("password", password);
        serviceIntent.putExtra("mustAuth", mustAuth);
        // From Android O a background app must use startForegroundService, and the started service
        // then has to call startForeground within the system time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public void logoutAndShowUnbind(Context context) {
        logout(context);
        startUnbindPage(context);
    }

    public void doPushAuthentication(Context context) {
        DebugLog.debug(TAG, "doPushAuthentication");
        doStartUpAuthentication(context);
    }

    public boolean doStartUpAuthentication(Context context) {
        DebugLog.debug(TAG, "doStartUpAuthentication");
        boolean isNewUser = false;
        String account = PreferenceUtil.getString(context, "ACCOUNT", "");
        String password = PreferenceUtil.getString(context, "PASSWORD", "");
        String isFirstLaunch = PreferenceUtil.getString(context, "sp_welcome_5.0", "");
        boolean autoLogin = PreferenceUtil.getBoolean(context, "AUTO_LOGIN", false);
        // Three exclusive cases decide the start. An empty welcome key means first launch, which
        // records the key, resets the community and starts no page. Missing account or password,
        // or AUTO_LOGIN off, means guest. Anything else is a returning user. Only the first case
        // returns true.
        if (TextUtils.isEmpty(isFirstLaunch)) {
            DebugLog.debug(TAG, "第一次进入引导页");
            PreferenceUtil.putString(context, "sp_welcome_5.0", "welcome_5.0_have_show");
            resetToDefaultCommunity();
            isNewUser = true;
        } else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || !autoLogin) {
            resetToDefaultCommunity();
            if (hasSplashAd(context)) {
                DebugLog.debug(TAG, "游客进入开屏广告");
                startSplashAd(context);
            } else {
                DebugLog.debug(TAG, "游客进入首页");
                startHomePage(context);
            }
        } else {
            // loadCache runs before login, so the session, selected community and token are in
            // place when MainService starts. With a splash ad the splash page opens before login
            // starts, and without one login starts before the home page. mustAuth is false on both
            // paths.
            loadCache(context);
            if (hasSplashAd(context)) {
                DebugLog.debug(TAG, "老用户进入开屏广告");
                startSplashAd(context);
                login(context, account, password, false);
            } else {
                DebugLog.debug(TAG, "老用户进入首页");
                login(context, account, password, false);
                startHomePage(context);
            }
        }
        return isNewUser;
    }

    /**
     * Services stop before activities finish. Unlike logout, this changes no preferences or
     * community state.
     */
    public void exitApp(Context context) {
        stopServices(context);
        ActivityStackManager.getInstance().finishAllActivities();
    }

    /**
     * 启动手机主页
     * @param context
     */
    public void startHomePage(Context context) {
        Intent intent = new Intent(context, MainActivity_.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startConflictPage(Context context) {
        Intent intent = new Intent(context, MainActivity_.class);
        intent.putExtra("isConflict", true);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike startHomePage this adds no FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
     * The same holds for startHostChangePage.
     */
    public void startUnbindPage(Context context) {
        Intent intent = new Intent(context, MainActivity_.class);
        intent.putExtra("key_show_unbind_Dialog", true);
        context.startActivity(intent);
    }

    /**
     * 启动手机主页
     * @param context
     * @param changeKey
     */
    public void startHostChangePage(Context context, String changeKey) {
        Intent intent = new Intent(context, MainActivity_.class);
        intent.putExtra("intent_key_host_Change", changeKey);
        context.startActivity(intent);
    }

    /**
     * mustAuth is taken from displayNetworkError, and the login type is the same string as
     * SMS_LOGIN_TYPE.
     */
    public void smsLogin(Context context, String userName, String password, boolean displayNetworkError, boolean isRegister) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("account", userName);
        intent.putExtra("password", password);
        intent.putExtra("mustAuth", displayNetworkError);
        intent.putExtra(LOGIN_TYPE_KEY, "sms_login");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Each logout variant runs the same teardown and differs only in the MainActivity_ extra:
     * isConflict here, key_show_unbind_Dialog for unbind, intent_key_host_Change for host change,
     * and none for home.
     */
    public void logoutForConflict(Context context) {
        logout(context);
        startConflictPage(context);
    }

    /**
     * 微信一键登录
     * @param context
     * @param userId
     * @param loadingProgress
     */
    public void wechatLogin(Context context, String userId, boolean loadingProgress) {
        // The WeChat user id is sent as both account and password.
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("account", userId);
        intent.putExtra("password", userId);
        intent.putExtra("login_type", WECHAT_LOGIN_TYPE);
        intent.putExtra("mustAuth", loadingProgress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 微信绑定登录
     * @param context
     * @param userName
     * @param password
     * @param phone
     * @param validCode
     * @param mustAuth
     */
    public void wechatBindLogin(Context context, String userName, String password, String phone, String validCode, boolean mustAuth) {
        Intent intent = new Intent(context, MainService.class);
        intent.putExtra("account", userName);
        intent.putExtra("password", password);
        intent.putExtra("mobile", phone);
        intent.putExtra("token", validCode);
        intent.putExtra(LOGIN_TYPE_KEY, WECHAT_BIND_TYPE);
        // The mustAuth extra is added only when true, and when false the intent carries no
        // mustAuth extra at all.
        if (mustAuth) {
            intent.putExtra("mustAuth", mustAuth);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Clears app and vdoor user data, then keeps the selected community only when currentAddress
     * exists with a non-empty organization sequence and area name. Otherwise
     * LoginSession.getDefaultArea() is saved as the selected community through VdoorManager.
     */
    public void resetToDefaultCommunity() {
        MerchantApp.getInstance().clearUserState();
        VdoorManager.clearStaticUserData();
        FindAreaInfosUnit.FindAreaInfosBean defaultArea;
        QueryBindAddress.QueryBindAddressInfoListUnit currentCommunity = LoginSession.currentAddress;
        if (currentCommunity == null || TextUtils.isEmpty(currentCommunity.getOrganizationSeq()) || TextUtils.isEmpty(currentCommunity.getAreaName())) {
            defaultArea = LoginSession.getDefaultArea();
            VdoorManager.saveSelectedCommunity(defaultArea.getAreaName(), defaultArea.getOrganizationSeq(), defaultArea.getSerial(), defaultArea.getLifePageType(), defaultArea.getLifePageUrl());
        }
    }

    public void logoutToHome(Context context) {
        logout(context);
        startHomePage(context);
    }

    /**
     * 启动手机主页
     * @param context
     * @param changeKey
     */
    public void logoutForHostChange(final Context context, String changeKey) {
        // changeKey is passed through unchanged as the intent_key_host_Change extra.
        logout(context);
        startHostChangePage(context, changeKey);
    }
}
