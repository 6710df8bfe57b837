/*
 * Wraps the StatService analytics API behind one shared instance that keeps an application context
 * and a catalog of paired event id and display-name constants. init must run first: it stores the
 * application context that every later StatService call receives, and it starts a device-ID lookup
 * through AoidHelper with this object as the listener, whose onSupport callback hands a non-empty
 * OAID to StatService. Native callers send events with an id and name directly, while JSON strings
 * go through onBeanEvent, which parses them and then logs and sends like onCustomEventForWeb.
 * After release the stored context is null, so event calls pass a null context until init runs
 * again.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.model.bean.BaiduStatisticsBean;
import com.ralmenix.smartcommunity.util.AoidHelper;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;

/**
 * Implements AoidHelper.OaidListener so the object that starts the device-ID lookup in init is
 * also the one that receives its result in onSupport.
 */
public class BaiduStatManager implements AoidHelper.OaidListener {

    /**
     * Instance field used as the log tag by every DebugLog call here, except those in
     * enableBaiduMtj, which tag with the caller's context class name.
     */
    private final String TAG = BaiduStatManager.class.getSimpleName();

    /**
     * Returns the instance held by SingletonHolder. The JVM initializes the holder class, and so
     * creates the instance, on first access to its field, and class initialization runs once per
     * class loader.
     */
    public static BaiduStatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder class for the shared instance. Its INSTANCE field is built when the class is first
     * initialized rather than when BaiduStatManager is loaded.
     */
    public static class SingletonHolder {
        public static BaiduStatManager INSTANCE = new BaiduStatManager();
    }

    /**
     * Each id constant is meant to be passed as the id argument of an event call, and its matching
     * _NAME constant as the name argument, e.g. onEvent(DOORGROUND_INTERFACE,
     * DOORGROUND_INTERFACE_NAME). The name text is only a human-readable label sent along with the
     * id.
     */
    public static final String DOORGROUND_INTERFACE = "DoorgroundInterface";
    public static final String DOORGROUND_INTERFACE_NAME = "门禁界面点击";

    public static final String PERSONAL_CENTER_INTERFACE = "PersonalCenterInterface";
    public static final String PERSONAL_CENTER_INTERFACE_NAME = "个人中心界面点击";

    public static final String LIFE_INTERFACE = "LifeInterface";
    public static final String LIFE_INTERFACE_NAME = "生活界面点击";


    /**
     * Counters for single actions such as using monitoring, opening a door or adding an extension.
     * The names describe counts, so each call to an event method with one of these ids records one
     * occurrence.
     */
    public static final String MONITORING_CLICK = "MonitoringClick";
    public static final String MONITORING_CLICK_NAME = "监控使用次数";

    public static final String OPEN_DOOR_CLICK = "OpenDoorClick";
    public static final String OPEN_DOOR_CLICK_NAME = "开门点击次数";

    public static final String ADD_INTERCOM_CLICK = "AddIntercomClick";
    public static final String ADD_INTERCOM_CLICK_NAME = "添加分机次数";

    /**
     * Two ids for the same outcome, adding a sub-account, kept apart by the channel used: phone or
     * QR code.
     */
    public static final String PHONE_APPLY_SUB_ACCOUNT_CLICK = "PhoneApplySubAccountClick";
    public static final String PHONE_APPLY_SUB_ACCOUNT_CLICK_NAME = "通过电话的方式添加子账号";

    public static final String QRCODE_APPLY_SUB_ACCOUNT_CLICK = "QRcodeApplySubAccountClick";
    public static final String QRCODE_APPLY_SUB_ACCOUNT_CLICK_NAME = "通过二维码的方式添加子账号";


    /**
     * Numbered ids, "click1" onward, cover the resident, housing-management, life-page and payment
     * flows. The numbers in this series are not contiguous; click19 is followed by click23.
     */
    public static final String CLICK_1 = "click1";
    public static final String CLICK_1_NAME = "【我的】按钮点击数";


