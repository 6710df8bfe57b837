/*
 * Tracks network availability and keeps SIP in step with it. The constructor registers a
 * ConnectivityReceiver for CONNECTIVITY_ACTION. Each such broadcast runs checkNetwork, which
 * reports availability to the listener and then compares it with the connected flag: a change from
 * connected to down stops SIP, and a change from down to connected logs SIP in. release
 * unregisters the receiver and drops the instance, so the next getInstance registers again.
 */
package com.ralmenix.vdoor.session;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.util.VdoorLog;

public class NetworkMonitor {

    private NetworkListener listener;

    private static NetworkMonitor instance = null;
    /**
     * Starts true, so the first check with no network stops SIP, while the first check with a
     * network does not log in again. Repeated broadcasts in the same state leave SIP untouched.
     */
    private volatile boolean connected = true;

    /**
     * Static so the static release method can unregister it without an instance.
     */
    private static BroadcastReceiver receiver = null;

    public NetworkMonitor() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new ConnectivityReceiver(this);
        VdoorManager.getApplication().registerReceiver(receiver, filter);
    }

    /**
     * Creating the instance registers the receiver as a side effect.
     */
    public static NetworkMonitor getInstance() {
        if (null == instance) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public static void release() {
        if (null != receiver) {
            VdoorManager.getApplication().unregisterReceiver(receiver);
            receiver = null;
        }

        instance = null;
    }

    void onConnectivityIntent(Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            VdoorLog.print("CONNECTIVITY_ACTION received.");
            checkNetwork();
        }
    }


    public void checkNetwork() {
        Application app = VdoorManager.getApplication();
        ConnectivityManager manager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // The listener is told on every check, even when availability has not changed.
        if (null != listener) {
            boolean active = networkInfo != null && networkInfo.isAvailable();
            listener.onNetworkChanged(active);
        }

        if (networkInfo == null || !networkInfo.isAvailable()) {
            VdoorLog.printf("network is inactive");

            if (connected) {
                VdoorLog.printf("loginOut sip...");
                SipManager.stop();
            }

            connected = false;

            return;
        }

        VdoorLog.printf("network is active");

        if (!connected) {
            VdoorLog.printf("login sip...");
            SipManager.login();
        }

        connected = true;
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean active);
    }

}
