/*
 * Links an XmppBaseActivity to the in-process XMPPService. On connect it stores the service in the
 * activity and registers the activity as the service's listener. It logs in again with the stored
 * credentials when the service is not connected, then refreshes the activity's status bar.
 */
package com.ralmenix.smartcommunity.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

class XmppActivityConnection implements ServiceConnection {

    final XmppBaseActivity activity;

    XmppActivityConnection(XmppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        DebugLog.debug(XmppBaseActivity.TAG, "onServiceConnected");
        // The cast needs the service to return its LocalBinder, which means it runs in the same
        // process.
        activity.xmppService = ((XMPPService.LocalBinder) binder).getService();
        activity.xmppService.setConnectionListener(activity);
        if (!activity.xmppService.isConnected2()){// 重新登录
            // The account comes from preferences, with an empty string if none is stored.
            String account = PreferenceUtil.getString(activity, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(activity, "PASSWORD", "YOUR_DEFAULT_PASSWORD");
            activity.xmppService.login(account, password );
        }
        activity.refreshNetStatus();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Android calls this when the service connection is lost, not on unbindService.
        activity.xmppService.clearConnectionListener();
        activity.xmppService = null;
    }
}
