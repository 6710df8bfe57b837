/*
 * On each broadcast it receives, recomputes whether any network exists and stores the result on
 * the application object.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.NetworkUtil;

/**
 * 网络变化和解锁屏幕时刷新应用记录的网络是否可用
 */
public class ConnectChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so every delivered broadcast is handled the same way; only
        // TYPE_NONE counts as unavailable.
        boolean available = NetworkUtil.getNetworkType(context) != NetworkUtil.TYPE_NONE;
        DebugLog.debug(TAG, intent.getAction() + " 网络可用:" + available);
        MerchantApp.getInstance().setNetworkAvailable(available);
    }
}
