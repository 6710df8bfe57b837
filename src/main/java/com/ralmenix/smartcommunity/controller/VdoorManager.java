/*
 * Static helpers for the door-intercom feature: they send broadcast intents to a separate
 * door-intercom service (start call, open lock, do-not-disturb, reload config, shut down) and
 * start that service through HoriVdoorClient. They also schedule do-not-disturb alarms with
 * AlarmManager, and they turn the bind-address server response into a flat room list. The selected
 * community and rooms live in LoginSession static fields and in preference keys, and many methods
 * here read and rewrite both. saveBindAddress fills bindAddressList and myRooms first and only
 * then calls restoreCommunitySelection, which selects a community against those lists. Further
 * static state is kept here: the alarm PendingIntents, startUpDone and callAllowed.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bolts.Task;

import com.ralmenix.smartcommunity.AppConstants;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.MyCommunitiesCacheBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.MyRoomCacheBean;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.vdoor.client.HoriVdoorClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VdoorManager {
    private static final String TAG = "Ta";
    /**
     * Set of characters checked by computeCallAllowed against the twelfth character of a number; a
     * match forbids calling.
     */
    private static final String CALL_MARK_CODE = "37ABCDE18";
    public static final String PACKAGE_VDOOR = "com.ralmenix.vdoor";
    public static final String PACKAGE_SMARTCOMMUNITY = "com.ralmenix.smartcommunity";
    public static final String STATUS_ONLINE = "online";
    public static final String STATUS_OFFLINE = "offline";
    public static final String STATUS_WAITING = "waiting";
    public static final String STATUS_RECONNECTING = "reconnecting";
    public static final String STATUS_TIMEOUT = "timeout";
    public static final String HUHU_TAG = "huhu";
    public static final String CALL_TYPE_AUDIO_ONLY = "AudioOnly";
    public static final String CALL_TYPE_AUDIO_VIDEO = "AudioVideo";
    public static final String ACTION_VDOOR_SET_PARAM = "action.vdoor.set_param";

    /**
     * Of the actions below, this class itself broadcasts ENDUP, START_CALL, CALL_FORBID_REQ,
     * OPENLOCK_REQ, RELOAD_CONFIG_REQ, RELOAD_CONFIG_RES (timeout only), START_UNDISTURB and,
     * through alarms, START/CANCEL/CHECK_UNDISTURB.
     */
    public static final String ACTION_VDOOR_ENDUP = "com.ralmenix.smartcommunity.action.vdoor.endup";
    public static final String ACTION_VDOOR_STARTUP_FINISH = "com.ralmenix.smartcommunity.action.vdoor.startup.finish";
    public static final String ACTION_VDOOR_SIP_STATUS = "com.ralmenix.smartcommunity.action.vdoor.sip.status";
    public static final String ACTION_VDOOR_LOGIN_STATUS = "com.ralmenix.smartcommunity.action.vdoor.login.status";
    public static final String ACTION_VDOOR_INCOMING_CALL = "action.vdoor.incoming_call";
    public static final String ACTION_VDOOR_ANSWER_CALL = "action.vdoor.answer_call";
    public static final String ACTION_VDOOR_START_CALL = "com.ralmenix.smartcommunity.action.vdoor.startcall";
    public static final String ACTION_VDOOR_CALL_FORBID_REQ = "com.ralmenix.smartcommunity.action.vdoor.call.forbiden.req";
    public static final String ACTION_VDOOR_CALL_FORBID_RES = "com.ralmenix.smartcommunity.action.vdoor.call.forbiden.res";

    public static final String ACTION_VDOOR_OPENLOCK_REQ = "com.ralmenix.smartcommunity.action.vdoor.openlock.req";
    public static final String ACTION_VDOOR_OPENLOCK_RES = "com.ralmenix.smartcommunity.action.vdoor.openlock.res";
    public static final String ACTION_VDOOR_RELOAD_CONFIG_REQ = "com.ralmenix.smartcommunity.action.vdoor.reloadConfigReq";
    public static final String ACTION_VDOOR_RELOAD_CONFIG_RES = "com.ralmenix.smartcommunity.action.vdoor.reloadConfigRes";
    public static final String ACTION_VDOOR_MISSED_CALL_NOTI = "com.ralmenix.smartcommunity.action.vdoor.missedcall.noti";
    public static final String ACTION_START_UNDISTURB = "com.ralmenix.smartcommunity.action.START_UNDISTURB";
    public static final String ACTION_CANCEL_UNDISTURB = "com.ralmenix.smartcommunity.action.CANCEL_UNDISTURB";
    public static final String ACTION_CHECK_UNDISTURB = "com.ralmenix.smartcommunity.action.CHECK_UNDISTURB";

    public static final String MODE_MONITOR = "monitor";

    /**
     * Kept static so a later call can cancel the alarms that an earlier call registered. Each is
     * null until its alarm is first scheduled.
     */
    private static PendingIntent startUndisturbPendingIntent, cancelUndisturbPendingIntent, checkUndisturbPendingIntent;
    /**
     * Minimum versionCode of the door-intercom package that isVdoorVersionSupported accepts.
     */
    private static final int N = 34;

    /**
     * 将assets中的文件通过流的传输写到指定路径
     * path 是存储的路径
     */
    public static boolean copyAssetToFile(Context context, String filename, String path) {
        // Both streams start as null so the finally block can tell which of them were actually
        // opened before closing them.
        InputStream ais = null;
        FileOutputStream fos = null;
        try {
            ais = context.getAssets().open(filename);// 用inputstream 读取asset中的文件
            File outfile = new File(path);
            DebugLog.debug(TAG, "path:" + path);
            // createNewFile returns false when the file already exists, which is harmless: the
            // FileOutputStream below truncates it. setReadable(true, false) grants read access to
            // all users, not just the owner.
            outfile.createNewFile();//创建文件
            outfile.setReadable(true, false);
            fos = new FileOutputStream(outfile);
            byte[] bytes = new byte[1024];
            int c;
            // read returns -1 at end of stream. With a 1024-byte buffer it never returns 0, so the
            // loop ends only at end of data.
            while ((c = ais.read(bytes)) > 0) {
                fos.write(bytes, 0, c);//将内容写到新文件当中
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException (open, create or write), false is returned after the finally
            // block closes whatever was opened. Errors while closing are swallowed and do not
            // change the result.
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (null != ais) {
                try {
                    ais.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Shared result of the last computeCallAllowed call. It starts as true and changes only when a
     * number longer than 11 characters is checked.
     */
    public static boolean callAllowed = true;

    private final static String VDOOR_APK_NAME = "VdoorService.apk";

    /**
     * 获取视频门禁不可用时的提示框
     */
    public static CustomDialog getVdoorDialog(Context context) {
        // Returns null when the intercom is already open, so callers must null-check before
        // showing the dialog.
        if (LoginSession.isConnected) {
            // 已经对讲开通
            return null;
        } else {
            return buildForbidDialog(context);
        }
    }

    /**
     * 发送视频呼叫请求广播
     */
    public static void sendStartCallBroadcast(Context mContext, String callMode, String callName) {
        // The service reads the call mode from extra "callType" and the callee from "peerNo". A
        // usage statistics event is recorded after sending.
        Intent calling_intent = new Intent();
        calling_intent.setAction(ACTION_VDOOR_START_CALL);
        calling_intent.putExtra("callType", callMode);
        calling_intent.putExtra("peerNo", callName);
        mContext.sendBroadcast(calling_intent);
        DebugLog.debug(TAG, "发起电话呼叫" + callMode + callName);
        BaiduStatManager.getInstance().onEvent("MonitoringClick", "监控使用次数");
    }

    /**
     * 发送关闭VdoorService广播
     */
    public static void sendEndUpBroadcast(Context mContext) {
        DebugLog.debug(TAG, "发送广播结束VDoorService");

        Intent intent = new Intent();
        intent.setAction(ACTION_VDOOR_ENDUP);
        mContext.sendBroadcast(intent);
    }

    /**
     * 设置免打扰
     */
    public static void handleUndisturb(Context mContext) {
        DebugLog.verbose(TAG, "handleUndisturb");
        // Do-not-disturb only applies when the intercom is open. Otherwise nothing is saved and
        // existing alarms are left untouched.
        if (!LoginSession.isConnected) {
            DebugLog.debug(TAG, "未开启对讲，免打扰不生效");
            return;
        }

        //设置免打扰时间设置账号
        PreferenceUtil.putString(mContext, "UNDISTURB_SET_ACCOUNT", LoginSession.currentUser.getAccount());
        boolean isAllday = PreferenceUtil.getBoolean(mContext, "isAlldayChecked", false);
        boolean isSelectedtime = PreferenceUtil.getBoolean(mContext, "isSelectedtimeChecked", false);
        AlarmManager mAlarmManager = ((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        // Alarms from a previous schedule are cancelled first, so switching to all-day or off
        // leaves no repeating alarm behind.
        if (startUndisturbPendingIntent != null) mAlarmManager.cancel(startUndisturbPendingIntent);
        if (cancelUndisturbPendingIntent != null) mAlarmManager.cancel(cancelUndisturbPendingIntent);
        // All-day takes priority over a time range when both flags are stored as true. It only
        // shows a notification and schedules no alarms.
        if (isAllday) {
            DebugLog.verbose(TAG, "全天");
            NotificationHelper.getInstance(mContext).showNoDisturbNotification();
        } else if (isSelectedtime) {
            String startValue = PreferenceUtil.getString(mContext, "startTime", "");
            String stopValue = PreferenceUtil.getString(mContext, "stopTime", "");
            // If either time is missing, the old alarms have already been cancelled above and no
            // new ones are registered.
            if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(stopValue)) {
                DebugLog.verbose(TAG, "间隔");
                DebugLog.verbose(TAG, "startValue:" + startValue);
                DebugLog.verbose(TAG, "stopValue:" + stopValue);

                long startT = VdoorManager.parseTimeToMillis(startValue);
                long stopT = VdoorManager.parseTimeToMillis(stopValue);
                DebugLog.verbose(TAG, "now:" + System.currentTimeMillis());
                DebugLog.verbose(TAG, "startTime:" + startT);
                DebugLog.verbose(TAG, "stopTime:" + stopT);

                //判断现在时间是否在跨天的时间段内
                int nValue = Integer.parseInt(startValue.replace(":", ""));
                int mValue = Integer.parseInt(stopValue.replace(":", ""));
                if (nValue > mValue) {
                    DebugLog.verbose(TAG, "跨天");
                    // For a wrapping period such as 22:00 to 07:00, stopT is today at 07:00. If
                    // now is 03:00, it is earlier, so the period that began yesterday evening is
                    // still running and do-not-disturb starts at once instead of waiting for
                    // tonight's alarm.
                    if (System.currentTimeMillis() < stopT) {
                        DebugLog.verbose(TAG, "立刻开启免打扰");
                        //立刻设置免打扰
                        Intent intent = new Intent();
                        intent.setAction(ACTION_START_UNDISTURB);
                        mContext.sendBroadcast(intent);
                    }
                }
                // 每天重复
                startUndisturbPendingIntent = PendingIntent.getBroadcast(mContext, 0, startUndisturbIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int. The first
                // trigger is today's start time from parseTimeToMillis.
                mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, VdoorManager.parseTimeToMillis(startValue), 24 * 60 * 60 * 1000, startUndisturbPendingIntent);
                cancelUndisturbPendingIntent = PendingIntent.getBroadcast(mContext, 0, cancelUndisturbIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, VdoorManager.parseTimeToMillis(stopValue), 24 * 60 * 60 * 1000, cancelUndisturbPendingIntent);
            }
        } else {
            // Neither option selected: the alarms are already cancelled, so only the notification
            // is removed.
            DebugLog.verbose(TAG, "关闭");
            NotificationHelper.getInstance(mContext).cancelNoDisturbNotification();
        }
    }

    /**
     * @return 是否已选中小区
     */
    public static boolean hasSelectedCommunity() {
        // A selection counts only when all three preference values are non-empty. After
        // clearSelectedCommunity writes "" to each, this returns false.
        String name = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null);
        String organizationSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null);
        String areaSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
        if (TextUtils.isEmpty(name)) return false;
        if (TextUtils.isEmpty(organizationSeq)) return false;
        if (TextUtils.isEmpty(areaSerial)) return false;
        return true;
    }

    public static boolean isVdoorInstalled(Context context) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That case
            // falls through to false.
            packageInfo = context.getPackageManager().getPackageInfo(VdoorManager.PACKAGE_VDOOR, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    public static boolean isVdoorVersionSupported(Context context) {
        boolean isSupported = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(VdoorManager.PACKAGE_VDOOR, 0);
            int appVersionCode = packageInfo.versionCode;
            DebugLog.debug(TAG, "vdoor packageName:" + packageInfo.packageName);
            DebugLog.debug(TAG, "vdoor versionName:" + packageInfo.versionName);
            DebugLog.debug(TAG, "vdoor versionCode:" + packageInfo.versionCode);
            // Example: versionCode 33 gives false, 34 gives true. An absent package also gives
            // false, because the exception skips this line.
            if (appVersionCode >= N) isSupported = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSupported;
    }

    /**
     * Static fields are initialised in source order when the class loads, before any static method
     * runs, so these are set even for the methods above that use them.
     */
    private static Intent startUndisturbIntent = new Intent(ACTION_START_UNDISTURB);
    private static Intent cancelUndisturbIntent = new Intent(ACTION_CANCEL_UNDISTURB);
    private static Intent checkUndisturbIntent = new Intent(ACTION_CHECK_UNDISTURB);

    /**
     * Cleared at the start of startUp2 and set only by markStartUpDone.
     */
    private static boolean startUpDone = false;


    public static boolean tryStartVdoor(Context context) {
        // Each path returns false. The service is started through startUp2 only when the device
        // model is not 3, the intercom is open and no startup has been marked done.
        if (AppConstants.deviceModel == 3) {
            return false;
        }
        if (!LoginSession.isConnected) {
            return false;
        }
        if (!startUpDone) {
            startUp2(context);
        }
        return false;
    }

    /**
     * 发送广播请求vdoorService重新加载配置
     **/
    public static void sendReloadConfigRequest(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_VDOOR_RELOAD_CONFIG_REQ);
        context.sendBroadcast(intent);
        DebugLog.debug(TAG, ACTION_VDOOR_RELOAD_CONFIG_REQ + "  send！！！");
    }

    /**
     * 重新加载配置超时时发送结果广播
     **/
    public static void sendReloadConfigTimeout(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_VDOOR_RELOAD_CONFIG_RES);
        // ret 3 is the value this class puts on the reload result broadcast to report a timeout.
        intent.putExtra("ret", 3);
        context.sendBroadcast(intent);
        DebugLog.debug(TAG, ACTION_VDOOR_RELOAD_CONFIG_RES + " time out send!!!");
    }

    public static void syncUndisturbAccount(Context context) {
        String lastLoginAccount = PreferenceUtil.getString(context, "UNDISTURB_SET_ACCOUNT", "");
        // No stored account means no schedule was ever saved, so there is nothing to resend.
        if (TextUtils.isEmpty(lastLoginAccount)) return;
        if (TextUtils.isEmpty(LoginSession.currentUser.getAccount())) return;
        // When another account is logged in, the saved start and stop times (-1 if never saved)
        // are sent to the service again. UNDISTURB_SET_ACCOUNT is not rewritten here, so the
        // broadcast repeats on each call until setUndisturbPeriod or handleUndisturb stores the
        // new account.
        if (!LoginSession.currentUser.getAccount().equals(lastLoginAccount)) {
            DebugLog.debug(TAG, "免打扰账号发生变化" + lastLoginAccount + ">>>>>>>>>>" + LoginSession.currentUser.getAccount());
            long startTime = PreferenceUtil.getLong(context, "UNDISTURB_SET_START_TIME", -1l);
            long stopTime = PreferenceUtil.getLong(context, "UNDISTURB_SET_STOP_TIME", -1l);

            Intent setting_intent = new Intent();
            setting_intent.setAction(VdoorManager.ACTION_VDOOR_CALL_FORBID_REQ);
            setting_intent.putExtra("startTime", startTime);
            setting_intent.putExtra("stopTime", stopTime);
            context.sendBroadcast(setting_intent);
            DebugLog.debug(TAG, "设置免打扰从" + startTime + "到" + stopTime);
        }
    }

    public static void startUp2(Context context) {
        DebugLog.info(TAG, "startUp()");

        //家庭机不启动vdoor
        if (AppConstants.deviceModel == 3) {
            DebugLog.debug(TAG, "家庭机不用开启vdoor");
            return;
        }

        // Both a login and an open intercom are required. Without them the method returns before
        // touching startUpDone.
        if (!LoginSession.isLoggedIn() || !LoginSession.isConnected) {
            DebugLog.debug(TAG, "对讲未开通");
            return;
        }

        // Reset before the remaining checks. A later failure leaves it false, so tryStartVdoor
        // will try again.
        startUpDone = false;

        String serverUrl = PreferenceUtil.getString(context, "outerTalkbackSystemUrl", "");
        String userAccount = LoginSession.currentUser.getAccount();
        String userPassword = LoginSession.currentUser.getPassword();

        if (TextUtils.isEmpty(serverUrl)) {
            DebugLog.debug(TAG, "视频门禁平台访问地址不完整");
            return;
        }

        // At least one room is required before the service is started; the service itself is
        // handed only the URL, account and password.
        if (LoginSession.myRooms == null || LoginSession.myRooms.size() <= 0) {
            DebugLog.debug(TAG, "视频门禁平台专用号码为空");
            return;
        }

        HoriVdoorClient.setIconIds(R.drawable.ic_launcher,
                R.drawable.ic_launcher);
        new HoriVdoorClient.Builder()
                .setServerUrl(serverUrl)
                .setUserAccount(userAccount)
                .setUserPassword(userPassword)
                .build().startService2();
    }

    private static CustomDialog buildForbidDialog(Context context) {
        int openSelect = LoginSession.loginCount;
        String message;

        // loginCount selects the prompt: 0 and 1 have their own messages, and any other value gets
        // a fallback message. Pressing OK is handled by BindTalkbackClickListener.
        switch (openSelect) {
            case 0:
                message = "没开通门禁对讲，是否立即开通？";
                break;
            case 1:
                message = "没开通物业服务，是否立即开通？";
                break;
            default:
                message = "OpenSelect不正确";
                break;
        }
        return DialogMaker.showOkCancelDialog(context, "提示", message, new BindTalkbackClickListener(context));
    }

    public static boolean hasSelectedUnit() {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
        // A unit counts as selected only if it exists and has a non-empty organization serial.
        return unit != null && !TextUtils.isEmpty(unit.getOrganizationSeq());
    }

    /**
     * Writes the five preference keys that hasSelectedCommunity and restoreCommunitySelection read
     * back.
     */
    public static void saveSelectedCommunity(String name, String organizationSeq, String areaSerial,
                                             int lifePageType, String lifePageUrl) {
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", name);
        PreferenceUtil.putString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", organizationSeq);
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", areaSerial);
        PreferenceUtil.putInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", lifePageType);
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", lifePageUrl);
    }

    public static void restoreCommunitySelection() {
        List<QueryBindAddress.QueryBindAddressInfoListUnit> list = LoginSession.bindAddressList;
        // Defaults to "" so the equals below cannot throw when no serial was ever saved.
        String currentCommunityOrganizationSerial = PreferenceUtil.getString(
                MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", "");
        if (list != null && list.size() > 0) {
            boolean isSelected = false;
            for (QueryBindAddress.QueryBindAddressInfoListUnit unit : list) {
                // The first unit whose organization serial matches is passed to selectCommunity.
                // That method searches the list again by organization and area serial, saves the
                // preferences and posts CommunitySelectedEvent.
                if (currentCommunityOrganizationSerial.equals(unit.getOrganizationSeq())) {
                    LoginSession.currentAddress = unit;
                    DebugLog.debug(TAG, "选中小区:" + LoginSession.currentAddress.getAreaName());
                    isSelected = true;
                    VdoorManager.selectCommunity(LoginSession.currentAddress.getAreaName(),
                            LoginSession.currentAddress.getOrganizationSeq(),
                            LoginSession.currentAddress.getAreaSerial(),
                            LoginSession.currentAddress.getLifePageType(),
                            LoginSession.currentAddress.getLifePageUrl());
                    break;
                }
            }

            // No unit in the list matches the saved serial, but a complete saved selection exists.
            // A unit is rebuilt from preferences without saving or posting an event.
            if (!isSelected && VdoorManager.hasSelectedCommunity()) {
                String name = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null);
                String organizationSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null);
                String areaSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
                int lifePageType = PreferenceUtil.getInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", 0);
                String lifePageUrl = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", "");
                VdoorManager.buildSelectedUnit(name, organizationSeq, areaSerial, lifePageType, lifePageUrl);
            }
        } else {
            String name = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", null);
            String organizationSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", null);
            String areaSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
            int lifePageType = PreferenceUtil.getInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", 0);
            String lifePageUrl = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", "");
            // With no bound list, selectCommunity finds nothing to match, so it builds the unit
            // from these saved values and then saves it back and posts the event.
            if (VdoorManager.hasSelectedCommunity()) {
                VdoorManager.selectCommunity(name, organizationSeq, areaSerial,
                        lifePageType, lifePageUrl);
            }
        }
    }

    public static ArrayList<MyRoom> getAvailableRooms() {
        ArrayList<MyRoom> list = new ArrayList<MyRoom>();
        // A null room list gives an empty list, never null, so hasNoRooms can call size directly.
        if (LoginSession.myRooms == null) return list;
        for (MyRoom room : LoginSession.myRooms) {
            if (VdoorManager.isAccountTypeOne(room)) {
                // 只保留accountType为"1"的房间
                list.add(room);
            }
        }
        return list;
    }

    public static boolean isVdoorSupported(Context context) {
        return true;
    }

    /**
     * Clears only these profile and device fields. isConnected, myRooms and currentAddress are
     * handled by resetVdoorState.
     */
    public static void clearStaticUserData() {
        LoginSession.areaCode = null;
        LoginSession.token = null;
        LoginSession.headImageUrl = null;
        LoginSession.nickName = null;
        LoginSession.communityId = null;
        LoginSession.areaName = null;
        LoginSession.roomName = null;
        LoginSession.roomId = null;
        LoginSession.unitId = null;
        LoginSession.buildingId = null;
        LoginSession.ownerPhone = null;
        LoginSession.ownerName = null;
        LoginSession.deviceName = null;
        LoginSession.deviceId = null;
        LoginSession.deviceSerial = null;
        LoginSession.deviceStatus = null;
        LoginSession.deviceType = null;
    }

    public static boolean hasNoRooms() {
        return VdoorManager.getAvailableRooms().size() == 0;
    }

    public static boolean isAreaSerialInList() {
        if (LoginSession.bindAddressList == null || LoginSession.bindAddressList.size() <= 0) {
            return false;
        }
        // Compares each unit's area serial with the selected address, or with the saved preference
        // when no address is held in memory. An empty list returns false before the loop.
        for (QueryBindAddress.QueryBindAddressInfoListUnit unit : LoginSession.bindAddressList) {
            if (LoginSession.currentAddress != null) {
                if (unit.getAreaSerial().equals(LoginSession.currentAddress.getAreaSerial())) {
                    return true;
                }
            } else {
                String currentCommunityAreaSerial = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", null);
                if (unit.getAreaSerial().equals(currentCommunityAreaSerial)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasAppOpenTypeTwo() {
        if (LoginSession.bindAddressList != null && LoginSession.bindAddressList.size() > 0) {
            for (QueryBindAddress.QueryBindAddressInfoListUnit unit : LoginSession.bindAddressList) {
                // True as soon as any bound community has open type "2".
                if ("2".equals(unit.getAppOpenType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearSelectedCommunity() {
        // Empty strings, not nulls, are written, which is enough for hasSelectedCommunity to
        // report no selection.
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_NAME", "");
        PreferenceUtil.putString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", "");
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_AREA_SERIAL", "");
        PreferenceUtil.putInt(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_TYPE", 0);
        PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY_LIFE_PAGE_URL", "");
    }

    /**
     * 根据组织单元序列更新我的小区列表中的开通模式
     */
    public static void updateRoomAppOpenType(String organizationSeq, String openType) {
        // Both arguments are required. Otherwise nothing is updated and no event is posted.
        if (TextUtils.isEmpty(organizationSeq) || TextUtils.isEmpty(openType)) {
            DebugLog.error(TAG, "--updateMyRoomListAppOpenType()-- fail");
            return;
        }

        // after a state reset the room list is null as well
        if (LoginSession.myRooms != null) {
            // Every room of the matching organization is updated, since one community can hold
            // several rooms.
            for (MyRoom room : LoginSession.myRooms) {
                if (organizationSeq.equals(room.getOrganizationSeq()) && !openType.equals(room.getAppOpenType()))
                    room.setAppOpenType(openType);
            }
        }

        if (LoginSession.currentAddress != null && organizationSeq.equals(LoginSession.currentAddress.getOrganizationSeq()) && !openType.equals(LoginSession.currentAddress.getAppOpenType())) {
            LoginSession.currentAddress.setAppOpenType(openType);
        }

        // The change event is posted whenever the arguments are non-empty, even if no room or
        // address actually changed.
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.XMPPAppOpenTypeChange(organizationSeq, openType));
    }

    public static void savePref(String key, String value) {
        PreferenceUtil.putString(MerchantApp.getInstance(), key, value);
    }

    public static boolean isSelectedCommunityAppOpen() {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
        // Only the value "2" counts as open; a null open type returns false.
        return unit != null && unit.getAppOpenType() != null && "2".equals(LoginSession.currentAddress.getAppOpenType());
    }

    public static boolean hasOwnerIdentity(MyRoom room) {
        // The room's accountIdentity must be non-null; "1" counts as owner.
        return room.getAccountIdentity().equals("1");
    }

    /**
     * 发送开锁请求
     */
    public static void sendOpenLockRequest(Context context, String numberAlias, String doorbellId) {
        DebugLog.debug(TAG, "发送广播开锁:" + numberAlias + "  " + doorbellId);
        Intent intent_openlock = new Intent();
        intent_openlock.setAction(ACTION_VDOOR_OPENLOCK_REQ);
        intent_openlock.putExtra("number", numberAlias);
        intent_openlock.putExtra("lockNumber", doorbellId);
        // scene and clientType are always sent as "1". The alias goes in "number" and the doorbell
        // id in "lockNumber".
        intent_openlock.putExtra("scene", "1");
        intent_openlock.putExtra("clientType", "1");
        context.sendBroadcast(intent_openlock);
        BaiduStatManager.getInstance().onEvent("OpenDoorClick", "开门点击次数");
        //计算是否可以打电话
        computeCallAllowed(numberAlias, doorbellId);
    }

    /**
     * 设置免打扰
     */
    public static void setUndisturbPeriod(Context mContext, long mStartTime, long mStopTime) {
        // isVdoorSupported returns true, so execution continues to the broadcast.
        if (!isVdoorSupported(mContext)) {
            ToastUtil.show(mContext, "尚未安装门禁对讲服务");
            return;
        }


        Intent setting_intent = new Intent();
        setting_intent.setAction(ACTION_VDOOR_CALL_FORBID_REQ);
        setting_intent.putExtra("startTime", mStartTime);
        setting_intent.putExtra("stopTime", mStopTime);
        mContext.sendBroadcast(setting_intent);
        DebugLog.debug(TAG, "设置免打扰从" + mStartTime + "到" + mStopTime);

        // The times and account are stored so that syncUndisturbAccount can resend this period
        // after another account logs in.
        PreferenceUtil.putLong(mContext, "UNDISTURB_SET_START_TIME", mStartTime);
        PreferenceUtil.putLong(mContext, "UNDISTURB_SET_STOP_TIME", mStopTime);

        //设置免打扰时间设置账号
        PreferenceUtil.putString(mContext, "UNDISTURB_SET_ACCOUNT", LoginSession.currentUser.getAccount());

    }

    public static void resetVdoorState(Context context) {
        // Session data, the service and notifications are only torn down when the intercom was
        // open. The flag is cleared and the adv cache emptied on every call.
        if (LoginSession.isConnected) {
            LoginSession.myRooms = null;
            LoginSession.currentAddress = null;
            LoginSession.bindAddressResponse = null;
            VdoorManager.sendEndUpBroadcast(MerchantApp.getInstance());
            NotificationHelper.getInstance(MerchantApp.getInstance()).cancelAll();
        }
        LoginSession.isConnected = false;
        RepairComplaintHelper.clearAdvCache(context);
    }

    public static void markStartUpDone() {
        startUpDone = true;
    }

    public static boolean isStartUpDone() {
        return startUpDone;
    }

    /**
     * Expects "H:mm" or "HH:mm". It returns that clock time on today's date in the default time
     * zone, which may already be in the past.
     */
    private static long parseTimeToMillis(String timeStr) {
        String[] str = timeStr.split(":");
        int hour = Integer.parseInt(str[0]);
        int minute = Integer.parseInt(str[1]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour); //时
        calendar.set(Calendar.MINUTE, minute);   //分
        calendar.set(Calendar.SECOND, 0);        //秒
        return calendar.getTimeInMillis();
    }

    public static void handleVdoorStatus(Context context, String vdoorStatus) {
        // Status strings are compared ignoring case. Only online and offline change the
        // notification; waiting, reconnecting and any other value just pass through to the event
        // below.
        if (STATUS_ONLINE.equalsIgnoreCase(vdoorStatus)) {
            NotificationHelper.getInstance(context).clearMainNotification();
        } else if (STATUS_OFFLINE.equalsIgnoreCase(vdoorStatus)) {
            NotificationHelper.getInstance(context).showMainNotification();
        } else if (STATUS_WAITING.equalsIgnoreCase(vdoorStatus)) {
        } else if (STATUS_RECONNECTING.equalsIgnoreCase(vdoorStatus)) {
        }
        // Every status, recognised or not, is posted as an EditableText event.
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.EditableText(vdoorStatus));
    }

    /**
     * Builds a stand-alone unit holding only these five fields and makes it the current address.
     * It neither saves preferences nor posts an event.
     */
    private static void buildSelectedUnit(String communityName, String organizationSerial, String communityAreaSerial,
                                          int lifePageType, String lifePageUrl) {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = new QueryBindAddress.QueryBindAddressInfoListUnit();
        unit.setAreaName(communityName);
        unit.setOrganizationSeq(organizationSerial);
        unit.setAreaSerial(communityAreaSerial);
        unit.setLifePageType(lifePageType);
        unit.setLifePageUrl(lifePageUrl);
        LoginSession.currentAddress = unit;
    }

    public static void handleRoomSwitch(Context mContext, int openType, String communityAreaName) {
        //门禁通知栏相关
        if (openType == 0) {
            NotificationHelper.getInstance(mContext).clearAreaName();
        } else {
            NotificationHelper.getInstance(mContext).updateAreaName(communityAreaName);
        }
    }

    public static boolean hasRoomList() {
        return LoginSession.bindAddressList != null && LoginSession.bindAddressList.size() > 0;
    }

    public static void handleUndisturbResult(Context context, int ret) {
        // -3 is the result this method reports as unsupported in wide-network mode. Any other
        // value is treated as success and reapplies the local alarms through handleUndisturb.
        if (ret == -3) {
            DialogMaker.showMessageDialog(context, "提示", "大网模式不支持免打扰");
        } else {
            ToastUtil.show(context, "免打扰设置成功！");
            VdoorManager.handleUndisturb(context);
        }
    }

    public static Task<Void> fetchBindAddress() {
        UUMS uums = MerchantApp.getInstance().getUums();
        // The returned task is the onSuccess task, so callers see failures too. The failure
        // continuation is attached alongside it and does not replace the result.
        Task<Void> result = uums.queryBindAddress().onSuccess(new BindAddressContinuation());
        result.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        return result;
    }

    /**
     * 得到当前被选中的小区的机构序列号
     */
    public static String getSelectedOrgSerial() {
        QueryBindAddress.QueryBindAddressInfoListUnit unit = LoginSession.currentAddress;
        // Both a missing unit and a null or empty serial give "", so callers never get null.
        String unitOrgSerial = unit == null ? "" : unit.getOrganizationSeq();
        return TextUtils.isEmpty(unitOrgSerial) ? "" : unitOrgSerial;
    }

    public static void saveBindAddress(QueryBindAddress bindAddressResult, boolean valueChanged) {
        ArrayList<MyRoom> myRoomList = new ArrayList<>();
        List<QueryBindAddress.QueryBindAddressInfoListUnit> bindAddressList = bindAddressResult.getList();
        // Flattens the response into one MyRoom per household. Community fields are copied from
        // the parent unit, e.g. two communities with 3 and 1 rooms give 4 MyRoom objects. A
        // community with no rooms adds none.
        for (QueryBindAddress.QueryBindAddressInfoListUnit unit : bindAddressList) {
            for (QueryBindAddress.QueryBindAddressRoomListUnit roomUnit : unit.getList()) {
                MyRoom myRoom = new MyRoom();
                myRoom.setAreaName(unit.getAreaName());
                myRoom.setAreaAddress(unit.getAreaAddress());
                myRoom.setPropertyName(unit.getPropertyName());
                myRoom.setAreaPhone(unit.getAreaPhone());
                myRoom.setAppOpenType(unit.getAppOpenType());
                myRoom.setOrganizationSeq(unit.getOrganizationSeq());
                myRoom.setAreaSerial(unit.getAreaSerial());
                myRoom.setServiceAccount(unit.getServiceAccount());
                myRoom.setLifePlateAddrLevel(unit.getLifePlateAddrLevel());
                myRoom.setLifePlateAddrVertical(unit.getLifePlateAddrVertical());
                myRoom.setAreaId(unit.getAreaId());
                myRoom.setAccountType(roomUnit.getAccountType());
                myRoom.setHouseholdAddress(roomUnit.getHouseholdAddress());
                myRoom.setHouseholdSerial(roomUnit.getHouseholdSerial());
                myRoom.setIsFace(unit.getIsFace());
                myRoom.setDedicatedNumber(roomUnit.getDedicatedNumber());
                myRoom.setCardId(roomUnit.getCardId());
                myRoom.setCallRegex(roomUnit.getCallRegex());
                myRoom.setCallState(roomUnit.getCallState());
                myRoom.setQrcCodeData(roomUnit.getQrcCodeData());
                myRoom.setAreaOauthType(roomUnit.getAreaOauthType());
                myRoom.setAccountIdentity(roomUnit.getAccountIdentity());
                myRoom.setValidDate(roomUnit.getValidDate());
                myRoom.setValid(roomUnit.getValid());

                myRoomList.add(myRoom);
            }
        }

        String accountType = bindAddressResult.getAccountType();
        // The account type is only replaced when the response carries a non-empty one, so a blank
        // field keeps the previous value.
        if (!TextUtils.isEmpty(accountType)) {
            LoginSession.currentUser.setAccountType(accountType);
            PreferenceUtil.putString(MerchantApp.getInstance(), "ACCOUNT_TYPE", bindAddressResult.getAccountType());
        }
        LoginSession.bindAddressList = bindAddressList;
        // The session lists must be set before setDefaultCurrentRoom and restoreCommunitySelection
        // below, which read them.
        LoginSession.myRooms = myRoomList;
        LoginSession.bindAddressResponse = bindAddressResult;
        LoginSession.currentCommunityName = bindAddressResult.getOperateDirectUrl();
        VdoorController.setDefaultCurrentRoom();
        MyRoomCacheBean cacheBean = new MyRoomCacheBean();
        cacheBean.setMyRoomList(myRoomList);
        String cacheJson = GsonUtil.toJson(cacheBean);
        // Both the flattened rooms and the raw community list are cached as JSON under separate
        // preference keys.
        PreferenceUtil.putString(MerchantApp.getInstance(), "BIND_ADDRESS_CACHE", cacheJson);
        MyCommunitiesCacheBean cacheBean2 = new MyCommunitiesCacheBean();
        cacheBean2.setCommunityList(bindAddressList);
        String cacheJson2 = GsonUtil.toJson(cacheBean2);
        PreferenceUtil.putString(MerchantApp.getInstance(), "BIND_COMMUNITIES_CACHE", cacheJson2);

        restoreCommunitySelection();

        // The intercom counts as open when at least one room exists.
        boolean isOpen = myRoomList.size() > 0;
        // Must run before isConnected is overwritten: the event fires when the open state flips or
        // when the caller forces it with valueChanged.
        if (isOpen != LoginSession.isConnected || valueChanged) {
            DebugLog.debug(TAG, "门禁开通状态发生改变");
            de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.VdoorBindingChanged());
        }
        LoginSession.isConnected = isOpen;
        PreferenceUtil.putBoolean(MerchantApp.getInstance(), "TALKBACK_OPEN_FALG", LoginSession.isConnected);
        DebugLog.debug(TAG, "mTalkbackOpenFlag:" + LoginSession.isConnected);
    }

    public static void updateRoomValidity(String householdSerial,
                                          String valid, String validDate, String areaPhone) {

        // LoginSession.myRooms must be non-null here. Only rooms whose household serial matches
        // householdSerial are updated.
        for (MyRoom myRoom : LoginSession.myRooms) {
            //只更新住户序列号对应的房间
            if (householdSerial.equals(myRoom.getHouseholdSerial())) {

                //有效性和有效时间不能为空才去更新数据
                if (!TextUtils.isEmpty(valid) && !valid.equals(myRoom.getValid())) {
                    myRoom.setValid(valid);
                }
                if (!TextUtils.isEmpty(validDate) && !validDate.equals(myRoom.getValidDate())) {
                    myRoom.setValidDate(validDate);
                }

                if (areaPhone != null && !areaPhone.equals(myRoom.getAreaPhone())) {
                    myRoom.setAreaPhone(areaPhone);
                }
            }
        }

        // The event is posted with the given values even when no room matched.
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.QuadTuple(householdSerial, valid, validDate, areaPhone));
    }

    public static void logRoomList2(List<MyRoom> myRoomList, MyRoom selectedRoom) {
        DebugLog.verbose(TAG, "--logRoomList()--");
        DebugLog.verbose(TAG, "Log MyRoomList");

        for (MyRoom room : myRoomList) {
            DebugLog.verbose(TAG, "  AreaName:" + room.getAreaName());
            DebugLog.verbose(TAG, "  HouseholdSerial:" + room.getHouseholdSerial());
            DebugLog.verbose(TAG, "  ValidDate:" + room.getValidDate());
            DebugLog.verbose(TAG, "  Valid:" + room.getValid());
        }

        DebugLog.verbose(TAG, "Log current Room");
        // selectedRoom must be non-null.
        DebugLog.verbose(TAG, "  AreaName:" + selectedRoom.getAreaName());
        DebugLog.verbose(TAG, "  HouseholdSerial:" + selectedRoom.getHouseholdSerial());
        DebugLog.verbose(TAG, "  ValidDate:" + selectedRoom.getValidDate());
        DebugLog.verbose(TAG, "  Valid:" + selectedRoom.getValid());
    }

    protected static void logBindAddress(QueryBindAddress bindAddressResponse) {
        DebugLog.verbose(TAG, "打印QueryBindAddressInfo");
        for (QueryBindAddress.QueryBindAddressInfoListUnit unit : bindAddressResponse.getList()) {
            DebugLog.verbose(TAG, "  小区名称:" + unit.getAreaName());
            DebugLog.verbose(TAG, "  小区地址:" + unit.getAreaAddress());
            DebugLog.verbose(TAG, "  物业名称:" + unit.getPropertyName());
            DebugLog.verbose(TAG, "  机构序列号:" + unit.getOrganizationSeq());
            DebugLog.verbose(TAG, "  住户房间集合:");
            for (QueryBindAddress.QueryBindAddressRoomListUnit roomUnit : unit.getList()) {
                DebugLog.verbose(TAG, "    住户地址:" + roomUnit.getHouseholdAddress());
                DebugLog.verbose(TAG, "    住户序列号:" + roomUnit.getHouseholdSerial());
                DebugLog.verbose(TAG, "    呼叫规则：" + roomUnit.getCallRegex());
                DebugLog.verbose(TAG, "    虚拟卡ID:" + roomUnit.getCardId());
            }
        }
    }

    /**
     * 延迟指定毫秒后发送免打扰检查广播
     */
    public static void checkUndisturbDelay(Context context, long delay) {
        DebugLog.debug(TAG, "checkUndisturbDelay" + delay);
        // One-shot wake-up alarm at now plus delay ms, e.g. delay 60000 fires one minute later. A
        // pending check alarm is cancelled first, so only the latest one fires.
        long triggerAt = System.currentTimeMillis() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (checkUndisturbPendingIntent != null) alarmManager.cancel(checkUndisturbPendingIntent);
        checkUndisturbPendingIntent = PendingIntent.getBroadcast(context, 0, checkUndisturbIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, checkUndisturbPendingIntent);
    }

    /**
     * 取消免打扰相关的定时器
     */
    public static void cancelUndisturbAlarms(Context context) {
        // cancelUndisturbPendingIntent is only assigned right after startUndisturbPendingIntent in
        // handleUndisturb, so testing the start intent also covers it.
        if (startUndisturbPendingIntent != null || checkUndisturbPendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (startUndisturbPendingIntent != null) alarmManager.cancel(startUndisturbPendingIntent);
            if (cancelUndisturbPendingIntent != null) alarmManager.cancel(cancelUndisturbPendingIntent);
            if (checkUndisturbPendingIntent != null) alarmManager.cancel(checkUndisturbPendingIntent);
        }
    }

    /**
     * 选中小区：优先使用绑定列表中匹配的小区，否则按传入的信息新建，并保存选择
     */
    public static void selectCommunity(String name, String organizationSeq, String areaSerial,
                                       int lifePageType, String lifePageUrl) {
        List<QueryBindAddress.QueryBindAddressInfoListUnit> list = LoginSession.bindAddressList;
        if (list != null && !list.isEmpty()) {
            boolean isFound = false;
            // The loop does not stop at the first hit, so when several units match both serials
            // the last one becomes current. Matching units must have non-null serials.
            for (QueryBindAddress.QueryBindAddressInfoListUnit unit : list) {
                if (unit.getOrganizationSeq().equals(organizationSeq) && unit.getAreaSerial().equals(areaSerial)) {
                    LoginSession.currentAddress = unit;
                    PreferenceUtil.putString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL",
                            LoginSession.currentAddress.getOrganizationSeq());
                    isFound = true;
                }
            }
            if (!isFound) {
                buildSelectedUnit(name, organizationSeq, areaSerial, lifePageType, lifePageUrl);
            }
        } else {
            buildSelectedUnit(name, organizationSeq, areaSerial, lifePageType, lifePageUrl);
        }
        // Saves whatever is now current, so a unit found in the list overrides the name and
        // life-page values that were passed in.
        saveSelectedCommunity(LoginSession.currentAddress.getAreaName(), LoginSession.currentAddress.getOrganizationSeq(),
                LoginSession.currentAddress.getAreaSerial(), LoginSession.currentAddress.getLifePageType(),
                LoginSession.currentAddress.getLifePageUrl());
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.CommunitySelectedEvent());
    }

    /**
     * 按偏好中保存的住户序列号查找房间，找不到时返回第一个房间
     */
    public static MyRoom getRoomBySavedSerial(List<MyRoom> list, String prefKey) {
        // Defaults to "" so that no room matches when nothing is saved. The first room is then
        // returned; an empty or null list returns null.
        String householdSerial = PreferenceUtil.getString(MerchantApp.getInstance(), prefKey, "");
        if (list != null && list.size() > 0) {
            for (MyRoom room : list) {
                if (householdSerial.equals(room.getHouseholdSerial())) {
                    return room;
                }
            }
            return list.get(0);
        }
        return null;
    }

    public static boolean isAccountTypeOne(MyRoom room) {
        if (room != null && room.getAccountType() != null) {
            return room.getAccountType().equals("1");
        }
        return false;
    }

    public static boolean isUserTypeOne(SubAccount account) {
        // The account's userType must be non-null.
        return account.getUserType().equals("1");
    }

    /**
     * 根据"账号@域"形式的地址查找服务账号对应的房间
     */
    public static MyRoom findRoomByServiceAccount(String address) {
        ArrayList<MyRoom> rooms = LoginSession.myRooms;
        if (rooms != null && rooms.size() != 0) {
            // The address must contain "@". The part before it is the service account, e.g.
            // "abc@host" gives "abc". With no rooms, the address is not parsed and null is
            // returned.
            String serviceAccount = address.substring(0, address.indexOf("@"));
            for (MyRoom room : LoginSession.myRooms) {
                if (serviceAccount.equals(room.getServiceAccount())) {
                    return room;
                }
            }
        }
        return null;
    }

    public static boolean computeCallAllowed(String Phone, String callFlag) {
        // Numbers of 11 characters or fewer leave callAllowed as it was and return it unchanged.
        if (Phone.length() > 11) {
            // Example: "123456789012" has '2' at index 11, which is not in CALL_MARK_CODE, so flag
            // "0" sets true and any other flag sets false. A twelfth character '3' is in the set
            // and always sets false.
            if (!CALL_MARK_CODE.contains(Phone.substring(11, 12))) {//看不可以呼叫的标志位是否含有Phone里面的数字
                if ("0".equals(callFlag)) {
                    callAllowed = true;
                    return callAllowed;
                }
            }
            callAllowed = false;
        }
        return callAllowed;
    }

    public static void doNothing(String phoneNumber) {
    }
}
