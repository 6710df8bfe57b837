/*
 * A thread whose run only writes one DebugLog line under the controller's TAG; no token is
 * requested or returned.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 同步接口获取push token
 */
class SyncPushTokenThread extends Thread {

    private HwPushController controller;
    SyncPushTokenThread(HwPushController controller) {
        this.controller = controller;
    }
    public void run() {
        DebugLog.info(controller.TAG,"同步接口获取push token");
    }
}