    public static final String CLICK_2 = "click2";
    public static final String CLICK_2_NAME = "【住户管理】点击数";
    public static final String CLICK_3 = "click3";
    public static final String CLICK_3_NAME = "【邀请住户】点击数";
    public static final String CLICK_4 = "click4";
    public static final String CLICK_4_NAME = "【保存并且发送】点击数";
    public static final String CLICK_5 = "click5";
    public static final String CLICK_5_NAME = "微信发送邀请图标点击数";
    public static final String CLICK_6 = "click6";
    public static final String CLICK_6_NAME = "QQ发送邀请图标点击数";
    public static final String CLICK_7 = "click7";
    public static final String CLICK_7_NAME = "短信发送邀请投标点击数";
    public static final String CLICK_8 = "click8";
    public static final String CLICK_8_NAME = "【稍后邀请】按钮点击数";
    public static final String CLICK_9 = "click9";
    public static final String CLICK_9_NAME = "【再次邀请】按钮点击数";


    public static final String CLICK_10 = "click10";
    public static final String CLICK_10_NAME = "【扫一扫】点击数";
    public static final String CLICK_11 = "click11";
    public static final String CLICK_11_NAME = "【住房管理】点击数";
    public static final String CLICK_12 = "click12";
    public static final String CLICK_12_NAME = "【+关联住房】按钮点击数";
    public static final String CLICK_13 = "click13";
    public static final String CLICK_13_NAME = "【手机号】关联住按房点击数";
    public static final String CLICK_14 = "click14";
    public static final String CLICK_14_NAME = "【扫一扫】关联住房点击数";


    public static final String CLICK_15 = "click15";
    public static final String CLICK_15_NAME = "生活首页Banner点击数";
    public static final String CLICK_16 = "click16";
    public static final String CLICK_16_NAME = "【物业公告】页面浏览次数";
    public static final String CLICK_17 = "click17";
    public static final String CLICK_17_NAME = "【物业缴费】页面浏览次数";
    public static final String CLICK_18 = "click18";
    public static final String CLICK_18_NAME = "【物业投诉】页面浏览次数";


    public static final String CLICK_19 = "click19";
    public static final String CLICK_19_NAME = "【物业维修】页面浏览次数";
    public static final String CLICK_23 = "click23";
    public static final String CLICK_23_NAME = "【生活】点击数";

    public static final String CLICK_24 = "click24";
    public static final String CLICK_24_NAME = "生活首页浏览次数";
    public static final String CLICK_35 = "click35";
    public static final String CLICK_35_NAME = "订单支付页面浏览次数";


    /***********************************2.0************************************/

    public static final String V2_CLICK_1 = "2.0-click1";
    /**
     * Display label for "2.0-click1". Every id in this 2.0 block carries the "2.0-" prefix, so
     * "2.0-click1" and the earlier "click1" are different event ids even though both end in
     * click1.
     */
    public static final String V2_CLICK_1_NAME = "【首页】banner点击次数";
    public static final String V2_CLICK_2 = "2.0-click2";
    public static final String V2_CLICK_2_NAME = "【首页】帖子评论点击统计";
    public static final String V2_CLICK_3 = "2.0-click3";
    public static final String V2_CLICK_3_NAME = "【首页】圈子点击次数";
    public static final String V2_CLICK_4 = "2.0-click4";
    public static final String V2_CLICK_4_NAME = "【首页】更多圈子点击次数";
    public static final String V2_CLICK_5 = "2.0-click5";
    public static final String V2_CLICK_5_NAME = "【首页】活动点击次数";

    public static final String V2_CLICK_6 = "2.0-click6";
    public static final String V2_CLICK_6_NAME = "【首页】更多活动点击次数";
    public static final String V2_CLICK_7 = "2.0-click7";
    public static final String V2_CLICK_7_NAME = "【首页】专题点击次数";
    public static final String V2_CLICK_8 = "2.0-click8";
    public static final String V2_CLICK_8_NAME = "【首页】更多专题点击次数";
    public static final String V2_CLICK_9 = "2.0-click9";
    public static final String V2_CLICK_9_NAME = "【全部圈子】圈子点击数";

