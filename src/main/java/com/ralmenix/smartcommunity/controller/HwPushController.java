/*
 * Wraps the HuaweiApiClient push connection. On connect it starts one thread for the push token
 * and one for the push connection state. requestPushToken and deletePushToken act only when
 * PushController.isHuawei is true and the user is not a guest, each starting its own thread. A
 * received token is saved in preferences and forwarded as MSG_SEND_TOKEN to InitSDK's push
 * handler. release disconnects and clears the singleton, so the next getInstance builds a new
 * controller.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;

public class HwPushController implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    public static final int CONNECTION_REQUEST_CODE = 170;
    public static final String INTENT_EXTRA_RESULT = "intent.extra.RESULT";
    public static final int MSG_CONNECTION_STATE = 256;
    public static final int MSG_SEND_TOKEN = 257;
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HwPushController instance;
    final String TAG = HwPushController.class.getSimpleName();
    /**
     * The connection checks and release call methods on this field, so it must be assigned before
     * they run.
     */
    HuaweiApiClient client;
    Context context;

    public HwPushController(Context context) {
        this.context = context;
    }

    private void deleteToken() {
        if (!LoginSession.isGuestUser()) {
            DebugLog.info(this.TAG, "deleteToken:begin");
            new DeleteTokenThread(this).start();
        }
    }

    private void getPushStatus() {
        if (this.client.isConnected()) {
            new PushConnectionThread(this).start();
        } else {
            DebugLog.error(this.TAG, "获取PUSH连接状态失败，原因：HuaweiApiClient未连接");
        }
    }

    private void getToken() {
        if (!LoginSession.isGuestUser()) {
            DebugLog.info(this.TAG, "getToken:begin");
            new GetPushTokenThread(this).start();
        }
    }

    private void getTokenAsync() {
        if (!this.client.isConnected()) {
            DebugLog.info(this.TAG, "获取token失败，原因：HuaweiApiClient未连接");
        } else {
            DebugLog.info(this.TAG, "异步接口获取push token");
        }
    }

    private void getTokenSync() {
        if (this.client.isConnected()) {
            new SyncPushTokenThread(this).start();
        } else {
            DebugLog.info(this.TAG, "获取token失败，原因：HuaweiApiClient未连接");
        }
    }

    public void onReset() {
    }

    public void release() {
        // Disconnects only while connecting or connected. It then drops the context, the client
        // and the static instance.
        if (this.client.isConnecting() || this.client.isConnected()) {
            this.client.disconnect();
        }
        this.context = null;
        this.client = null;
        instance = null;
    }

    @Override
    public void onConnected() {
        DebugLog.error(this.TAG, "HuaweiApiClient 连接成功");
        // The token thread starts before the status thread. Each method rechecks isConnected and
        // only logs if the client has dropped.
        getTokenSync();
        getPushStatus();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        DebugLog.info(this.TAG, "HuaweiApiClient 连接断开");
        DebugLog.info(this.TAG, "HuaweiApiClient 重连");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        DebugLog.info(this.TAG, "HuaweiApiClient连接失败，错误码：" + connectionResult.getErrorCode());
    }

    public static HwPushController getInstance(Context context) {
        if (instance == null) {
            synchronized (HwPushController.class) {
                if (instance == null) {
                    // Once an instance exists, the context passed to later calls is ignored.
                    instance = new HwPushController(context);
                }
            }
        }
        return instance;
    }

    public void requestPushToken() {
        if (PushController.isHuawei()) {
            getToken();
        }
    }

    private void setPushMessageReceivable(boolean receivable) {
        if (!this.client.isConnected()) {
            DebugLog.info(this.TAG, "设置是否接收push通知消息失败，原因：HuaweiApiClient未连接");
        } else if (receivable) {
            DebugLog.info(this.TAG, "允许应用接收push通知栏消息");
        } else {
            DebugLog.info(this.TAG, "禁止应用接收push通知栏消息");
        }
    }

    public void onTokenReceived(String token) {
        DebugLog.info(this.TAG, "sending token to server. token:" + token);
        // The token is saved before dispatch, so it is kept even when no push handler is
        // registered.
        PreferenceUtil.putString(this.context, "shareperference_id_key", token);
        dispatchMessage(MSG_SEND_TOKEN, token);
    }

    public void dispatchMessage(int what, String message) {
        DebugLog.error(this.TAG, what + ", " + message);
        Handler handler = InitSDK.getPushHandler();
        // With no handler registered, the message is dropped and only the log line remains.
        if (handler != null) {
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.what = what;
            obtainMessage.obj = message;
            handler.sendMessage(obtainMessage);
        }
    }

    public void deletePushToken() {
        if (PushController.isHuawei()) {
            deleteToken();
        }
    }

    private void setPassThroughReceivable(boolean receivable) {
        if (!this.client.isConnected()) {
            DebugLog.info(this.TAG, "设置是否接收push消息失败，原因：HuaweiApiClient未连接");
        } else if (receivable) {
            DebugLog.info(this.TAG, "允许应用接收push透传消息");
        } else {
            DebugLog.info(this.TAG, "禁止应用接收push透传消息");
        }
    }
}
