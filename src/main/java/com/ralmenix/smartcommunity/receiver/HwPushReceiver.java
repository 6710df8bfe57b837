/*
 * Logs push-channel callbacks and forwards selected results to the application's push Handler.
 * onToken stores the token in preferences under the shared id key and posts it as MSG_TOKEN.
 * onPassThroughMessage decodes the payload as UTF-8, posts it as MSG_PUSH_MESSAGE and asks
 * PushController to handle a push with an empty target. onReceive and onConnectionStatus only log.
 * The MSG_ constants are the what codes the Handler receives.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.controller.PushController;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

public class HwPushReceiver extends BroadcastReceiver {
    public static final int MSG_PUSH_MESSAGE = 0x100;
    public static final int MSG_TOKEN = 0x101;
    public static final int MSG_CONNECTION_STATUS = 0x102;
    private final String TAG = HwPushReceiver.class.getSimpleName();

    /**
     * Drops the message when InitSDK has no push Handler yet, so callers need no null check. The
     * obtained Message carries the type in what and the text in obj.
     */
    public void postMessage(int msgType, String msg) {
        DebugLog.error(TAG, msgType + ", " + msg);
        Handler handler = InitSDK.getPushHandler();
        if (null != handler) {
            Message message = handler.obtainMessage();
            message.what = msgType;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            if (bundle.getString("msg") != null) {
                String toastMsg = bundle.getString("msg");
                DebugLog.error(TAG, toastMsg);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
        DebugLog.error(TAG, "--- onToken ---");
        String belongId = extras.getString("belongId");
        String msg = "获取token和belongId成功，token = " + token + "," + "belongId = " + belongId;
        DebugLog.error(TAG, msg);
        // MiPushMessageReceiver writes its registration id under this same preference key, so
        // whichever channel reports last overwrites the stored id.
        PreferenceUtil.putString(context, "shareperference_id_key", token);
        postMessage(MSG_TOKEN, token);
    }

    public boolean onPassThroughMessage(Context context, byte[] msg, Bundle extras) {
        String content = null;
        try {
            // A decoding failure is caught below and skips both the Handler post and the
            // PushController call; the method still returns false.
            content = new String(msg, "UTF-8");
            String realMsg = "收到一条Push消息： " + content;
            DebugLog.debug(TAG, realMsg);
            postMessage(MSG_PUSH_MESSAGE, realMsg);
            PushController.onPushMessage(context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onConnectionStatus(Context context, boolean isConnected) {
        String statusMsg = "Push连接状态为:" + isConnected;
        DebugLog.error(TAG, statusMsg);
    }
}