    public static final String V2_CLICK_10 = "2.0-click10";
    public static final String V2_CLICK_10_NAME = "【全部圈子】圈子关注按键点击数";
    public static final String V2_CLICK_11 = "2.0-click11";
    public static final String V2_CLICK_11_NAME = "【圈子首页】活动点击数";
    public static final String V2_CLICK_12 = "2.0-click12";
    public static final String V2_CLICK_12_NAME = "【圈子首页】更多活动点击数";

    public static final String V2_CLICK_13 = "2.0-click13";
    public static final String V2_CLICK_13_NAME = "【圈子首页】专题点击数";
    public static final String V2_CLICK_14 = "2.0-click14";
    public static final String V2_CLICK_14_NAME = "【圈子首页】更多专题点击数";
    public static final String V2_CLICK_15 = "2.0-click15";
    public static final String V2_CLICK_15_NAME = "【圈子】发帖按键点击数";
    public static final String V2_CLICK_16 = "2.0-click16";
    public static final String V2_CLICK_16_NAME = "【圈子】帖子评论点击数";

    public static final String V2_CLICK_17 = "2.0-click17";
    public static final String V2_CLICK_17_NAME = "【帖子】帖子评论发送按键点击数";
    public static final String V2_CLICK_18 = "2.0-click18";
    public static final String V2_CLICK_18_NAME = "【活动列表】活动点击数";
    public static final String V2_CLICK_19 = "2.0-click19";
    public static final String V2_CLICK_19_NAME = "【活动报名】分享按键点击数";
    public static final String V2_CLICK_20 = "2.0-click20";
    public static final String V2_CLICK_20_NAME = "【活动报名】邀请好友按键点击数";

    /**
     * From V2_CLICK_21 to V2_CLICK_57 the ids differ, but from V2_CLICK_22 onward the names share
     * one text, so any screen that shows only the name cannot tell those events apart. The id is
     * the value that separates them.
     */
    public static final String V2_CLICK_21 = "2.0-click21";
    public static final String V2_CLICK_21_NAME = "【活动报名】参与活动按键点击数";
    public static final String V2_CLICK_22 = "2.0-click22";
    public static final String V2_CLICK_22_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_23 = "2.0-click23";
    public static final String V2_CLICK_23_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_24 = "2.0-click24";
    public static final String V2_CLICK_24_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_25 = "2.0-click25";
    public static final String V2_CLICK_25_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_26 = "2.0-click26";
    public static final String V2_CLICK_26_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_27 = "2.0-click27";
    public static final String V2_CLICK_27_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_28 = "2.0-click28";
    public static final String V2_CLICK_28_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_29 = "2.0-click29";
    public static final String V2_CLICK_29_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_30 = "2.0-click30";
    public static final String V2_CLICK_30_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_31 = "2.0-click31";
    public static final String V2_CLICK_31_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_32 = "2.0-click32";
    public static final String V2_CLICK_32_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_33 = "2.0-click33";
    public static final String V2_CLICK_33_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_34 = "2.0-click34";
    public static final String V2_CLICK_34_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_35 = "2.0-click35";
    public static final String V2_CLICK_35_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_36 = "2.0-click36";
    public static final String V2_CLICK_36_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_37 = "2.0-click37";
    public static final String V2_CLICK_37_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_38 = "2.0-click38";
    public static final String V2_CLICK_38_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_39 = "2.0-click39";
    public static final String V2_CLICK_39_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_40 = "2.0-click40";
    public static final String V2_CLICK_40_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_41 = "2.0-click41";
    public static final String V2_CLICK_41_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_42 = "2.0-click42";
    public static final String V2_CLICK_42_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_43 = "2.0-click43";
    public static final String V2_CLICK_43_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_44 = "2.0-click44";
    public static final String V2_CLICK_44_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_45 = "2.0-click45";
    public static final String V2_CLICK_45_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_46 = "2.0-click46";
    public static final String V2_CLICK_46_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_47 = "2.0-click47";
    public static final String V2_CLICK_47_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_48 = "2.0-click48";
    public static final String V2_CLICK_48_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_49 = "2.0-click49";
    public static final String V2_CLICK_49_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_50 = "2.0-click50";
    public static final String V2_CLICK_50_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_51 = "2.0-click51";
    public static final String V2_CLICK_51_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_52 = "2.0-click52";
    public static final String V2_CLICK_52_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_53 = "2.0-click53";
    public static final String V2_CLICK_53_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_54 = "2.0-click54";
    public static final String V2_CLICK_54_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_55 = "2.0-click55";
    public static final String V2_CLICK_55_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_56 = "2.0-click56";
    public static final String V2_CLICK_56_NAME = "【活动报名】邀请好友按键点击数";

