/*
 * String and int constants shared across the SDK: broadcast action names, call-type codes and
 * labels, Prefs keys and SIP status values. Prefs uses packageName as the name of its
 * SharedPreferences file, so changing it points every stored setting at a different file.
 */
package com.ralmenix.vdoor.util;

public class Constants {

    public static final String callNameKey = "key_call_name";

    public static final String callAvatarKey = "key_call_avater";

    // 广播action
    public static final String actionStartup = "action.vdoor.startup";
    /**
     * Broadcast action names. Several requests and responses come as pairs, with names ending in
     * .req or Req and .res or Res.
     */
    public static final String actionEndup = "action.vdoor.endup";
    public static final String actionStartCall = "action.vdoor.startcall";
    public static final String actionOpenLockRequest = "action.vdoor.openlock.req";
    public static final String actionCallForbidRequest = "action.vdoor.call.forbiden.req";
    public static final String actionCallGetNameResponse = "action.vdoor.call.getname.res";
    public static final String actionReloadConfigRequest = "action.vdoor.reloadConfigReq";
    public static final String actionStartupFinish = "action.vdoor.startup.finish";
    public static final String actionSipStatus = "action.vdoor.sip.status";
    public static final String actionLoginStatus = "action.vdoor.login.status";
    public static final String actionMissedCallNotify="action.vdoor.missedcall.noti";

    public static final String actionOpenLockResponse = "action.vdoor.openlock.res";
    public static final String actionCallForbidResponse = "action.vdoor.call.forbiden.res";
    public static final String actionCallGetName = "action.vdoor.call.getname";
    public static final String actionReloadConfigResponse="action.vdoor.reloadConfigRes";

    //通话类型
    public static final int callTypeMissed = 1;

    /**
     * Int call-type codes 1 to 3, with matching string labels below.
     */
    public static final int callTypeReceived = 2;

    public static final int callTypeDialed = 3;

    /**
     * String labels for the missed, received and dialed call types.
     */
    public static final String callMissedValue = "callMissed";

    public static final String callReceivedValue = "callReceived";

    public static final String callDialedValue = "callDialed";

    public static final String callTag = "call";

    public static final String doorTag = "door";

    public static final String callbackTag = "callback";

    // 静止对讲开始时间
    public static final String forbidenStartTimeKey = "forbidenStarttime";
    // 静止对讲结束时间
    public static final String forbidenStopTimeKey = "forbidenStoptime";

    // 视频对讲类型设置
    public static final String videoTalkingModeKey = "videoTalkingMode";
    // 音频对讲类型设置
    public static final String audioTalkingModeKey = "audioTalkingMode";


    /**
     * Status values. SipStatusListener broadcasts statusOnline on a successful connection and
     * statusReconnecting on any failure.
     */
    public static final String statusOnline = "online";
    public static final String statusOffline = "offline";
    public static final String statusWaiting = "waiting";
    public static final String statusReconnecting = "reconnecting";
    public static final String statusTimeout = "timeout";

    // sps 令牌
    public static final String spsTokenKey = "sps_token";

    // 小图标和大图标的资源id
    public static final String smallIconIdKey = "smallIconId";
    /**
     * Together with smallIconIdKey, holds the ints written by HoriVdoorClient.setIconIds.
     */
    public static final String largeIconIdKey = "largeIconId";

    // 是否采用横屏
    public static final String landscreenKey = "if_on_landscreen";
    
    //包名，也用作SharedPreferences的名字
    public static final String packageName="com.ralmenix.vdoor";


    //用户登录信息的key值
    public static final String serverUrlKey = "key_server_url";
    /**
     * Prefs keys for the account and password of a user login.
     */
    public static final String accountKey = "key_account";
    public static final String passwordKey = "key_password";
}
