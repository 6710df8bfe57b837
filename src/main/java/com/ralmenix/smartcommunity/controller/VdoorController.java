/*
 * Controls a separate door-intercom service. startUp launches it with login credentials through an
 * explicit service intent, and call, unlock, do-not-disturb and shutdown requests go out as
 * broadcasts limited to this app's package; the static on… handlers take the replies. checkBinding
 * fetches the bound addresses, and handleQueryBindAddressRsp flattens them into MyRoom entries in
 * LoginSession, caches them as JSON, picks a current room and updates the connected flag. startUp
 * only proceeds once that flag and a current room with a dedicated number are set. Do-not-disturb
 * windows are kept as daily repeating alarms that fire start and stop broadcasts through shared
 * static intents.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.AppConfig;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.MyRoomCacheBean;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindTalkbackActivity_;
import com.ralmenix.smartcommunity.ui.widget.T;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.talkback.utils.Logger;
import com.iss.vdoorservice.service.MainService;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.ModelHolders;

/**
 * Every member is static, so no instance is ever created; state lives in the static fields below
 * and in LoginSession.
 */
public class VdoorController {
    private static final String TAG = VdoorController.class.getSimpleName();

    /**
     * Package looked up through the PackageManager by isVdoorStandAloneInstalled and
     * isVersionMatched.
     */
    public static final String VDOOR_PACKAGE_NAME = "com.iss.vdoorservice";
    private static final String VDOOR_APK_NAME = "VdoorService.apk";

    // 媒体流能力
    public static final String MEDIA_AUDIO_ONLY = "AudioOnly"; // 只有语音
    public static final String MEDIA_AUDIO_VIDEO = "AudioVideo";// 音视频

    // 呼叫类型
    public static final String CALL_TYPE_MONITOR = "monitor";//监视
    public static final String CALL_TYPE_HUHU = "huhu";//亲呼

    //广播消息
    public static final String CMD_STARTUP_RSP = "action.vdoor.startup.finish";
    public static final String CMD_INCOMING_CALL = "action.vdoor.incoming_call";
    public static final String CMD_MISSED_CALL_NOTIFY = "action.vdoor.missedcall.noti";
    public static final String CMD_STOP_UNDISTURB = "com.ralmenix.smartcommunity.action.CANCEL_UNDISTURB";
    public static final String CMD_START_UNDISTURB = "com.ralmenix.smartcommunity.action.START_UNDISTURB";
    public static final String CMD_CHECK_UNDISTURB = "com.ralmenix.smartcommunity.action.CHECK_UNDISTURB";
    public static final String CMD_UNDISTURB_REQ = "action.vdoor.call.forbiden.req";
    public static final String CMD_UNDISTURB_RSP = "action.vdoor.call.forbiden.res";
    public static final String CMD_OPEN_LOCK_REQ = "action.vdoor.openlock.req";
    public static final String CMD_OPEN_LOCK_RSP = "action.vdoor.openlock.res";
    public static final String CMD_ON_SIP_STATUS = "action.vdoor.sip.status";
    public static final String CMD_ON_DOOR_AUTH_STATUS = "action.vdoor.login.status";
    public static final String CMD_START_CALL = "action.vdoor.startcall";
    public static final String CMD_ANSWER_CALL = "action.vdoor.answer_call";
    public static final String CMD_ENDUP_REQ = "action.vdoor.endup";

    public static final String CMD_DEBUG_SET_PARAM = "action.vdoor.set_param";

    // 最低VDoorService版本要求。
    private static final int REQUIRE_VDOOR_MIN_VERSION = 34;

