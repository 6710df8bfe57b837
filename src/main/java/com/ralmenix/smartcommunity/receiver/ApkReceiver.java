/*
 * Reacts to package install and update broadcasts for the door intercom service package. After a
 * fresh install or a replacement it shows a toast with the outcome. Then, only when LoginSession
 * reports both a connection and a logged-in user, it shows a second toast and calls
 * VdoorManager.startUp2 to start the intercom. Broadcasts about any other package are ignored.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

/**
 * 应用安装、更新广播
 * 这里主要是监听门禁对讲服务的安装、更新事件，以便启动相关联业务
 *
 */
public class ApkReceiver extends BroadcastReceiver {
    public static final String TAG = "ApkReceiver";

    public ApkReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both branches read the package name from the intent's data URI. For a package: URI the
        // scheme-specific part is the bare package name, so it can be compared directly with the
        // intercom package.
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            if ("com.ralmenix.vdoor".equals(intent.getData().getSchemeSpecificPart())) { // 对讲服务程序已安装
                ToastUtil.showToast(context, "门禁对讲服务安装成功");
                if (LoginSession.isConnected && LoginSession.isLoggedIn()) {
                    ToastUtil.showToast(context, "启动门禁对讲服务...");
                    VdoorManager.startUp2(context);
                }
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            if ("com.ralmenix.vdoor".equals(intent.getData().getSchemeSpecificPart())) {
                ToastUtil.showToast(context, "门禁对讲服务更新成功");
                if (LoginSession.isConnected && LoginSession.isLoggedIn()) {
                    ToastUtil.showToast(context, "启动门禁对讲服务...");
                    VdoorManager.startUp2(context);
                }
            }
        }
    }
}
