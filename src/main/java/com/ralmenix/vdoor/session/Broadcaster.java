/*
 * Builds and sends the module's status broadcasts: SIP registration, lock result, login status,
 * call name, missed call, call restriction, startup finished and config-reload result. Every
 * intent goes through dispatch, which prefixes the action with the host app id before sending it
 * as an ordinary broadcast, so receivers must register for the prefixed action. For example, host
 * id x.y turns action.vdoor.sip.status into x.y.action.vdoor.sip.status. reloadConfig checks SIP
 * registration and starts a workflow whose ConfigReloadListener callback reports back through the
 * same dispatch method.
 */
package com.ralmenix.vdoor.session;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.service.ServiceController;
import com.ralmenix.vdoor.util.AppUtils;
import com.ralmenix.vdoor.util.VdoorLog;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.seldeto.hlsip.core.SipManager;

/**
 * 类说明：集中管理和发送广播
 */

public class Broadcaster {

    private static Broadcaster instance;

    public Broadcaster() {
    }

    /**
     * Lazily creates one shared instance on first call; the public constructor still lets callers
     * build other instances.
     */
    public static Broadcaster getInstance() {
        if (null == instance) {
            instance = new Broadcaster();
        }

        return instance;
    }

    public void sendSipStatus(Context context, String regResult) {
        String action = ACTION_SIP_STATUS;
        broadcastWithRegResult(context, action, regResult);
    }

    public void sendOpenLockResult(Context context, int ret) {
        Intent intent = new Intent(ACTION_OPENLOCK_RESULT);
        intent.putExtra("ret", ret);
        dispatch(context, intent);
    }

    public void sendLoginStatus(Context context, int code, String text) {
        Intent intent = new Intent(ACTION_LOGIN_STATUS);
        intent.putExtra("code", code);
        intent.putExtra("text", text);
        dispatch(context, intent);
    }

    public void sendGetCallName(Context context, String name) {
        Intent intent = new Intent(ACTION_GET_CALL_NAME);
        intent.putExtra("callNum", name);
        dispatch(context, intent);
    }

    public void sendMissedCallNotice(Context context, String name, String number) {
        Intent intent = new Intent(ACTION_MISSED_CALL);
        intent.putExtra("callName", name);
        intent.putExtra("callNum", number);
        dispatch(context, intent);
    }

    public void sendCallForbidden(Context context, int ret) {
        Intent intent = new Intent(ACTION_CALL_FORBIDEN_RESULT);
        intent.putExtra("ret", ret);
        dispatch(context, intent);
    }

    /**
     * Maps the boolean to the int extra receivers read under "ret": true gives 0 and false gives
     * 1. ConfigReloadListener adds a third value, 2.
     */
    public void sendReloadConfigResult(Context context, boolean ret) {
        Intent intent = new Intent(ACTION_RELOAD_CONFIG_RESULT);
        int resultCode = ret ? 0 : 1;
        intent.putExtra("ret", resultCode);
        dispatch(context, intent);
    }


    /**
     * The reloading flag is set before the registration check. Without SIP registration the
     * workflow is not started, the flag is cleared and a failed result is broadcast.
     */
    public void reloadConfig(Context context) {
        ServiceController.getInstance().setReloading(true);

        if (!SipManager.getInstance().isRegistered()) {
            TrLog.error("reloadConfig 失败 : sip 还没进行登录...");
            ServiceController.getInstance().setReloading(false);
            sendReloadConfigResult(context, false);
            return;
        }

        // On this path nothing is broadcast here; the result arrives later through the listener's
        // onError callback.
        ConfigReloadListener listener = new ConfigReloadListener(this, context);
        WorkflowManager.getInstance().start(listener);
    }

    public void sendStartupFinished(Context context) {
        String action = ACTION_STARTUP_FINISH;
        broadcastAction(context, action);
    }

    private void broadcastWithRegResult(Context context, String action, String regResult) {
        Intent intent = new Intent(action);
        intent.putExtra("regResult", regResult);
        dispatch(context, intent);
    }

    private void broadcastAction(Context context, String action) {
        Intent intent = new Intent(action);
        dispatch(context, intent);
    }

    /**
     * Package-private so ConfigReloadListener can send its intents through the same action
     * prefixing.
     */
    void dispatch(Context context, Intent intent) {
        // The action is rewritten in place, so an intent passed here twice would receive the
        // prefix twice.
        String action = String.format("%s.%s", AppUtils.getHostAppId(VdoorManager.getApplication()),
                intent.getAction());
        VdoorLog.printf("发生action: %s", action);
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    // SIP 注册状态
    public static final String ACTION_SIP_STATUS = "action.vdoor.sip.status";

    /**
     * 开锁结果
     */
    public static final String ACTION_OPENLOCK_RESULT = "action.vdoor.openlock.res";

    /**
     * 登陆状态
     */
    public static final String ACTION_LOGIN_STATUS = "action.vdoor.login.status";

    /**
     * 获取呼叫名称
     */
    public static final String ACTION_GET_CALL_NAME = "action.vdoor.call.getname";

    /**
     * 未接来电
     */
    public static final String ACTION_MISSED_CALL = "action.vdoor.missedcall.noti";


    /**
     * 呼叫限制的结果广播
     */
    public static final String ACTION_CALL_FORBIDEN_RESULT = "action.vdoor.call.forbiden.res";

    /**
     * VDoor 服务启动完成的广播
     */
    public static final String ACTION_STARTUP_FINISH = "action.vdoor.startup.finish";

    /**
     * 重新加载配置结果的广播
     */
    public static final String ACTION_RELOAD_CONFIG_RESULT = "action.vdoor.reloadConfigRes";

}
