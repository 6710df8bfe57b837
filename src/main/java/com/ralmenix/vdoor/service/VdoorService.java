/*
 * Starts the doorbell service from its start Intent. It reads the server and account extras,
 * initializes ServiceController, and logs in through one of two paths. It then broadcasts that
 * startup is finished. The service cannot be bound.
 */
package com.ralmenix.vdoor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralmenix.vdoor.session.Broadcaster;
import com.ralmenix.vdoor.util.VdoorLog;

public class VdoorService extends Service {
    /**
     * Public extra keys for callers that build the start Intent; the controller receiver reads the
     * same key strings for its startup action.
     */
    public static final String mediaCapabilityKey = "mediaCapability";
    public static final String serverUrlKey = "serverUrl";
    public static final String serverPortKey = "serverPort";
    public static final String userAccountKey = "userAccount";
    public static final String userPasswordKey = "userPassword";
    public static final String authIntervalKey = "authInterval";
    public static final String dedicatedNumberKey = "dedicatedNumber";
    public static final String needTr069Key = "needTr069";

    public VdoorService() {
    }

    @Override
    public void onCreate() {
        VdoorLog.info("onCreate()", new Object[0]);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i("sipEddd0", "vdoor service onDestroy@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        super.onDestroy();
    }

    /**
     * 初始化服务,按 needTr069 选择登录方式,然后广播启动结果
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdoorLog.info("onStartCommand()", new Object[0]);
        // read setting: serverUrl, userAccount, userPassword, mediaCapabilitues
        final String serverUrl = intent.getStringExtra(serverUrlKey);
        // The port is used only by the direct SIP path and defaults to 0 when missing.
        final int serverPort = intent.getIntExtra(serverPortKey, 0);
        final String userAccount = intent.getStringExtra(userAccountKey);
        final String userPassword = intent.getStringExtra(userPasswordKey);
        final String sipcap = intent.getStringExtra(mediaCapabilityKey);
        final String dedicatedNumber = intent.getStringExtra(dedicatedNumberKey);
        final int authInterval = intent.getIntExtra(authIntervalKey, 24);
        boolean needTr069 = intent.getBooleanExtra(needTr069Key, true);

        ServiceController.getInstance().init(getApplication(), serverUrl);

        // needTr069 defaults to true, so the workflow login is used unless the caller sends false.
        if (needTr069) {
            ServiceController.getInstance().login(userAccount, userPassword);
        } else {
            ServiceController.getInstance().connectServer(serverUrl, serverPort, userAccount, userPassword);
        }
        // Broadcast right after the chosen login call returns, whichever path ran.
        Broadcaster.getInstance().sendStartupFinished(this);

        // With START_NOT_STICKY the system does not restart the service after killing it unless a
        // new start request arrives.
        return START_NOT_STICKY;//不采用强制旧Intent的策略
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
