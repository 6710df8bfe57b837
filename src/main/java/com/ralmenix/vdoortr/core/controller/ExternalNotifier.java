/*
 * Announces authentication, configuration, SIP logout and generic events to the host app by
 * broadcasting an intent under the receiver's action name. Every notify method puts a CODE_* int
 * under EXTRA_NAME and its two string arguments under EXTRA_STATE and EXTRA_MESSAGE. Each one
 * sends through sendToOwnPackage, and TRServiceReceiver subclasses registered for that action
 * decode the result.
 */
package com.ralmenix.vdoortr.core.controller;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.core.TRServiceReceiver;

/**
 * 通知主程序某个接口的结果，用于关键事件通知
 */
public class ExternalNotifier {

    private static final String TAG = "g";

    /**
     * 通知主程序认证失败
     */
    public static void notifyAuthFailed(String code, String msg) {
        TrLog.info(TAG, "外部通知鉴权失败...");

        // getActionName is called for each intent, so a package name that became available after
        // class load is picked up.
        Intent intent = new Intent(TRServiceReceiver.getActionName());
        // Putting the constant as an int matters: the receiver reads it with getIntExtra, which
        // returns -1 for a value of another type.
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_AUTH_FAILED);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, code);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, msg);
        sendToOwnPackage(intent);
    }

    /**
     * 通知主程序认证成功
     */
    public static void notifyAuthSuccess(String code, String msg) {
        TrLog.info(TAG, "外部通知鉴权成功...");

        Intent intent = new Intent(TRServiceReceiver.getActionName());
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_AUTH_SUCCESS);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, code);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, msg);
        sendToOwnPackage(intent);
    }

    /**
     * 外部通知某个事件
     *
     * @param event 事件的id
     */
    public static void notifyEvent(String event, String tip) {
        // Unlike the other methods this one logs nothing; the event id rides in EXTRA_STATE and
        // the tip in EXTRA_MESSAGE under code 5.
        Intent intent = new Intent(TRServiceReceiver.getActionName());
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_EVENT_5);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, event);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, tip);
        sendToOwnPackage(intent);
    }

    /**
     * sip服务注销
     */
    public static void notifySipLogout(String code, String msg) {
        TrLog.info(TAG, "外部通知sip登出...");

        Intent intent = new Intent(TRServiceReceiver.getActionName());
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_SIP_LOGOUT);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, code);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, msg);
        sendToOwnPackage(intent);
    }

    /**
     * 外部通知获取配置失败
     *
     * @param code 相应代码
     * @param msg  返回的消息
     */
    public static void notifyConfigFailed(String code, String msg) {
        TrLog.info(TAG, "外部通知获取配置失败...");

        Intent intent = new Intent(TRServiceReceiver.getActionName());
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_CONFIG_FAILED);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, code);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, msg);
        sendToOwnPackage(intent);
    }

    /**
     * 外部通知获取配置成功
     *
     * @param code 成功时返回的代码
     */
    public static void notifyConfigSuccess(String code, String msg) {
        TrLog.info(TAG, "外部通知获取配置成功...");

        Intent intent = new Intent(TRServiceReceiver.getActionName());
        intent.putExtra(TRServiceReceiver.EXTRA_NAME, TRServiceReceiver.CODE_CONFIG_SUCCESS);
        intent.putExtra(TRServiceReceiver.EXTRA_STATE, code);
        intent.putExtra(TRServiceReceiver.EXTRA_MESSAGE, msg);
        sendToOwnPackage(intent);
    }

    /**
     * Needs VdoorTrKit.getContext to be non-null; setPackage limits delivery to receivers inside
     * the app's own package.
     */
    private static void sendToOwnPackage(Intent intent) {
        Context context = VdoorTrKit.getContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
