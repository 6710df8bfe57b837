/*
 * Handles status codes from the TR workflow that ServiceController starts. It rebroadcasts login
 * results, reports config reload results, and drives SIP login, logout and video settings. It
 * shares the reloading flag with its ServiceController.
 */
package com.ralmenix.vdoor.service;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.session.Broadcaster;
import com.ralmenix.vdoor.session.SipManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.TRServiceReceiver;
import com.ralmenix.vdoortr.util.TrLog;

class ReloadCallback implements WorkflowManager.ProcessCallback {

    /**
     * The ServiceController whose reloading flag is read and cleared here.
     */
    final ServiceController controller;

    ReloadCallback(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(int code, String code_str, String msg) {
        // Success codes also arrive through onError, so each code chooses its own action and
        // unlisted codes are ignored.
        switch (code) {
            case TRServiceReceiver.CODE_AUTH_SUCCESS:
                // code_str must hold an integer; otherwise Integer.parseInt throws
                // NumberFormatException out of this callback.
                Broadcaster.getInstance().sendLoginStatus(VdoorManager.getApplication(), Integer.parseInt(code_str), msg);
                break;
            case TRServiceReceiver.CODE_CONFIG_SUCCESS:
                TrLog.debug("ServiceWorker", "获取配置成功，reload success");
                // A result is broadcast only while a reload is pending, and the flag is cleared
                // first, so each reload request gets one result; config loads started any other
                // way broadcast nothing.
                if (controller.reloading) {
                    controller.reloading = false;
                    Broadcaster.getInstance().sendReloadConfigResult(VdoorManager.getApplication(), true);
                }
                break;
            case TRServiceReceiver.CODE_AUTH_FAILED:
                Broadcaster.getInstance().sendLoginStatus(VdoorManager.getApplication(), Integer.parseInt(code_str), msg);
                break;
            case TRServiceReceiver.CODE_CONFIG_FAILED:
                TrLog.debug("ServiceWorker", "获取配置失败，reload failed");
                if (controller.reloading) {
                    controller.reloading = false;
                    Broadcaster.getInstance().sendReloadConfigResult(VdoorManager.getApplication(), false);
                }
                break;
            case TRServiceReceiver.CODE_EVENT_5:
                TrLog.debug("ServiceWorker", "通知进行sip登录. message " + msg);
                SipManager.login();
                break;
            case TRServiceReceiver.CODE_SIP_LOGOUT:
                TrLog.debug("ServiceWorker", "进行进sip登出. message " + msg);
                SipManager.stop();
                break;
            case TRServiceReceiver.CODE_EVENT_8:
                TrLog.info("ServiceWorker", "sip基本信息改变...");
                SipManager.applyVideoConfig();
                break;
            default:
                break;
        }
    }
}