    public static final String V2_CLICK_57 = "2.0-click57";
    public static final String V2_CLICK_57_NAME = "【活动报名】邀请好友按键点击数";
    public static final String V2_CLICK_58 = "2.0-click58";
    public static final String V2_CLICK_58_NAME = "\u201c我的\u201d按钮点击次数";
    public static final String V2_CLICK_59 = "2.0-click59";
    public static final String V2_CLICK_59_NAME = "【专题】专题点赞次数";
    public static final String V2_CLICK_60 = "2.0-click60";
    public static final String V2_CLICK_60_NAME = "【专题】专题取消点赞次数";
    public static final String V2_CLICK_61 = "2.0-click61";
    public static final String V2_CLICK_61_NAME = "【专题】专题收藏次数";
    public static final String V2_CLICK_62 = "2.0-click62";
    public static final String V2_CLICK_62_NAME = "【专题】专题取消收藏次数";

    public static final String V2_CLICK_63 = "2.0-click63";
    public static final String V2_CLICK_63_NAME = "【帖子】帖子点赞次数";
    public static final String V2_CLICK_64 = "2.0-click64";
    public static final String V2_CLICK_64_NAME = "【帖子】帖子取消点赞次数";
    public static final String V2_CLICK_65 = "2.0-click65";
    public static final String V2_CLICK_65_NAME = "【首页】专题文章tab按钮点击次数";
    public static final String V2_CLICK_66 = "2.0-click66";
    public static final String V2_CLICK_66_NAME = "【首页】圈子热帖tab按钮点击次数";

    public static final String V2_CLICK_67 = "2.0-click67";
    public static final String V2_CLICK_67_NAME = "【住房管理】扫一扫关联住房点击次数";
    public static final String V2_CLICK_68 = "2.0-click68";
    public static final String V2_CLICK_68_NAME = "【住房管理】手机号关联住房点击次数";
    public static final String V2_CLICK_69 = "2.0-click69";
    public static final String V2_CLICK_69_NAME = "【我的】我的收藏入口点击";
    public static final String V2_CLICK_70 = "2.0-click70";
    public static final String V2_CLICK_70_NAME = "【我的】专题收藏tab按钮点击次数";

    public static final String V2_CLICK_71 = "2.0-click71";
    public static final String V2_CLICK_71_NAME = "【我的】商品收藏tab按钮点击次数";
    public static final String V2_CLICK_72 = "2.0-click72";
    public static final String V2_CLICK_72_NAME = "【开门】联网开门点击次数";
    public static final String V2_CLICK_73 = "2.0-click73";
    public static final String V2_CLICK_73_NAME = "【开门】声波开门点击次数";
    public static final String V2_CLICK_74 = "2.0-click74";
    public static final String V2_CLICK_74_NAME = "【开门】声波一键开门点击次数";

    public static final String V2_CLICK_75 = "2.0-click75";
    public static final String V2_CLICK_75_NAME = "【我的】任务中心入口点击次数";
    public static final String V2_CLICK_76 = "2.0-click76";
    public static final String V2_CLICK_76_NAME = "【任务中心】积分明细点击次数";
    public static final String V2_CLICK_77 = "2.0-click77";
    public static final String V2_CLICK_77_NAME = "【积分明细】积分说明点击次数";
    public static final String V2_CLICK_78 = "2.0-click78";
    public static final String V2_CLICK_78_NAME = "【我的】帮助与反馈点击次数";

