/*
 * Logs engine callbacks and turns connection results into status broadcasts. A success in
 * onResultDetail broadcasts statusOnline, and any failure broadcasts statusReconnecting. onResult
 * and onStatus only log.
 */
package com.ralmenix.vdoor.session;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoor.util.VdoorLog;
import com.seldeto.hlsip.callback.ResultCallback;

/**
 * Sip状态监听
 */
final class SipStatusListener implements ResultCallback {
    @Override
    public void onResult(boolean success, String desc) {
        VdoorLog.info(success ? "关闭成功" : "关闭失败");
    }

    @Override
    public void onStatus(boolean success, String status) {
        VdoorLog.info(success ? "初始化成功" : "初始化失败");
    }

    @Override
    public void onResultDetail(boolean success, String code, String error) {
        if (success) {
            VdoorLog.info("Sip连接成功");
            Broadcaster.getInstance().sendSipStatus(VdoorManager.getApplication(),
                    Constants.statusOnline);
        } else {
            // Code "-1" only changes the log text; the broadcast is the same for every failure
            // code.
            if ("-1".equals(code)) {
                VdoorLog.info("Sip已断开");
            } else {
                VdoorLog.info("Sip连接失败: " + code);
            }
            Broadcaster.getInstance().sendSipStatus(VdoorManager.getApplication(),
                    Constants.statusReconnecting);
        }
    }
}
