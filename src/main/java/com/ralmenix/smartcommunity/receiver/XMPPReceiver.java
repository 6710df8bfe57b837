/*
 * A broadcast receiver that reacts to three actions. A connectivity change is passed to every
 * registered ConnectivityListener, but only while a user is logged in. A system shutdown stops
 * XMPPService. The bootup action starts XMPPService once a saved account, a password and the
 * registration flag are all present. The listener list is static, so it is shared by all instances
 * of the receiver.
 */
package com.ralmenix.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 接收网络广播 关闭系统广播 启动xmpp service
 *
 */

public class XMPPReceiver extends BroadcastReceiver {
    static String TAG = XMPPReceiver.class.getSimpleName();
    public static final String SHUTDOWN_XMPP_ACTION = "com.ralmenix.smartcommunity.action.SHUTDOWN_XMPP";
    public static final String BOOTUP_XMPP_ACTION = "com.ralmenix.smartcommunity.BOOTUP_XMPP";

    /**
     * onReceive iterates over this list with a for-each loop, so adding or removing a listener
     * from inside onConnectivityChanged would throw ConcurrentModificationException.
     */
    public static ArrayList<ConnectivityListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.info(TAG, "action = " + action);
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Connectivity changes are ignored entirely when no user is logged in.
            if (!LoginSession.isLoggedIn())
                return;

            if (listeners.size() > 0) {
                for (ConnectivityListener connectivityListener : listeners)
                    connectivityListener.onConnectivityChanged();
            }
        } else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            DebugLog.debug(TAG, "System shutdown, stopping service.");
            context.stopService(new Intent(context, XMPPService.class));
        } else if (!intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && intent.getAction().equals(BOOTUP_XMPP_ACTION)) {
            DebugLog.debug(TAG, "XMPPReceiver startService");
            // The service starts only when ACCOUNT and PASSWORD are non-empty and IS_REGISTER is
            // true; if any one is missing, the broadcast is ignored.
            if (!TextUtils.isEmpty(PreferenceUtil.getString(context, "ACCOUNT", "")) && !TextUtils.isEmpty(PreferenceUtil.getString(context, "PASSWORD", "")) && PreferenceUtil.getBoolean(context, "IS_REGISTER", false)) {
                Intent intentService = new Intent(context, XMPPService.class);
                // The service is started with the same bootup action that this receiver handled.
                intentService.setAction(BOOTUP_XMPP_ACTION);
                // From Android O, a plain background service start is not allowed, so the
                // foreground variant is used there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(intentService);
                } else {
                    context.startService(intentService);
                }
            }
        }

    }

    /**
     * Callbacks run on the receiver's thread, in the order the listeners were added to listeners.
     */
    public interface ConnectivityListener {
        void onConnectivityChanged();
    }
}
