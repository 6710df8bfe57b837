/*
 * Initialises the app's third-party SDKs in a fixed order: vdoor, statistics and sharing, Baidu
 * location and maps, push, analytics, several ad SDKs and commerce SDKs, with log lines at the
 * start and end. MerchantApp.onCreate calls init only after the user has agreed to the user
 * protocol. The class also holds a static PushHandler, created by the first init and returned by
 * getPushHandler. That handler logs non-empty string messages and writes the ones with code 17 to
 * a file.
 */
package com.ralmenix.smartcommunity;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobstat.StatService;
import com.dydroid.ads.c.ADLoader;
import com.dydroid.ads.c.AdClientConfig;
import com.fish.entry.FishLoader;
import com.fn.sdk.FnAdSDK;
import com.fn.sdk.config.FnConfig;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.ads.AdSdkManager;
import com.ralmenix.smartcommunity.util.alibc.AlibcTradeManager;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionManager;
import com.ralmenix.vdoor.VdoorManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

public class InitSDK {
    public static final String TAG = InitSDK.class.getSimpleName();

    public static void init(Application application){
        DebugLog.debug(TAG, "application onCreate");
        VdoorManager.init(application);

        // Debug mode follows the FLAG_DEBUGGABLE bit of the installed application, so debuggable
        // builds turn it on with no separate setting.
        VdoorManager.setDebugMode((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        StatisticsUploader.getInstance().init(application);
        //分享初始化
        com.ralmenix.smartcommunity.util.share.SocialShareKit.init(application);
        //百度统计
        StatService.setAuthorizedState(application, true);
        BaiduStatManager.getInstance().init(application);
        BaiduStatManager.getInstance().setDebugMode((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        final Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);

        //百度地图SDK是否同意隐私政策，建议同意
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(application, true);
        // Map SDK setup is wrapped so that an exception there is printed and the remaining SDKs
        // are still initialised.
        try {
            SDKInitializer.initialize(application);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PushController.onPushCallback(application, PushController.getPushVendor());
        PushController.resumePush(application);

        // Created only on the first call; later calls keep the existing handler. Its no-argument
        // Handler constructor binds it to the calling thread's looper, which is the main thread
        // when init runs from MerchantApp.onCreate.
        if (pushHandler == null) {
            pushHandler = new PushHandler(application);
        }

        //初始化友盟基础库
        UMConfigure.init(application,"","umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        StatService.autoTrace(application);

        // Both flags are written as true on every init, overwriting any stored value.
        PreferenceUtil.putBoolean(application,"mainShowStAds",true);
        //加载广告开关
        PreferenceUtil.putBoolean(application,"sp_show_gift",true);

        DebugLog.debug(TAG, "application get chuanhanjia");
        AdSdkManager.init(application);
        ADLoader.init(application,new AdClientConfig.Builder().build());
        //百度广告拿取权限
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        //广点通SDK初始化
        GDTAdSdk.init(application, "");

        // 新的悟空配置
        int switchValue = PreferenceUtil.getInt(application, "sp_wugan_switch", 0);
        if (switchValue == 1) {
            FishLoader.init(application, "", "");
        }
        DebugLog.debug(TAG, "application init chuanhanjia end ");

        LoginSession.selectedAreaName = PreferenceUtil.getString(application, "screen_ad_slot","");

        //阿里百川SDK初始化 业务广告
        AlibcTradeManager.getInstance().init(application);
        JdUnionManager.getInstance().init(application);

        /* 初始化Fn广告SDK */
        FnAdSDK.initFnSDK(application,new FnConfig.Builder()
                //mediaId
                .appId("")
                //是否使用测试环境
                .test(false)
                .debug(true).build());

        com.beizi.fusion.BeiZis.setOaidVersion("1.2.1");
        // Uses the MerchantApp singleton rather than the passed application; it is non-null here
        // when init runs from MerchantApp.onCreate, which sets the instance first.
        com.beizi.fusion.BeiZis.init(MerchantApp.getInstance(), "20804");
        com.beizi.fusion.BeiZis.setDownloadDirect(false);

        DebugLog.debug(TAG, "application onCreate end");
    }


    // push start
    public static PushHandler pushHandler;

    public static class PushHandler extends Handler {
        private Context context;

        public PushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast assumes msg.obj is a String or null; any other type throws
            // ClassCastException. Null and empty strings are skipped by the isEmpty check.
            String result = (String) msg.obj;
            if (!TextUtils.isEmpty(result)) {
                DebugLog.info(TAG, result.toString());
                // Only message code 17 is written to the file; exceptions from the write are
                // printed and swallowed, so the handler keeps running.
                if (msg.what == 17) {
                    try {
                        FileUtil.writeToFile(context, result, "aa.txt");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static PushHandler getPushHandler() {
        return pushHandler;
    }
    // push end

}
