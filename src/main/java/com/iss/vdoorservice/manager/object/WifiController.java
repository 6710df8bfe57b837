/*
 * Tracks Wi-Fi state by listening to system Wi-Fi and connectivity broadcasts and keeps the
 * current status, IP address and SSID as strings. The constructor registers the receiver at once,
 * so uninit must be called to unregister it. Each broadcast goes to handleEvent, which picks the
 * action and passes either the adapter state to onWifiStateChanged or the connection state with
 * WifiInfo to onWifiConnectionChanged. Those two methods are the only writers of the status, IP
 * and hotspot fields, clearing them when the adapter is disabled or the link drops.
 */
package com.iss.vdoorservice.manager.object;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.iss.vdoorservice.util.IpUtil;
import com.iss.vdoorservice.util.Logger;

public class WifiController {

	private static String CLASS_NAME = WifiController.class.getSimpleName();

	/**
	 * Read only for the enabled and disabled states, at index wifiState - 1.
	 */
	private static final String[] WIFI_STATE_STRINGS = {
		"WIFI_STATE_DISABLED",
		"WIFI_STATE_DISABLING",
		"WIFI_STATE_ENABLED",
		"WIFI_STATE_ENABLING",
		"WIFI_STATE_UNKNOWN"
	};

	/**
	 * Empty while there is no usable address, and the status is then "DISCONNECTED".
	 */
	private String wifiIP = "";

	private String wifiStatus = "DISCONNECTED";

	private String wifiMAC = "";

	private String wifiHotPoint = "";

	private String wifiPassword = "";

	private String WIFI_CONNECT = "CONNECTED";

	private String WIFI_DISCONNECT = "DISCONNECTED";

	private WifiManager mWifiManager;

	private BroadcastReceiver mReceiver;

	private Context context;

	private final IntentFilter mFilter;

	public WifiController(Context context) {
		this.context = context;

		// Scan, network-id, supplicant and RSSI actions are subscribed but do nothing in
		// handleEvent.
		mFilter = new IntentFilter();
		mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		mFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
		mFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		mFilter.addAction("android.net.wifi.RSSI_CHANGED");
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				handleEvent(context, intent);
			}
		};
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Registration happens in the constructor, so the receiver lives until uninit is called.
		context.registerReceiver(mReceiver, mFilter);
	}

	public boolean DisableWifi() {
		// Returns true when Wi-Fi is already off; otherwise it returns the result of the disable
		// request.
		boolean result = true;
		if (!mWifiManager.isWifiEnabled()) {
			Logger.debug(CLASS_NAME, "Wifi function is already disabled.");
		} else {
			result = mWifiManager.setWifiEnabled(false);
			Logger.debug(CLASS_NAME, "Wifi function disable result is " + result);
		}
		return result;
	}


	private void handleEvent(Context context, Intent intent) {
		final String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// Reads the current state from WifiManager rather than from the intent extras.
			reportWifiStateChanged(mWifiManager.getWifiState());
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)
				|| WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)
				|| WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {

		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo netinfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// Only Wi-Fi network info is passed on; other network types are ignored.
			if (netinfo.getTypeName().equals("WIFI")) {
				reportConnectionStateChanged(
						((NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)).getDetailedState(),
						mWifiManager.getConnectionInfo());
			}
		} else if ("android.net.wifi.RSSI_CHANGED".equals(action)) {

		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Wi-Fi state is queried fresh on any connectivity change and skipped if the platform
			// returns none.
			NetworkInfo netinfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (netinfo != null) {
				reportConnectionStateChanged(netinfo.getDetailedState(), mWifiManager.getConnectionInfo());
			}
		}
	}

	private void reportWifiStateChanged(int wifiState) {
		// Intermediate states are dropped; with DISABLED = 1 and ENABLED = 3 the index is 0 or 2,
		// giving "WIFI_STATE_DISABLED" or "WIFI_STATE_ENABLED".
		if (WifiManager.WIFI_STATE_ENABLED == wifiState || WifiManager.WIFI_STATE_DISABLED == wifiState) {
			Logger.debug(CLASS_NAME, "Now the wifi state changed to " + WIFI_STATE_STRINGS[wifiState - 1]);
			Logger.debug(CLASS_NAME, "report this state to network Controller.");
			onWifiStateChanged(wifiState);
		}
	}

	private void reportConnectionStateChanged(NetworkInfo.DetailedState dstate, WifiInfo wifiInfo) {
		onWifiConnectionChanged(dstate, wifiInfo);
	}

	public void onWifiConnectionChanged(NetworkInfo.DetailedState connState, WifiInfo wifiInfo) {
		if (connState == DetailedState.CONNECTED) {
			// The status is marked connected even when the address is unchanged; IP and SSID are
			// refreshed only when the IP is empty or differs.
			wifiStatus = WIFI_CONNECT;
			Logger.debug(CLASS_NAME, "wifiIP old = " + wifiIP);
			if (wifiIP.equals("") || !wifiIP.equals(IpUtil.longToIP(wifiInfo.getIpAddress()))) {
				wifiIP = IpUtil.longToIP(wifiInfo.getIpAddress());
				wifiHotPoint = wifiInfo.getSSID();
				Logger.debug(CLASS_NAME, "wifiIP = " + wifiIP);
				if (wifiIP.equals("0.0.0.0")) {
					wifiStatus = "DISCONNECTED";
					wifiIP = "";
					wifiHotPoint = "";
				}
			}

		} else if (connState == DetailedState.DISCONNECTED) {
			// Clears only when an address was recorded, so repeated disconnect events do nothing.
			if (!wifiIP.equals("") && !wifiIP.equals("0.0.0.0")) {
				wifiStatus = "DISCONNECTED";
				wifiIP = "";
				wifiHotPoint = "";
			}
		}
	}
	public void onWifiStateChanged(int wifiState) {
		Logger.debug(CLASS_NAME, "show the wifiState=" + wifiState);
		Logger.debug(CLASS_NAME, "and the WIFI_STATE_DISABLED=1");
		Logger.debug(CLASS_NAME, "wifiIP=" + wifiIP);
		Logger.debug(CLASS_NAME, "wifiHotPoint=" + wifiHotPoint);
		// Enabling the adapter changes nothing here; the address is filled by a later connection
		// event.
		if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
			wifiStatus = "DISCONNECTED";
			wifiIP = "";
			wifiHotPoint = "";
		}

	}
	public void uninit() {
		// Nulling the receiver makes a second uninit a no-op instead of a second unregister.
		if (mReceiver != null) {
			context.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}
}
