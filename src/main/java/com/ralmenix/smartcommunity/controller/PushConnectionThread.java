/*
 * A thread that only logs, under the HwPushController's TAG, that fetching the push connection
 * state has started; it queries nothing.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 获取PUSH连接状态的线程
 */
class PushConnectionThread extends Thread {

    private HwPushController controller;
    PushConnectionThread(HwPushController controller) {
        this.controller = controller;
    }

    public void run() {
        DebugLog.info(controller.TAG,"开始获取PUSH连接状态");
    }
}
