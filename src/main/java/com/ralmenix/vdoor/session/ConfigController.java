package com.ralmenix.vdoor.session;

/**
 * 随 SIP 初始化启动、随 SIP 释放停止的网络监听: 网络断开时注销 sip, 网络恢复时重新登录 (NetworkMonitor)
 */
class ConfigController {

    static void start() {
        NetworkMonitor.getInstance();
    }

    static void stop() {
        NetworkMonitor.release();
    }
}
