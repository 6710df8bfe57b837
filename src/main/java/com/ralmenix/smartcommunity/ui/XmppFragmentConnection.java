/*
 * Does for XmppBaseFragment what XmppActivityConnection does for activities. On connect it stores
 * the bound service in the fragment and registers the fragment for status events. It logs in again
 * with stored credentials when the service is not connected, then updates the bar.
 */
package com.ralmenix.smartcommunity.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class XmppFragmentConnection implements ServiceConnection {

    final XmppBaseFragment fragment;

    XmppFragmentConnection(XmppBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        fragment.xmppService = ((XMPPService.LocalBinder) binder).getService();
        fragment.xmppService.setConnectionListener(fragment);
        if (!fragment.xmppService.isConnected2()) {// 重新登录
            // The service itself serves as the preferences context, so the read does not need the
            // fragment to be attached.
            String account = PreferenceUtil.getString(fragment.xmppService, "USER_ACCOUNT", "");
            String password = PreferenceUtil.getString(fragment.xmppService, "PASSWORD", "YOUR_DEFAULT_PASSWORD");
            fragment.xmppService.login(account, password);
        }
        fragment.updateNetStatus();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Called when the connection to the service is lost, not after unbindService.
        fragment.xmppService.clearConnectionListener();
        fragment.xmppService = null;
    }
}