    public static final String V2_CLICK_79 = "2.0-click79";
    public static final String V2_CLICK_79_NAME = "【首页】专栏点击次数";
    public static final String V2_CLICK_80 = "2.0-click80";
    public static final String V2_CLICK_80_NAME = "【首页】更多专栏点击次数";
    public static final String V2_CLICK_81 = "2.0-click81";
    public static final String V2_CLICK_81_NAME = "【我的】商品收藏tab按钮点击次数";
    public static final String V2_CLICK_82 = "2.0-click82";
    public static final String V2_CLICK_82_NAME = "【他人个人主页】帖子tab按钮点击次数";

    public static final String V2_CLICK_83 = "2.0-click83";
    public static final String V2_CLICK_83_NAME = "【他人个人主页】相册tab按钮点击次数";
    public static final String V2_CLICK_84 = "2.0-click84";
    public static final String V2_CLICK_84_NAME = "【他人个人主页】圈子入口点击次数";
    public static final String V2_CLICK_85 = "2.0-click85";
    public static final String V2_CLICK_85_NAME = "【他人个人主页】好友入口点击次数";
    public static final String V2_CLICK_86 = "2.0-click86";
    public static final String V2_CLICK_86_NAME = "【登录页】微信登录按钮点击次数";

    public static final String V2_CLICK_87 = "2.0-click87";
    public static final String V2_CLICK_87_NAME = "【我的】呼叫保安按钮点击次数";
    public static final String V2_CLICK_88 = "2.0-click88";
    public static final String V2_CLICK_88_NAME = "【任务中心】抽奖专区入口按钮点击次数";
    public static final String V2_CLICK_89 = "2.0-click89";
    public static final String V2_CLICK_89_NAME = "“商城”按钮点击次数";
    public static final String V2_CLICK_90 = "2.0-click90";
    public static final String V2_CLICK_90_NAME = "【商城页】品类导航中“全部”按钮点击次数";

    public static final String V2_CLICK_91 = "2.0-click91";
    public static final String V2_CLICK_91_NAME = "【商城页】购物车按钮点击次数";
    public static final String V2_CLICK_92 = "2.0-click92";
    public static final String V2_CLICK_92_NAME = "“资讯”按钮点击次数";
    public static final String V2_CLICK_93 = "2.0-click93";
    public static final String V2_CLICK_93_NAME = "“生活”按钮点击次数";
    public static final String V2_CLICK_94 = "2.0-click94";
    public static final String V2_CLICK_94_NAME = "【我的】“消息”按钮点击次数";
    public static final String V2_CLICK_95 = "2.0-click95";
    public static final String V2_CLICK_95_NAME = "【我的】“关注”按钮点击次数";

    public static final String V2_CLICK_96 = "2.0-click96";
    public static final String V2_CLICK_96_NAME = "【资讯】“搜索”按钮点击次数";
    public static final String V2_CLICK_97 = "2.0-click97";
    public static final String V2_CLICK_97_NAME = "【升级弹窗】“立即升级”按钮点击次数";
    public static final String V2_CLICK_98 = "2.0-click98";
    public static final String V2_CLICK_98_NAME = "【升级弹窗】关闭按钮点击次数";
    public static final String V2_CLICK_99 = "2.0-click99";
    public static final String V2_CLICK_99_NAME = "【圈子页】“热门/超级话题”按钮点击次数";

    public static final String V2_CLICK_100 = "2.0-click100";
    public static final String V2_CLICK_100_NAME = "【帖子详情页】“投诉”按钮点击次数";


    /**
     * Holds the application context set by init, never an Activity. It is null before init runs
     * and again after release, and every StatService call in this class except the one in
     * enableBaiduMtj reads it.
     */
    public Context context;

    private boolean initialized = false;


