/*
 * Receives the broadcasts that ExternalNotifier sends under getActionName(), unpacks the integer
 * code and the state and message strings from the EXTRA_* keys, and hands them to the subclass
 * through onCodeReceived. The CODE_* constants are the values that travel in EXTRA_NAME.
 */
package com.ralmenix.vdoortr.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.vdoortr.VdoorTrKit;

/**
 * 对外发送广播事件和回调处理的接收器
 */
public abstract class TRServiceReceiver extends BroadcastReceiver {

    /**
     * Extra keys shared with ExternalNotifier: EXTRA_NAME carries an int code, and the other two
     * carry strings.
     */
    public static final String EXTRA_NAME = "CODE_NAME";
    public static final String EXTRA_STATE = "CODE_STATE";
    public static final String EXTRA_MESSAGE = "CODE_MESSAGE";

    private final String tag = TRServiceReceiver.class.getSimpleName();
    private static final String ACTION_SUFFIX = ".vdoortr.core.receiver.action";
    /**
     * Cached as package name plus suffix; for example "com.example.app" gives
     * "com.example.app.vdoortr.core.receiver.action".
     */
    private static String actionName = VdoorTrKit.getPackageName() + ACTION_SUFFIX;

    public static String getActionName() {
        // 包名在静态初始化时可能还未就绪，此时重新拼接
        if (actionName.equals(ACTION_SUFFIX)) {
            actionName = VdoorTrKit.getPackageName() + ACTION_SUFFIX;
        }
        return actionName;
    }

    /**
     * 认证成功
     */
    public static final int CODE_AUTH_SUCCESS = 1;
    /**
     * 配置成功
     */
    public static final int CODE_CONFIG_SUCCESS = 2;
    /**
     * 认证失败
     */
    public static final int CODE_AUTH_FAILED = 3;
    /**
     * 认证失败
     */
    public static final int CODE_CONFIG_FAILED = 4;
    /**
     * 事件的通知
     */
    public static final int CODE_EVENT_5 = 5;
    /**
     * sip账号被登出
     */
    public static final int CODE_SIP_LOGOUT = 6;
    public static final int CODE_EVENT_7 = 7;
    public static final int CODE_EVENT_8 = 8;

    public TRServiceReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }

        // A missing or non-int EXTRA_NAME yields -1, which matches no CODE_* value; state may stay
        // null, while msg is turned into an empty string below.
        int code = intent.getIntExtra(EXTRA_NAME, -1);
        String msg = intent.getStringExtra(EXTRA_MESSAGE);
        String state = intent.getStringExtra(EXTRA_STATE);

        if (msg == null) {
            msg = "";
        }

        onCodeReceived(context, code, state, msg);
    }

    /**
     * 根据收到的识别码处理回调事件
     *
     * @param context 上下文
     * @param code    识别码,在常量CODE_*中查询
     * @param msg     返回的消息
     */
    public abstract void onCodeReceived(Context context, int code, String state, String msg);
}