    /**
     * Cleared by startUp and set only by onStartUpRsp; needForUpdate reads it to decide whether to
     * launch the service again.
     */
    private static boolean isVdoorStartup = false;
    /**
     * Shared intents mutated by setPackage before use. A PendingIntent built later with the same
     * action, package and request code 0 matches the one scheduled earlier, which is what lets the
     * cancel calls remove old alarms.
     */
    private static Intent mStartUndisturbIntent = new Intent(CMD_START_UNDISTURB);
    private static Intent mStopUndisturbIntent = new Intent(CMD_STOP_UNDISTURB);
    private static Intent mCheckUndisturbIntent = new Intent(CMD_CHECK_UNDISTURB);
    /**
     * Hold the last PendingIntent scheduled; cancelling does not read these but rebuilds matching
     * ones through undisturbPendingIntent.
     */
    private static PendingIntent mStartUndisturbPendingIntent;
    private static PendingIntent mStopUndisturbPendingIntent;
    private static PendingIntent mCheckUndisturbPendingIntent;
    /**
     * 判断门禁服务是否可用，当前始终返回true
     */
    public static boolean isVdoorInstalled(Context context) {
        return true;
    }

    /**
     * 检查独立的门禁对讲服务是否安装
     *
     * @param context
     * @return true表示安装了，否则未安装
     */
    public static boolean isVdoorStandAloneInstalled(Context context) {
        // A missing package surfaces as NameNotFoundException and maps to false.
        PackageInfo pkgInfo = null;
        try {
            // 获取门禁对讲的包名
            pkgInfo = context.getPackageManager().getPackageInfo(VDOOR_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return (pkgInfo != null);
    }

    /**
     * 如果VDoorService的版本满足要求则返回true，否则返回false
     * @param context
     */
    public static boolean isVersionMatched(Context context) {
        // Stays false when the package is absent, because the exception is caught and only
        // printed.
        boolean ret = false;
        try {
            PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo(VDOOR_PACKAGE_NAME, 0);
            DebugLog.debug(TAG, "vdoor packageName:" + pkgInfo.packageName);
            DebugLog.debug(TAG, "vdoor versionName:" + pkgInfo.versionName);
            DebugLog.debug(TAG, "vdoor versionCode:" + pkgInfo.versionCode);

            if (pkgInfo.versionCode >= REQUIRE_VDOOR_MIN_VERSION) {
                ret = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 门禁对讲已开通但服务尚未启动时，拉起门禁对讲服务。
     *
     * @param context
     * @return 始终返回false，不需要升级
     */
    public static boolean needForUpdate(Context context) {
        // The result is a constant false; the work is the side effect below of launching the
        // service with a toast.
        final boolean needForUpdate = false;

        // Only when the app model differs from 3 and binding is connected; the startup flag keeps
        // repeated calls from relaunching once onStartUpRsp has run.
        if (AppConfig.AppModel != 3 && LoginSession.isConnected) {
            if (!isVdoorStartup) {
                startUp(context);
                T.showLong(context, "正在启动门禁对讲服务，请稍候...");
            }
        }

        return needForUpdate;
    }


    /**
     * Copies the named asset to path in 1 KB chunks and returns true only if the whole stream was
     * written. The file is made readable by all users, and errors while closing are ignored.
     */
    public static boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(fileName);
            File file = new File(path);
            DebugLog.debug(TAG, "path:" + path);
            // createNewFile returns false without error if the file exists; FileOutputStream then
            // truncates it.
            file.createNewFile();
            file.setReadable(true, false);
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return copyIsFinish;
    }

    /**
     * 启动门禁对讲服务。
     *
     * @param context
     */
    public static void startUp(Context context) {
        // 若未登录 或者 没有开通对讲 则不启动VDOOR
        if (AppConfig.AppModel != 3) {
            if (LoginSession.isLoggedIn()) {
                if(LoginSession.isConnected) {
                    // Reset before any check, so a launch skipped for a missing URL or number
                    // leaves the flag false and needForUpdate will try again.
                    isVdoorStartup = false;
                    String mediaCapability = MEDIA_AUDIO_ONLY; // AudioOnly,AudioVideo
                    // URL comes from preferences; if it is empty, only a log line is written and
                    // nothing starts.
                    String serverUrl = PreferenceUtil.getString(context, "outerTalkbackSystemUrl", "");
                    String userAccount = LoginSession.currentUser.getAccount();
                    String userPassword = LoginSession.currentUser.getPassword();

                    if (TextUtils.isEmpty(serverUrl)) {
                        DebugLog.debug(TAG, "视频门禁平台访问地址不完整");
                    } else if (LoginSession.currentRoom == null || TextUtils.isEmpty(LoginSession.currentRoom.getDedicatedNumber())) {
                        DebugLog.debug(TAG, "视频门禁平台专用号码为空");
                    } else {
                        Intent i = new Intent();
                        i.setClass(context, MainService.class);
                        i.putExtra("mediaCapability", mediaCapability);// 能力类型：AudioOnly,AudioVideo
                        i.putExtra("serverUrl", serverUrl);
                        i.putExtra("userAccount", userAccount);
                        i.putExtra("userPassword", userPassword);
                        i.putExtra("authInterval", 24);
                        i.putExtra("dedicatedNumber", LoginSession.currentRoom.getDedicatedNumber());
                        // The token may be absent; the log below masks any non-empty value rather
                        // than printing it.
                        String SPSToken = PreferenceUtil.getString(context, "SPSToken", "");
                        i.putExtra("SPSToken", SPSToken);
                        // The explicit component class makes this start the service directly,
                        // unlike the broadcasts used by the other requests.
                        context.startService(i);
                        Logger.d(TAG, "SPSToken:" + (TextUtils.isEmpty(SPSToken) ? "empty" : "***"));
                        Logger.d(TAG, "userAccount:" + userAccount);
                        Logger.d(TAG, "dedicatedNumber:" + LoginSession.currentRoom.getDedicatedNumber());
                        Logger.d(TAG, "发送广播启动VDoorService");
                    }
                }
            }
        }

    }

    /**
     * 结束VDoorService服务
     *
     * @param context
     */
    public static void endUp(Context context) {
        DebugLog.debug(TAG, "发送广播结束VDoorService");
        Intent intent = new Intent();
        intent.setAction(VdoorController.CMD_ENDUP_REQ);
        // Limiting the broadcast to this app's package keeps it from reaching receivers in other
        // apps.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发起门禁对讲呼叫
     *
     * @param context
     * @param callType
     * @param peerNo
     */
    public static void startCall(Context context, String callType, String peerNo) {

        // callType is expected to be one of the CALL_TYPE constants; after the broadcast, a
        // MonitoringClick statistics event is recorded.
        Intent intent = new Intent();
        intent.setAction(VdoorController.CMD_START_CALL);

        intent.putExtra("callType", callType); // monitor/huhu
        intent.putExtra("peerNo", peerNo);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        Logger.d(TAG, "发起电话呼叫" + callType + peerNo);

        StatService.onEvent(context, "MonitoringClick", "pass");
    }

    /**
     * 设置对讲免打扰时间
     *
     * @param context
     * @param startTime
     * @param stopTime
     */
    public static void setUndisturb(Context context, long startTime, long stopTime) {
        if (!isVdoorInstalled(context)) {
            T.showLong(context, "尚未安装门禁对讲服务");
            return;
        }

        Intent intent = new Intent();
        intent.setAction(VdoorController.CMD_UNDISTURB_REQ);

        intent.putExtra("startTime", startTime);
        intent.putExtra("stopTime", stopTime);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        Logger.d(TAG, "设置免打扰从" + startTime + "到" + stopTime);

        // Stores the window and the account so resetUndisturb can resend it later if a different
        // account logs in.
        PreferenceUtil.putLong(context, "UNDISTURB_SET_START_TIME", startTime);
        PreferenceUtil.putLong(context, "UNDISTURB_SET_STOP_TIME", stopTime);
        PreferenceUtil.putString(context,"UNDISTURB_SET_ACCOUNT",LoginSession.currentUser.getAccount());
    }

    /**
     * 重置免打扰设置
     * @param context
     */
    public static void resetUndisturb(Context context) {
        // Resends the stored window only when a stored account exists and differs from the current
        // one; times never stored are read as -1. LoginSession.currentUser must be non-null here.
        String UDAccount = PreferenceUtil.getString(context,"UNDISTURB_SET_ACCOUNT","");
        if (!TextUtils.isEmpty(UDAccount) && !LoginSession.currentUser.getAccount().equals(UDAccount)){
            Logger.d(TAG,"免打扰账号发生变化"+UDAccount+">>>>>>>>>>"+LoginSession.currentUser.getAccount());
            long startTime = PreferenceUtil.getLong(context, "UNDISTURB_SET_START_TIME", -1L);
            long stopTime = PreferenceUtil.getLong(context, "UNDISTURB_SET_STOP_TIME", -1L);
            Intent intent = new Intent();
            intent.setAction(VdoorController.CMD_UNDISTURB_REQ);

            intent.putExtra("startTime", startTime);
            intent.putExtra("stopTime", stopTime);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            Logger.d(TAG, "设置免打扰从" + startTime + "到" + stopTime);
        }
    }

    public static void onStartUpRsp() {
        isVdoorStartup = true;
    }

    public static void onSipStatus(Context context, String regResult) {
        // The match ignores case; any other value, including null, counts as offline.
        if ("online".equalsIgnoreCase(regResult)) {
            NotifierManager.getInstance(context).notifySipOn();
        } else {
            NotifierManager.getInstance(context).notifySipOff();
        }
    }

    public static void onDoorAuthStatus(Context context, int retCode, String reason) {
        // A return code of 0 clears any shown auth-failure notice; any other code shows one with
        // the reason.
        if (retCode == 0) {
            NotifierManager.getInstance(context).cancelDoorAuthFail();
        } else {
            NotifierManager.getInstance(context).notifyDoorAuthFail(reason);
        }
    }

    public static void onUndisturbRsp(Context context, int ret) {
        // Code -3 shows only a message dialog and skips handleUndisturb; every other code is
        // treated as success and re-applies the local settings.
        if (ret == -3) {
            DialogMaker.showMessageDialog(context, "提示", "大网模式不支持免打扰");
        } else {
            T.showLong(context, "免打扰设置成功！");
            handleUndisturb(context);
        }
    }

    public static Task<Void> checkBinding() {
        // onSuccess runs only if the query itself did not fail. A response that is not ok throws
        // ResponseException, which faults the returned task. The shared failure continuation is
        // attached to that same task, so both it and the caller see the fault.
        Task<Void> task = MerchantApp.getInstance().getUums().queryBindAddress()
                .onSuccess(new Continuation<QueryBindAddress, Void>() {
                    @Override
                    public Void then(Task<QueryBindAddress> task) throws Exception {
                        QueryBindAddress rsp = task.getResult();
                        if (rsp.ok()) {
                            handleQueryBindAddressRsp(rsp);
                        } else {
                            throw new ResponseException(rsp.getReason());
                        }
                        return null;
                    }
                });
        task.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        return task;
    }

    public static void handleQueryBindAddressRsp(QueryBindAddress rsp) {
        // Flattens each room of each community into one MyRoom that also copies that community's
        // fields. For example, two communities with 3 and 1 rooms give 4 entries, each repeating
        // its community's data.
        ArrayList<MyRoom> myRoomList = new ArrayList<>();

        List<QueryBindAddress.QueryBindAddressInfoListUnit> communityList = rsp.getList();
        for (QueryBindAddress.QueryBindAddressInfoListUnit community : communityList) {
            for (QueryBindAddress.QueryBindAddressRoomListUnit room : community.getList()) {
                MyRoom myRoom = new MyRoom();

                // 小区信息
                myRoom.setAreaName(community.getAreaName());
                myRoom.setAreaAddress(community.getAreaAddress());
                myRoom.setPropertyName(community.getPropertyName());
                myRoom.setAreaPhone(community.getAreaPhone());
                myRoom.setOrganizationSeq(community.getOrganizationSeq());
                myRoom.setAreaSerial(community.getAreaSerial());
                myRoom.setServiceAccount(community.getServiceAccount());
                myRoom.setLifePlateAddrLevel(community.getLifePlateAddrLevel());
                myRoom.setLifePlateAddrVertical(community.getLifePlateAddrVertical());
                myRoom.setAreaId(community.getAreaId());

                // 房间信息
                myRoom.setAccountType(room.getAccountType());
                myRoom.setHouseholdAddress(room.getHouseholdAddress());
                myRoom.setHouseholdSerial(room.getHouseholdSerial());
                myRoom.setDedicatedNumber(room.getDedicatedNumber());
                myRoom.setCardId(room.getCardId());
                myRoom.setCallRegex(room.getCallRegex());
                myRoom.setQrcCodeData(room.getQrcCodeData());
                myRoom.setAreaOauthType(room.getAreaOauthType());
                myRoom.setValidDate(room.getValidDate());

                myRoomList.add(myRoom);
            }
        }

        String accountType = rsp.getAccountType();

        // The account type is updated only when the response carries a non-empty value; otherwise
        // the previous one is kept.
        if (!TextUtils.isEmpty(accountType)) {
            LoginSession.currentUser.setAccountType(accountType);
            PreferenceUtil.putString(MerchantApp.getInstance(), "ACCOUNT_TYPE", rsp.getAccountType());
        }

        LoginSession.myRooms = myRoomList;
        LoginSession.bindAddressResponse = rsp;

        // The list is cached as JSON in preferences under BIND_ADDRESS_CACHE.
        MyRoomCacheBean bean = new MyRoomCacheBean();
        bean.setMyRoomList(LoginSession.myRooms);
        String bindAddress = GsonUtil.toJson(bean);
        PreferenceUtil.putString(MerchantApp.getInstance(), "BIND_ADDRESS_CACHE", bindAddress);

        // Must follow the assignment of LoginSession.myRooms, since setDefaultCurrentRoom reads
        // it.
        setDefaultCurrentRoom();

        boolean currentTalkbackFlag = false;
        // An empty room list, even in an ok response, leaves the flag false and so marks the
        // account as not connected.
        if (LoginSession.myRooms != null && LoginSession.myRooms.size() > 0) {
            // 有小区
            currentTalkbackFlag = true;
        }

        // The old connected value is compared before being overwritten, so the event is posted
        // only when the state flips, in either direction.
        if (currentTalkbackFlag != LoginSession.isConnected) {
            DebugLog.debug(TAG, "门禁开通状态发生改变");
            EventBus.getDefault().post(new ModelHolders.VdoorBindingChanged());
        }

        LoginSession.isConnected = currentTalkbackFlag;
        PreferenceUtil.putBoolean(MerchantApp.getInstance(), "TALKBACK_OPEN_FALG", LoginSession.isConnected);
        DebugLog.debug(TAG, "mTalkbackOpenFlag:" + LoginSession.isConnected);
    }

    protected static void logQueryBindAddressInfo(QueryBindAddress queryBindAddress) {
        DebugLog.verbose(TAG, "打印QueryBindAddressInfo");

        // Walks the same nested community and room lists as handleQueryBindAddressRsp and prints
        // them at verbose level.
        for (QueryBindAddress.QueryBindAddressInfoListUnit unit : queryBindAddress.getList()) {
            DebugLog.verbose(TAG, "  小区名称:" + unit.getAreaName());
            DebugLog.verbose(TAG, "  小区地址:" + unit.getAreaAddress());
            DebugLog.verbose(TAG, "  物业名称:" + unit.getPropertyName());
            DebugLog.verbose(TAG, "  机构序列号:" + unit.getOrganizationSeq());

            DebugLog.verbose(TAG, "  住户房间集合:");
            for (QueryBindAddress.QueryBindAddressRoomListUnit unit2 : unit.getList()) {
                DebugLog.verbose(TAG, "    住户地址:" + unit2.getHouseholdAddress());
                DebugLog.verbose(TAG, "    住户序列号:" + unit2.getHouseholdSerial());
                DebugLog.verbose(TAG, "    呼叫规则：" + unit2.getCallRegex());
                DebugLog.verbose(TAG, "    虚拟卡ID:" + unit2.getCardId());
            }
        }
    }

    /**
     * 注销登录时清空小区信息
     */
    public static void cleanBindingInfo(Context context) {
        // Rooms are cleared, the service is ended and notifications are cancelled only if binding
        // was connected. The flag is then forced false in every case, and the property cache is
        // cleared in every case too.
        if (LoginSession.isConnected) {
            LoginSession.myRooms = null;
            LoginSession.currentRoom = null;
            LoginSession.bindAddressResponse = null;
            endUp(MerchantApp.getInstance());
            // 清除所有通知栏消息
            NotifierManager.getInstance(MerchantApp.getInstance()).cancelAll();
        }

        LoginSession.isConnected = false;

        // 清除缓存的物业信息
        RepairAndComplaintController.cleanAdvertisesCache(context);
    }

    /**
     * 注销初始值
     */
    public static void initOpenVeriate() {
        // Resets every selection field in Global to null.
        Global.mOpenCellImage = null;
        Global.mOpenCellSerial = null;
        Global.mOpenCellAddress = null;
        Global.mOpenCellName = null;

        Global.mOpenRegionSerial = null;
        Global.mOpenRegionName = null;

        Global.mOpenBuildPhone = null;
        Global.mOpenBuildType = null;
        Global.mOpenBuildSerial = null;
        Global.mOpenBuildName = null;

        Global.mOpenUnitSerial = null;
        Global.mOpenUnitName = null;

        Global.mOpenFloorSerial = null;
        Global.mOpenFloorName = null;

        Global.mOpenRoomPhone = null;
        Global.mOpenRoomSerial = null;
        Global.mOpenRoomName = null;
    }

    /**
     * 检查对讲是否开通, 未开通将弹框提示.
     *
     */
    public static CustomDialog checkDoorGuradOpen(final Context c) {
        // Returns null when binding is connected; otherwise returns the prompt dialog, so callers
        // can test the result for null.
        if (LoginSession.isConnected) {
            return null;
        }
        return showDoorGuradOpenDialog(c);
    }

    private static CustomDialog showDoorGuradOpenDialog(final Context c) {
        String hintText = "";
        // Global.mOpenSelect 0 and 1 each choose a prompt; any other value shows a fallback text.
        switch (Global.mOpenSelect) {
            case 0:
                hintText = "没开通门禁对讲，是否立即开通？";
                break;
            case 1:
                hintText = "没开通物业服务，是否立即开通？";
                break;
            default:
                hintText = "OpenSelect不正确";
                break;
        }

        return DialogMaker.showOkCancelDialog(c,
                "提示", hintText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming dismisses the dialog and opens the binding screen; no cancel
                        // handler is given here.
                        dialog.dismiss();
                        c.startActivity(new Intent(c, BindTalkbackActivity_.class));
                    }
                });
    }

    /**
     * 处理免打扰设置
     * @param c
     */
    public static void handleUndisturb(Context c) {
        DebugLog.verbose(TAG, "handleUndisturb");
        // Without a connected binding, nothing changes: no alarms are cancelled or set and no
        // notification is updated.
        if (!LoginSession.isConnected) {
            DebugLog.debug(TAG, "未开启对讲，免打扰不生效");
            return;
        }
        PreferenceUtil.putString(c,"UNDISTURB_SET_ACCOUNT",LoginSession.currentUser.getAccount());
        boolean isAllDay = PreferenceUtil.getBoolean(c, "isAlldayChecked", false);
        boolean isTimeSet = PreferenceUtil.getBoolean(c, "isSelectedtimeChecked", false);

        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        // Both repeating alarms are cancelled first, so switching to all-day or off leaves no
        // earlier window running.
        am.cancel(undisturbPendingIntent(c, mStartUndisturbIntent));// 取消设置免打扰的定时器
        am.cancel(undisturbPendingIntent(c, mStopUndisturbIntent));// 取消取消免打扰的定时器

        // The all-day option only shows the notification and schedules no alarms; it wins when
        // both options are checked.
        if (isAllDay) {
            DebugLog.verbose(TAG, "全天");
            NotifierManager.getInstance(c).notifyUndisturb();
        } else if (isTimeSet) {

            // Values are expected as hour:minute strings, the form getTimeLong parses; a missing
            // value ends the method with the old alarms already cancelled.
            String startValue = PreferenceUtil.getString(c, "startTime", "");
            String stopValue = PreferenceUtil.getString(c, "stopTime", "");
            if (TextUtils.isEmpty(startValue) || TextUtils.isEmpty(stopValue)) {
                return;
            }

            DebugLog.verbose(TAG, "间隔");
            DebugLog.verbose(TAG, "startValue:" + startValue);
            DebugLog.verbose(TAG, "stopValue:" + stopValue);

            long startTime = getTimeLong(startValue);
            long stopTime = getTimeLong(stopValue);
            DebugLog.verbose(TAG, "now:" + System.currentTimeMillis());
            DebugLog.verbose(TAG, "startTime:" + startTime);
            DebugLog.verbose(TAG, "stopTime:" + stopTime);

            // Removing the colon turns "22:30" into 2230 and "07:00" into 700. A start above the
            // stop therefore means the window crosses midnight.
            int startTimeInt = Integer.parseInt(startValue
                    .replace(":", ""));
            int stopTimeInt = Integer
                    .parseInt(stopValue.replace(":", ""));
            if (startTimeInt > stopTimeInt) {
                DebugLog.verbose(TAG, "跨天");//如果是跨天，就需要看当前时间来决定设置定时器

                // Both times are placed on today's date. For a 22:30–07:00 window at 03:00, the
                // stop is 07:00 today and still ahead, so do-not-disturb starts at once. At 12:00
                // the stop has passed, and the 22:30 alarm starts it instead.
                if (System.currentTimeMillis() < stopTime) {
                    DebugLog.verbose(TAG, "立刻开启免打扰");
                    Intent intent = new Intent();
                    intent.setAction(CMD_START_UNDISTURB);
                    intent.setPackage(c.getPackageName());
                    c.sendBroadcast(intent);
                }
            }

            mStartUndisturbIntent.setPackage(c.getPackageName());
            mStartUndisturbPendingIntent = PendingIntent.getBroadcast(c, 0, mStartUndisturbIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Repeats every 24*60*60*1000 = 86,400,000 ms starting from today's time. AlarmManager
            // fires a first trigger that already lies in the past right away.
            am.setRepeating(AlarmManager.RTC_WAKEUP, getTimeLong(startValue), 24*60*60*1000, mStartUndisturbPendingIntent);

            mStopUndisturbIntent.setPackage(c.getPackageName());
            mStopUndisturbPendingIntent = PendingIntent.getBroadcast(c, 0, mStopUndisturbIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.setRepeating(AlarmManager.RTC_WAKEUP, getTimeLong(stopValue), 24*60*60*1000, mStopUndisturbPendingIntent);

        } else {
            // Neither option is checked, so only the notification is cleared; the alarms were
            // cancelled above.
            DebugLog.verbose(TAG, "关闭");
            NotifierManager.getInstance(c).cancelUndisturb();
        }

    }

    public static void checkUndisturbDelay(Context c, long delay) {
        DebugLog.debug(TAG,"checkUndisturbDelay" + delay);
        // One-shot alarm delay ms from now; for example, 60000 fires a minute later. Cancelling
        // first keeps at most one check pending.
        long alarmTime = System.currentTimeMillis() + delay;
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        am.cancel(undisturbPendingIntent(c, mCheckUndisturbIntent));
        mCheckUndisturbIntent.setPackage(c.getPackageName());
        mCheckUndisturbPendingIntent =  PendingIntent.getBroadcast(c, 0, mCheckUndisturbIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, mCheckUndisturbPendingIntent);
    }


    public static void cancelUndisturb(Context c) {
        AlarmManager am = (AlarmManager) c.getSystemService(c.ALARM_SERVICE);
        // Removes all three undisturb alarms but leaves the notification as it is.
        am.cancel(undisturbPendingIntent(c, mStartUndisturbIntent));
        am.cancel(undisturbPendingIntent(c, mStopUndisturbIntent));
        am.cancel(undisturbPendingIntent(c, mCheckUndisturbIntent));
    }

    private static PendingIntent undisturbPendingIntent(Context c, Intent intent) {
        // Sets the package on the shared intent and uses request code 0 with FLAG_UPDATE_CURRENT,
        // the same as when scheduling, so AlarmManager.cancel finds the earlier alarm.
        intent.setPackage(c.getPackageName());
        return PendingIntent.getBroadcast(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 根据String类型的时间获取今天该时刻的毫秒时间戳
     * @param timeValue 小时:分钟
     * @return
     */
    private static long getTimeLong(String timeValue) {
        // Expects "hour:minute"; a value without a colon throws ArrayIndexOutOfBoundsException,
        // and non-digits throw NumberFormatException.
        String[] valueArray = timeValue.split(":");
        int hour = Integer.parseInt(valueArray[0]);
        int min = Integer.parseInt(valueArray[1]);

        // The date stays today and seconds are zeroed, but milliseconds keep the current value;
        // "21:05" gives today at 21:05:00 plus the current milliseconds.
        Calendar cld = Calendar.getInstance();
        cld.set(Calendar.HOUR_OF_DAY, hour);
        cld.set(Calendar.MINUTE, min);
        cld.set(Calendar.SECOND, 0);
        return cld.getTimeInMillis();
    }

    /**
     * 缓存中加载的房间信息如果存在相应的，就默认选中；否则选中第一个
     */
    public static void setDefaultCurrentRoom() {
        ArrayList<MyRoom> myRoomList = LoginSession.myRooms;
        // The saved selection is a household serial and is matched against each room's
        // getHouseholdSerial.
        String selectSeq = PreferenceUtil.getString(MerchantApp.getInstance(), "SELECTED_COMMUNITY", "");
        // An empty or null list returns without touching LoginSession.currentRoom.
        if (myRoomList == null || myRoomList.size() <= 0) {
            return;
        }
        boolean find = false;
        for (MyRoom unit : myRoomList) {
            if (selectSeq.equals(unit.getHouseholdSerial())) {
                LoginSession.currentRoom = unit;
                DebugLog.debug(TAG, "选中房间:" + LoginSession.currentRoom.getHouseholdAddress());
                find = true;
                break;
            }
        }
        // With no match, the first room is chosen and its serial is saved, so the same room is
        // chosen next time.
        if (!find) {
            LoginSession.currentRoom = myRoomList.get(0); //默认选中第一个小区
            PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY", LoginSession.currentRoom.getHouseholdSerial());

            DebugLog.debug(TAG, "默认选中第一个小区:" + LoginSession.currentRoom.getHouseholdAddress());
        }
    }

    /**
     * 根据服务端账号,找服务号
     *
     * @param jid
     * @return
     */
    public static MyRoom getPropertyName(String jid) {

        // Returns null when there are no rooms or when no service account matches.
        if (LoginSession.myRooms == null || LoginSession.myRooms.size() == 0) {
            return null;
        }

        // 截断JID
        String subStr = jid.substring(0, jid.indexOf("@"));

        for (MyRoom room : LoginSession.myRooms) {
            if (subStr.equals(room.getServiceAccount())) {
                // 匹配到服务号
                return room;
            }
        }

        return null;

    }

    /**
     * 更新全局变量"我的小区房间列表"中当前选中小区的虚拟卡ID
     *
     */
    public static void updateGlobalRoomListCardId(String newCardId) {
        // Needs a non-null room list; indexOf locates the current room through MyRoom's equals.
        // When the current room is not found, only a log line is written.
        int index = LoginSession.myRooms.indexOf(LoginSession.currentRoom);
        if (-1 == index) {
            DebugLog.verbose(TAG, "MyRoomList值更新失败");
            return;
        }
        MyRoom myRoom = LoginSession.myRooms.get(index);
        myRoom.setCardId(newCardId);
        LoginSession.myRooms.set(index, myRoom);
    }

    /**
     * lockNumberType goes into the "number" extra and doorServerNo into "lockNumber"; an
     * OpenDoorClick statistics event follows the broadcast.
     */
    public static void openLock(Context context, String lockNumberType, String doorServerNo) {
        DebugLog.debug(TAG, "发送广播开锁" + lockNumberType);
        Intent intent = new Intent();
        intent.setAction(VdoorController.CMD_OPEN_LOCK_REQ);
        intent.putExtra("number", lockNumberType);
        intent.putExtra("lockNumber", doorServerNo);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);

        StatService.onEvent(context, "OpenDoorClick", "pass");
    }

}
