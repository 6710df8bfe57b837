/*
 * Coordinates downloading server configuration. Each download posts a sticky ConfigDownloadEvent,
 * requests all configs from the app's UUMS client and chains a continuation that saves them,
 * optionally followed by a page-two request. fetchPageTwo builds that request's channel from the
 * app's "BaiduMobAd_CHANNEL" metadata joined with its version name.
 */
package com.ralmenix.smartcommunity.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.DeviceAccount;
import com.ralmenix.smartcommunity.model.bean.ServerConfig;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.List;

public class ServerConfigManager {
    public static final String TAG = "ServerConfigManager";
    private static ServerConfigManager instance;


    Context context;

    public ServerConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared manager; the context from the first call is kept for every later
     * caller.
     */
    public static ServerConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServerConfigManager(context);
        }
        return instance;
    }

    public void saveConfigs(List<DeviceAccount> accounts, List<ServerConfig> serverConfigs) {
        ServerConfigDAO dao = ServerConfigDAO.getInstance(context);
        // Deleting before saving leaves the table holding exactly the latest server config list;
        // only serverConfigs is written.
        dao.deleteAll();
        dao.saveAll(serverConfigs);
    }

    public Task<Void> downloadConfigs() {
        DebugLog.debug(TAG, "下载服务器配置....");
        EventBus.getDefault().postSticky(new ModelHolders.ConfigDownloadEvent());
        // onSuccess runs the save step only when getAllConfigs succeeds; a failed request skips it
        // and its error passes into result.
        Task<Void> result = MerchantApp.getInstance().getUums().getAllConfigs().onSuccess(new SaveConfigsContinuation(this));
        // The failure continuation is attached as a side branch; callers get result itself, so
        // they still see any fault.
        result.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        return result;
    }

    public Task<Void> downloadConfigsAndPreload(Context context) {
        DebugLog.debug(TAG, "下载服务器配置....");
        EventBus.getDefault().postSticky(new ModelHolders.ConfigDownloadEvent());
        Task<Void> result = MerchantApp.getInstance().getUums().getAllConfigs().onSuccess(new SaveAndPreloadContinuation(this, context));
        result.continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        return result;
    }

    final void fetchPageTwo(Context context) {
        // readMetaData returns "<metadata>&<versionName>": metadata "store" with version "V2.3"
        // gives "store&V2.3", which splits into ["store", "V2.3"], so channel becomes "2.3" and
        // "store" is the second argument to getPageTwo.
        String channel = readMetaData(context, "BaiduMobAd_CHANNEL");
        String[] split = channel.split("&");
        channel = split[1].replace("V", "");
        // The PageTwoContinuation runs on Bolts' background executor and only if the request
        // succeeds.
        MerchantApp.getInstance().getUums().getPageTwo(channel, split[0]).onSuccess(new PageTwoContinuation(this), Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Returns null when the context is null, the key is empty, there is no PackageManager, the
     * package is not found or the app has no metadata bundle.
     */
    private String readMetaData(Context context, String metaKey) {

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String rv = null;
        if (context == null || TextUtils.isEmpty(metaKey)) {
            return null;
        }

        try {
            packageManager = context.getPackageManager();
            if (null == packageManager) {
                return null;
            }

            String version = packageManager.getPackageInfo(context.getPackageName(), 0)
                    .versionName;
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                if (null != applicationInfo.metaData) {
                    rv = applicationInfo.metaData.getString(metaKey)+"&"+version;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return rv;
    }


}
