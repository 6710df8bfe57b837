/*
 * SDK start-up object, held as a shared instance that is created on first use. init stores the
 * context, sets up the database, registers a ForegroundTracker, fetches the remote configuration
 * and uploads stored reports. Each registered channel adapter is initialized on a cached thread
 * pool, and the report-cache timer is started and stopped through TimerManager. The static
 * call/get/set helpers give other classes in the package access to the fields and methods.
 */
package com.fn.sdk.library;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fn.sdk.api.initsdk.FnInitAdListener;
import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.initsdk.InitRequestResponse;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkInitManager extends AdBase<FnInitAdListener> {

    // 全局实例
    public static SdkInitManager instance;

    /**
     * With a cached pool, each channel init runs on an idle or new thread, so several channels can
     * initialize at the same time in no fixed order.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    public Context context;

    public long lastPauseTime; // 最后一次离开前台的时间
    /**
     * Static, so it is shared by all instances; ForegroundTracker reads it when the app returns to
     * the foreground.
     */
    public static int timeoutSeconds = 30;

    public int activityCount = 0;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    // 获取全局实例
    public static SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    public SdkInitManager() {
        // The tracker is created here but registered only in init.
        lifecycleCallbacks = new ForegroundTracker(this);
    }

    public static long setLastPauseTime(SdkInitManager manager, long time) {
        manager.lastPauseTime = time;
        return time;
    }

    public static void callReleaseResources(SdkInitManager manager) {
        manager.releaseResources();
    }

    public static void callReportCache(SdkInitManager manager, int reportTime) {
        manager.reportCache(reportTime);
    }

    public static void callInitChannel(SdkInitManager manager, Class classObject, ChannelDataBean channelBean) {
        manager.initChannel(classObject, channelBean);
    }

    public static void callInitChannelList(SdkInitManager manager, List channels, String token) {
        manager.initChannelList(channels, token);
    }

    public static int getActivityCount(SdkInitManager manager) {
        return manager.activityCount;
    }

    /**
     * Both helpers use postfix operators and return the count from before the change: with 2
     * activities, incrementActivityCount returns 2 and leaves the count at 3.
     */
    public static int incrementActivityCount(SdkInitManager manager) {
        return manager.activityCount++;
    }

    public static int decrementActivityCount(SdkInitManager manager) {
        return manager.activityCount--;
    }

    public static long getLastPauseTime(SdkInitManager manager) {
        return manager.lastPauseTime;
    }

    public FnInitAdListener listener;

    public void init(Context context) {
        this.context = context;
        DbManager.init(context);
        ((Application) this.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        loadRemoteConfig();
        ReportStore.uploadReports(this.context);
    }

    /**
     * 加载远程配置
     */
    public final synchronized void loadRemoteConfig() {
        // A config with a non-empty app id is required. Without one, no request is made and error
        // 146 goes to the listener if one is set.
        if (FnConfig.config() != null && !TextUtils.isEmpty(FnConfig.config().getAppId())) {
            SdkApi.initSdk(context, new InitResponseCallback(this));
        } else {
            Log.d("init_sdk", "146init初始化失败！");
            if (null != listener) listener.onError(146, "init初始化失败！");
        }
    }

    public final void reportCache(int reportTime) {
        TimerManager.getInstance().setContext(context).start(reportTime);
    }

    // 释放资源
    public final void releaseResources() {
        TimerManager.getInstance().stop();
    }

    // 渠道方法调用，采取反射的方式去调用
    public final void initChannel(Class<?> classObject, ChannelDataBean channelBean) {
        try {
            // forName looks the class up again by name, and newInstance needs a public no-argument
            // constructor; the resulting object must implement AdChannel.
            Class<?> sdk = Class.forName(classObject.getName());
            AdChannel adChannel = (AdChannel) sdk.newInstance();

            String sdkName = adChannel.getSdkName();
            String sdkVersion = adChannel.getVersion();
            String sdkPackage = adChannel.getPackageName();

            adChannel.getChannel();
            // The channel is initialized only when its name, version and package are all
            // non-empty; otherwise error 106 is logged with all four values.
            if (!TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(sdkVersion) && !TextUtils.isEmpty(sdkPackage)) {
                adChannel.init(context, channelBean);
            } else {
                SdkLog.logErrorDirect(new SdkError(106, String.format("sdk:%s, sdkName:%s, sdkVersion:%s, sdkPackage:%s", sdk, sdkName, sdkVersion, sdkPackage)));
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            SdkLog.logErrorDirect(new SdkError(106, e.getMessage()));
        }
    }

    /**
     * 遍历渠道列表，为已注册的渠道异步执行初始化
     */
    public final void initChannelList(List<InitRequestResponse.ItemInitSdk> channels, String token) {
        for (int i = 0; i < channels.size(); i++) {
            InitRequestResponse.ItemInitSdk initBean = channels.get(i);
            // Channels that have no registered adapter class are skipped without any log entry.
            Class<?> classAdapter = ChannelRegistry.instance.findChannelClass(initBean.getChannelNumber());
            if (classAdapter != null) {
                executor.execute(new InitSdkTask(this, initBean, token, classAdapter));
            }
        }
    }

}