    /**
     * Calls getApplicationContext on the given context, so a null argument throws, and an Activity
     * passed here is not kept alive by the shared instance. The context is stored before the
     * AoidHelper is created, so it is already set when onSupport runs. Calling init again replaces
     * the context and starts a new lookup.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Registers this object as the OaidListener, which makes onSupport the path by which the
        // device id comes back to this class.
        AoidHelper aoidHelper = new AoidHelper(this);
        aoidHelper.getDeviceIds(this.context);
    }

    /**
     * 事件上传
     *
     * @param id      事件标识
     * @param display 事件名称
     */
    public void onCustomEventForWeb(String id, String display) {
        // Logs the id and name at debug level before sending, so every event that arrives here,
        // including those routed from onBeanEvent, shows up in the debug log.
        DebugLog.debug(TAG, "-- customEvent_for_Web() --   id=" + id + "  name=" + display);
        StatService.onEvent(context, id, display);
    }


    /**
     * 事件上传，不打印日志
     *
     * @param id   事件标识
     * @param name 事件名称
     */
    public void onEvent(String id, String name) {
        // Sends the same StatService event as onCustomEventForWeb but skips the log line, for
        // calls where logging is not wanted.
        StatService.onEvent(context, id, name);
    }

    /**
     * Expects a JSON string that GsonUtil can map onto BaiduStatisticsBean. When fromJson returns
     * null the event is dropped without a log or error. A bean that parses but lacks fields still
     * goes through, carrying whatever its getters return.
     */
    public void onBeanEvent(String bean) {
        BaiduStatisticsBean bsBean = GsonUtil.fromJson(bean, BaiduStatisticsBean.class);
        if (null != bsBean) {
            // Passes through onCustomEventForWeb so JSON-sourced events are logged the same way as
            // direct web calls.
            onCustomEventForWeb(bsBean.getEventId(), bsBean.getEventName());
        }
    }

    /**
     * Callback from the OAID lookup started in init. It logs the value before checking it, so null
     * and empty results still appear in the info log.
     */
    @Override
    public void onSupport(String oaid) {
        DebugLog.info(TAG, "onSupport: ids:" + oaid);
        // TextUtils.isEmpty is true for both null and "", so in either case setOaid is not called
        // and StatService keeps any value it already had.
        if(!TextUtils.isEmpty(oaid)){
            StatService.setOaid(context, oaid);
        }
    }

    /**
     * Clears only the stored context. It does not stop the lookup or reset StatService, and later
     * event calls will pass a null context until init is called again.
     */
    public void release() {
        context = null;
    }

    /**
     * Same send as onCustomEventForWeb, with a different debug message text.
     */
    public void onEventTriggered(String eventId, String eventName) {
        DebugLog.debug(TAG, "百度统计事件触发：" + eventId + " " + eventName);
        StatService.onEvent(context, eventId, eventName);
    }

    /**
     * 允许调用百度统计功能
     */
    @Deprecated
    public void enableBaiduMtj(Context context, boolean until20170626) {
        if (!until20170626) {
            DebugLog.info(context.getClass().getSimpleName(), "enable Baidu MTJ");
            // setAppKey takes no context, so this call does not depend on init having stored one.
            StatService.setAppKey("YOUR_BAIDU_MTJ_APP_KEY");
        } else {
            DebugLog.error(context.getClass().getSimpleName(), "disable Baidu MTJ");
        }
    }

    /**
     * 设置百度统计调试日志开关
     *
     * @param until20170626 为 false 时开启调试日志
     */

    public void setDebugMode(boolean until20170626) {
        StatService.setOn(context, 16);
        // As in enableBaiduMtj, false means on: it enables debug output and logs at debug level,
        // while true disables debug output and logs at error level.
        if (!until20170626) {
            DebugLog.debug(TAG, "enable Baidu MTJ debug log");
            StatService.setDebugOn(true);
        } else {
            DebugLog.error(TAG, "disable Baidu MTJ debug log");
            StatService.setDebugOn(false);
        }
    }
}
