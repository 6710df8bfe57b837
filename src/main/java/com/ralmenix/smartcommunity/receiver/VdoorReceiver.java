/*
 * Dispatches broadcasts from the door intercom service by action string. Startup and SIP
 * registration results go to VdoorManager. The do-not-disturb actions show, cancel or check the
 * no-disturb notification, and a missed-call broadcast raises a visitor notification. Incoming and
 * answered cloud calls are recorded as statistics events. Remote unlock results lead to a sound,
 * EventBus markers or a long tip toast. Login-status and call-forbidden broadcasts have no effect
 * beyond logging, and unlisted actions are ignored.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.NotificationHelper;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.AudioPlayer;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.NetworkUtil;

public class VdoorReceiver extends BroadcastReceiver {
    public static final String TAG = "VdoorReceiver";

    public VdoorReceiver() {

    }

    private void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.ralmenix.smartcommunity.action.vdoor.startup.finish")) {
            DebugLog.info(TAG, "对讲APP返回登录结果startupFinish");
            // Startup completion only marks the startup as done in VdoorManager; the SIP status
            // text is handed over unparsed in the next branch.
            VdoorManager.markStartUpDone();
        } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.sip.status")) {
            String regResult = intent.getStringExtra("regResult");
            DebugLog.info(TAG, "对讲APP返回SIP注册结果regResult:" + regResult);
            VdoorManager.handleVdoorStatus(context, regResult);
        } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.login.status")) {
            int code = intent.getIntExtra("code", 0);
            String registerFailType = intent.getStringExtra("text");
            DebugLog.info(TAG, "对讲APP返回门禁平台登录结果regResult:" + registerFailType);
        } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.call.forbiden.res")) { // 是否对讲服务禁止呼叫的返回，不做处理
        } else if (action.equals("com.ralmenix.smartcommunity.action.START_UNDISTURB")) { // 开启免打扰
            DebugLog.debug(TAG, "开启免打扰");
            NotificationHelper.getInstance(context).showNoDisturbNotification();
        } else if (action.equals("com.ralmenix.smartcommunity.action.CANCEL_UNDISTURB")) { // 结束免打扰
            DebugLog.info(TAG, "结束免打扰");
            NotificationHelper.getInstance(context).cancelNoDisturbNotification();
        } else if (action.equals("com.ralmenix.smartcommunity.action.CHECK_UNDISTURB")) { // 检查免打扰
            DebugLog.info(TAG, "检查免打扰");
            VdoorManager.handleUndisturb(context);
        } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.missedcall.noti")) { // 未接来电通知
            DebugLog.info(TAG, "未接来电通知");
            String beCalledName = intent.getStringExtra("callName");
            String beCalledCloudId = intent.getStringExtra("callNum");
            NotificationHelper.getInstance(context).showVisitorNotification(beCalledCloudId, beCalledName);
        } else if (action.equals("action.vdoor.incoming_call")) { // 云对讲来电通知
            // The cell and device names are only logged; each incoming call adds one
            // CloudIntercom/incoming event to the statistics service.
            String cellName = intent.getStringExtra("cell_name");
            String deviceName = intent.getStringExtra("device_name");
            DebugLog.verbose(TAG, "云对讲来电通知\n    小区名：" + cellName + " 设备名：" + deviceName);
            // 发送统计数据
            StatService.onEvent(context, "CloudIntercom", "incoming", 1);
        } else if (action.equals("action.vdoor.answer_call")) { // 云对讲接电话通知
            // Each answered call is counted as one Connect/pass statistics event.
            DebugLog.info(TAG, "云对讲接电话通知");
            // 发送统计数据
            StatService.onEvent(context, "Connect", "pass", 1);
        } else if (action.equals("com.ralmenix.smartcommunity.action.vdoor.openlock.res")) {// 遥控开锁响应
            DebugLog.verbose(TAG, "VDoorService向社区app报告开锁指令发送结果");
            // ret defaults to 1 when the extra is absent, so such a result is handled as a failed
            // unlock. Unknown codes leave desc as the unknown-error text and are only logged.
            int ret = intent.getIntExtra("ret", 1);
            String desc = "未知错误";
            switch (ret) {
                case 0://开门成功
                    // Success always plays the end sound, but it posts MarkerP only when the main
                    // screen is on top; other screens get no event.
                    AudioPlayer.getInstance().playEndSound();
                    if (ActivityStackManager.getInstance().isTopActivityClass("com.ralmenix.smartcommunity.ui.homepage.MainActivity_")) {
                        EventBus.getDefault().post(new ModelHolders.MarkerP());
                    }
                    desc = "开门成功";
                    break;

                case 1://开门失败
                    desc = "开门失败";
                    // On failure with the main screen on top, MarkerQ is posted when
                    // VdoorManager.callAllowed is set and the method returns without logging;
                    // otherwise a long tip is shown. With another screen on top, nothing is shown.
                    if (ActivityStackManager.getInstance().isTopActivityClass("com.ralmenix.smartcommunity.ui.homepage.MainActivity_")) {
                        if (VdoorManager.callAllowed) {
                            EventBus.getDefault().post(new ModelHolders.MarkerQ());
                            return;
                        } else {
                            TipsToast.showSimpleLong(context, desc, Toast.LENGTH_LONG);
                        }
                    }
                    break;

                case 2://网络异常
                    // When NetworkUtil reports type 0, the check-network tip is always shown,
                    // whatever callAllowed is. Any other type takes the retry path.
                    if (NetworkUtil.getNetworkType(context) == 0) {
                        desc = "您的网络开小差了，请检查您的网络";
                        TipsToast.showSimpleLong(context, desc, Toast.LENGTH_LONG);
                    } else {
                        desc = "正在连接，请稍后重试";
                        if (VdoorManager.callAllowed) {
                            EventBus.getDefault().post(new ModelHolders.MarkerQ());
                        } else {
                            TipsToast.showSimpleLong(context, desc, Toast.LENGTH_LONG);
                        }
                    }
                    break;

                case 3://设备不在线
                    desc = "设备不在线";
                    // Like the retry path, the offline-device case ignores which screen is on top,
                    // unlike the failure case.
                    if (VdoorManager.callAllowed) {
                        EventBus.getDefault().post(new ModelHolders.MarkerQ());
                    } else {
                        TipsToast.showSimpleLong(context, desc, Toast.LENGTH_LONG);
                    }
                    break;

                default:
                    break;
            }
            // Reached for every code except a failure answered with MarkerQ on the main screen,
            // which has already returned.
            DebugLog.verbose(TAG, "开门结果：" + desc);
        }

    }
}
