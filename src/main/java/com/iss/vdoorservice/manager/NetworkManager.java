/*
 * Tracks whether the device has a usable Wi-Fi or mobile data link and tells a SIP module, over
 * UDP, which local IP address to use or that the network is down. One shared instance registers a
 * broadcast receiver for Wi-Fi and connectivity intents. On devices that MainManager does not
 * report as tablets, it also registers a telephony listener for data connection changes. Both
 * sources feed events into one synchronized four-state machine that holds the current address and
 * prefers Wi-Fi when both links are up. init must run before any event can arrive, and unInit
 * undoes both registrations and drops the shared instance.
 */
package com.iss.vdoorservice.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iss.vdoorservice.util.IpUtil;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.UDPMessageManager;

/**
 * The machine's state lives in instance fields, not statics, so clearing the singleton in unInit
 * lets the next instance start again from the all-down state.
 */
public class NetworkManager {
   
    private static final String TAG = "NetworkManager";
    
    /**
     * Created lazily by getInstance and set back to null by unInit.
     */
    private static NetworkManager networkManager = null;
    
    private Context context;
    
    private TelephonyManager mTelephonyManager;
    private WifiManager mWifiManager;
    /**
     * Kept so that unInit can pass the same listener object back with LISTEN_NONE.
     */
    private PhoneStateListener mPhoneStateListener;

    /**
     * Non-null only between init and unInit; unInit checks it so the receiver is unregistered at
     * most once.
     */
    private BroadcastReceiver mReceiver;
    
    /**
     * The first connect event always starts from the all-down state.
     */
    private int networkState = NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK; // Initial is mobile NOK & wifi NOK
    
    /**
     * The address last sent to the SIP module as online; it is set to null whenever the machine
     * returns to the all-down state.
     */
    private String currentIpAddress = null;
    
    /**
     * Follows the last status passed to sendCMD2SIPModule, even when no message was actually sent;
     * callers can also overwrite it through setNetworkConnected.
     */
    private boolean networkConnected = false;
    
    /**
     * State values are also indexes into NETWORK_STATEMACHINE_STR for logging, so the two orders
     * must match.
     */
    private static final int NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK = 0;
    private static final int NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_OK = 1;
    private static final int NETWORK_STATEMACHINE_MOBILE_OK_WIFI_NOK = 2;
    private static final int NETWORK_STATEMACHINE_MOBILE_OK_WIFI_OK = 3;
    
    /**
     * Written into the SIP message as the numeric net-status field.
     */
    private static final int NETSTATUS_TO_SIP_ONLINE = 0;
    private static final int NETSTATUS_TO_SIP_OFFLINE = 1;
    
    /**
     * Looked up with the platform Wi-Fi state minus one, and only for the ENABLED and DISABLED
     * states.
     */
    private static final String[] WIFI_STATE_STRINGS = {
    	"WIFI_STATE_DISABLED",
        "WIFI_STATE_DISABLING", 
        "WIFI_STATE_ENABLED",
        "WIFI_STATE_ENABLING", 
        "WIFI_STATE_UNKNOWN"
    };
    
    /**
     * Event values are also indexes into NETWORK_CHANGE_EVENT_STR, which must keep the same order.
     */
    private static final int NETWORK_CHANGE_EVENT_MOBILE_CONNECTED = 0;
    private static final int NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED = 1;
    private static final int NETWORK_CHANGE_EVENT_WIFI_CONNECTED = 2;
    private static final int NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED = 3;
    
    private static final String[] NETWORK_CHANGE_EVENT_STR = {
        "NETWORK_CHANGE_EVENT_MOBILE_CONNECTED",
        "NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED",
        "NETWORK_CHANGE_EVENT_WIFI_CONNECTED",
        "NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED"
    };
    
    private static final String[] NETWORK_STATEMACHINE_STR = {
        "NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK",
        "NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_OK",
        "NETWORK_STATEMACHINE_MOBILE_OK_WIFI_NOK",
        "NETWORK_STATEMACHINE_MOBILE_OK_WIFI_OK"
    }; 
    
    
    /**
     * On the first call, and on the first call after unInit, this builds a fresh instance whose
     * machine starts all-down.
     */
    public static NetworkManager getInstance(){
        if(null == networkManager){
        	networkManager = new NetworkManager();
        }
        return networkManager;
    }
    
	public void init(Context context){
		this.context = context;
        // The context is stored before this check, but nothing is registered when it is null, so
        // no events will ever reach the machine.
        if (context == null){
            Logger.error(TAG, "Context is null, end init.");
            return;
        }
        
        IntentFilter mWifiFilter = new IntentFilter();
        mWifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mWifiFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        mWifiFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        mWifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWifiFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);

        // CONNECTIVITY_ACTION shares the Wi-Fi filter, so one receiver and one dispatcher handle
        // both kinds of broadcast.
        mWifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        mReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
            	handleWifiEvent(context, intent);
            }
        };

        ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        mWifiManager = (WifiManager)context.getSystemService(android.content.Context.WIFI_SERVICE);
            
        //get initial network status
        NetworkInfo.DetailedState wifiState = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState();
        // Only CONNECTED and DISCONNECTED feed the machine; an intermediate state such as
        // CONNECTING leaves it unchanged until a later broadcast. Wi-Fi is seeded before mobile.
        // With both links up, the state goes from 0 to 1 on Wi-Fi, then to 3 on mobile, and keeps
        // the Wi-Fi address.
        if (NetworkInfo.DetailedState.CONNECTED == wifiState) {
            String ipAdress = IpUtil.longToIP(mWifiManager.getConnectionInfo().getIpAddress());
            Logger.debug(TAG, "Wifi network connected, local ipAdress under wifi is " + ipAdress);
            // Inform network statemachine the ip address
            handleNetworkStateMachine(NETWORK_CHANGE_EVENT_WIFI_CONNECTED, ipAdress);
        } else if (NetworkInfo.DetailedState.DISCONNECTED == wifiState) {
        	// Inform network statemachine the net is diconnected
        	handleNetworkStateMachine(NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED, null);
        }
        // Registration happens after the initial seeding. Because CONNECTIVITY_ACTION is sticky,
        // the receiver may get an immediate replay, which the machine ignores when the address is
        // unchanged.
        context.registerReceiver(mReceiver, mWifiFilter);
                
        // Tablets get no telephony manager or listener, so on them the machine only ever sees
        // Wi-Fi events.
        if (!MainManager.getInstance().isTablet()) {
            mTelephonyManager = (TelephonyManager)context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            NetworkInfo.DetailedState mobileState = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getDetailedState();
            if (NetworkInfo.DetailedState.CONNECTED == mobileState) {
                // The mobile address comes from IpUtil.GetIpAddress rather than from connection
                // info as it does for Wi-Fi; a null result is logged and ignored by the machine.
                String mobileIP = IpUtil.GetIpAddress();
                Logger.debug(TAG, "Mobile network connected, local ipAddress under mobile data connection is " + mobileIP);
                // Inform network statemachine the ip address
                handleNetworkStateMachine(NETWORK_CHANGE_EVENT_MOBILE_CONNECTED, mobileIP);
            } else if (NetworkInfo.DetailedState.DISCONNECTED == mobileState) {
                Logger.debug(TAG, "Mobile network disconnected.");
                // Inform network statemachine the net is diconnected
                handleNetworkStateMachine(NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED, null);
            }
            // The listener is assigned inside the call so that unInit has the same object to
            // unregister.
            mTelephonyManager.listen(mPhoneStateListener = new PhoneStateListener() {
                @Override
                public void onDataConnectionStateChanged(int state) {
                    switch (state) {
                        case TelephonyManager.DATA_DISCONNECTED:
                            Logger.debug(TAG, "TelephonyManager.DATA_DISCONNECTED received.");
                            break;
                        case TelephonyManager.DATA_CONNECTING:
                            Logger.debug(TAG, "TelephonyManager.DATA_CONNECTING received.");
                            break;
                        case TelephonyManager.DATA_CONNECTED:
                            Logger.debug(TAG, "TelephonyManager.DATA_CONNECTED received.");
                            break;
                    }
                    // Every state is forwarded after logging, including DATA_CONNECTING, which
                    // reportMobileDataConnectionChanged ignores.
                    reportMobileDataConnectionChanged(state);
                }
            }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        }
	}
	/**
	 * Releases the receiver and the telephony listener, using the context saved by init. It then
	 * clears the singleton so the next getInstance starts over; the fields of this old object are
	 * left as they are.
	 */
	public void unInit(){
		if (mReceiver != null){
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
		if (mTelephonyManager != null && mPhoneStateListener != null){
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }

		networkManager = null;
	}
	
	/**
	 * Dispatches receiver broadcasts by action. Scan, network-id, supplicant and RSSI actions are
	 * accepted but do nothing. Only network-state and connectivity broadcasts reach the state
	 * machine.
	 */
	private void handleWifiEvent(Context context, Intent intent) {
		String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = mWifiManager.getWifiState();
            // The guard keeps the index valid: DISABLED (1) maps to index 0 and ENABLED (3) maps
            // to index 2, both with matching labels.
            if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
                Logger.debug(TAG, "Now the wifi state changed to " + WIFI_STATE_STRINGS[state-1]);
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)
                || WifiManager.NETWORK_IDS_CHANGED_ACTION.equals(action)
                || WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                // The NetworkInfo extra is compared by type name "WIFI", and the extra is read
                // again from the intent to get its detailed state.
                NetworkInfo netinfo = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (netinfo.getTypeName().equals("WIFI")) {
                    reportWifiConnectionStateChanged(((NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)).getDetailedState(),
                            mWifiManager.getConnectionInfo());
                }
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // CONNECTIVITY_ACTION fires for any network type, so Wi-Fi state is queried again
            // here. This can repeat an event already reported through
            // NETWORK_STATE_CHANGED_ACTION, which the machine absorbs when the address is
            // unchanged.
            ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Skipped when the device reports no Wi-Fi network type.
            if (netinfo != null) {
                reportWifiConnectionStateChanged(netinfo.getDetailedState(), mWifiManager.getConnectionInfo());
            }
        }
	}
 
	/**
	 * Turns a Wi-Fi DetailedState into a machine event; all states other than CONNECTED and
	 * DISCONNECTED are dropped. The address is the integer from WifiInfo passed through
	 * IpUtil.longToIP.
	 */
	private void reportWifiConnectionStateChanged(NetworkInfo.DetailedState dstate, WifiInfo wifiInfo) {
		if (dstate == NetworkInfo.DetailedState.CONNECTED) {
			String wifiIP = IpUtil.longToIP(wifiInfo.getIpAddress());
            Logger.debug(TAG, "Wifi network connected, now local ipAdress under wifi changes to " + wifiIP);
            // Inform network statemachine that wifi is connected.
            handleNetworkStateMachine(NETWORK_CHANGE_EVENT_WIFI_CONNECTED, wifiIP);
        } else if (dstate == NetworkInfo.DetailedState.DISCONNECTED) {
            Logger.debug(TAG, "Wifi network disconnected.");
            // Inform network statemachine that wifi is disconnected.
            handleNetworkStateMachine(NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED, null);
        }
	}
	
	/**
	 * Turns a telephony data state into a machine event. DATA_CONNECTING and any unlisted value
	 * produce no event. The mobile address is looked up fresh on each connect.
	 */
	private void reportMobileDataConnectionChanged(int state){
	    switch (state) {
        case TelephonyManager.DATA_DISCONNECTED:
            Logger.debug(TAG, "Mobile network disconnected.");
            // Inform network statemachine the net is diconnected
            handleNetworkStateMachine(NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED, null);
            break;
        case TelephonyManager.DATA_CONNECTED:
            String mobileIP = IpUtil.GetIpAddress();
            Logger.debug(TAG, "Mobile network connected, now local ipAddress under mobile data connection changes to " + mobileIP);
            // Inform network statemachine the ip address has changed
            handleNetworkStateMachine(NETWORK_CHANGE_EVENT_MOBILE_CONNECTED, mobileIP);
            break;
        case TelephonyManager.DATA_CONNECTING:
            break;
    }
	}

	/**
	 * Advances the four-state machine and notifies the SIP module only when the address in use
	 * changes or the device goes online or offline. Wi-Fi wins when both links are up. For
	 * example, in state 3, losing mobile moves to 1 without a message, and losing Wi-Fi moves to 2
	 * and sends the mobile address. Synchronization serializes receiver and telephony callbacks
	 * over networkState and currentIpAddress.
	 */
	private synchronized void handleNetworkStateMachine(int event, String ipAddress){
		Logger.debug(TAG, "========Enter Network Statemachine=======");
		Logger.debug(TAG, "Network Statemachine received new event, event=" + NETWORK_CHANGE_EVENT_STR[event] + ", ipAddress=" + ipAddress);
		Logger.debug(TAG, "Current Network Statemachine state=" + NETWORK_STATEMACHINE_STR[networkState]);
          
		switch(networkState){
		case NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK:
			// When entering state2, mobile must have its ip.
			if(NETWORK_CHANGE_EVENT_MOBILE_CONNECTED == event){
			    if(ipAddress != null){
			        Logger.debug(TAG, "Mobile network connected, now update ip address to sip stack.");
			        currentIpAddress = ipAddress;
			        networkState = NETWORK_STATEMACHINE_MOBILE_OK_WIFI_NOK;
			        sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE,currentIpAddress);
			     }else {
                     Logger.debug(TAG, "Mobile network is connected, but ipAdress is null, there must be something wrong.");
                  }
			} else if (NETWORK_CHANGE_EVENT_WIFI_CONNECTED == event){
			      if(ipAddress != null){
                      Logger.debug(TAG, "Mobile network connected, now update ip address to sip stack.");
                      currentIpAddress = ipAddress;
                      networkState = NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_OK;
                      sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
			     }else {
                      Logger.debug(TAG, "Wifi network is connected, but ipAdress is null, there must be something wrong.");
			     }
              }else{
			      Logger.debug(TAG, "Do not handle this net change event.");
			  }
			break;
		case NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_OK:
			switch(event){
			case NETWORK_CHANGE_EVENT_MOBILE_CONNECTED:
		          // Mobile coming up while Wi-Fi is in use only records that mobile is available;
		          // the Wi-Fi address stays in use and nothing is sent.
		          Logger.debug(TAG, "Both mobile and wifi is connected, but using wifi preferentially");
		          // Do nothing, here assume the wifi is still alive, and don't need statemachine
		          // do any actions. But maybe this needs some test in the future.
		          networkState = NETWORK_STATEMACHINE_MOBILE_OK_WIFI_OK;
		          break;
			// Mobile is already marked down in this state, so there is nothing to change.
			case NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED:
			      Logger.debug(TAG, "Do not handle this net change event.");
			      //Catch up only wifi.
			      break;
			case NETWORK_CHANGE_EVENT_WIFI_CONNECTED:
		          if(ipAddress != null){
		              // currentIpAddress is non-null here, because state 1 is only entered with a
		              // non-null address. A repeated Wi-Fi event with the same address sends
		              // nothing.
		              if(!currentIpAddress.equals(ipAddress)){
	                     Logger.debug(TAG, "Wifi ip address has changed, now update it to sip stack.");
	                     // Use new ip address and update it to sip stack
		                 currentIpAddress = ipAddress;
		                 sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
		              }else {
		                  Logger.debug(TAG, "The wifi ip adress keep unchanged, do nothing here.");
		                  //Use old ip adress
		              }
		          } else{
		              Logger.debug(TAG, "Wifi is connected, while ipAdress is null, there must be something wrong.");
		          }
		          break;
            // In state 1 mobile is already down, so losing Wi-Fi takes the device offline.
            case NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED:
                Logger.debug(TAG, "Both mobile and wifi connection are down now, notify sip stack net down.");
                // Here both connections are down, notify Sip stack, it's no way to work without network.
                currentIpAddress = null;
                networkState = NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK;
                sendCMD2SIPModule(NETSTATUS_TO_SIP_OFFLINE, null);
            break;
			}
			break;
		case NETWORK_STATEMACHINE_MOBILE_OK_WIFI_NOK:
			switch(event){
			case NETWORK_CHANGE_EVENT_MOBILE_CONNECTED:
			    if(ipAddress != null){
			        // A mobile reconnect with a new address resends online; the same address is a
			        // no-op.
			        if(!currentIpAddress.equals(ipAddress)){
                        Logger.debug(TAG, "Mobile ip address has changed, now update it to sip stack.");
                        // Use new ip address and update it to sip stack
                        currentIpAddress = ipAddress;
                        sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
                     }else {
                         Logger.debug(TAG, "The wifi ip adress keep unchanged, do nothing here.");
                         //Use old ip adress
                     }
                 }else{
                     Logger.debug(TAG, "Mobile network is connected, while ipAdress is null, there must be something wrong.");
                 }
                break;
			// In state 2 Wi-Fi is down, so losing mobile takes the device offline and sends
			// net-status 1 with no address.
			case NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED:
	            Logger.debug(TAG, "Both mobile and wifi connection are down now, notify sip stack net down.");
	            //Here both connections are down, notify Sip stack, it's no way to work without network.
	            currentIpAddress = null;
	            networkState = NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_NOK;
	            sendCMD2SIPModule(NETSTATUS_TO_SIP_OFFLINE, currentIpAddress);
			    break;
			// Wi-Fi replaces the mobile address as soon as it connects, and the online message is
			// sent even if the two addresses happen to be equal.
			case NETWORK_CHANGE_EVENT_WIFI_CONNECTED:
			    if(ipAddress != null){
                    Logger.debug(TAG, "Both mobile and wifi is connected, but using wifi preferentially");
                    currentIpAddress = ipAddress;
                    networkState = NETWORK_STATEMACHINE_MOBILE_OK_WIFI_OK;
                    sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
                 }else {
                     Logger.debug(TAG, "Wifi is connected, while ipAdress is null, there must be something wrong.");
                 }
				 break;
			// Wi-Fi is already marked down in state 2.
			case NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED:
			     Logger.debug(TAG, "Do not handle this net change event.");
			break;
			}
			break;
		case NETWORK_STATEMACHINE_MOBILE_OK_WIFI_OK:
			switch(event){
			case NETWORK_CHANGE_EVENT_MOBILE_CONNECTED:
		         Logger.debug(TAG, "Do not handle this net change event.");
		         break;
			// Falls back to state 1 with no message, because the Wi-Fi address was already the one
			// in use.
			case NETWORK_CHANGE_EVENT_MOBILE_DISCONNECTED:
		          Logger.debug(TAG, "Do not handle this net change event.");
		          networkState = NETWORK_STATEMACHINE_MOBILE_NOK_WIFI_OK;
				  break;
			// In state 3 currentIpAddress holds the Wi-Fi address, so this compares it against the
			// new Wi-Fi address.
			case NETWORK_CHANGE_EVENT_WIFI_CONNECTED:
			      if(!currentIpAddress.equals(ipAddress)){
                     Logger.debug(TAG, "Mobile ip address has changed, now update it to sip stack.");
                     // Use new ip address and update it to sip stack
                     currentIpAddress = ipAddress;
                     sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
                  }else {
                      Logger.debug(TAG, "The wifi ip adress keep unchanged, do nothing here.");
                      //Use old ip adress
                  }
				  break;
			case NETWORK_CHANGE_EVENT_WIFI_DISCONNECTED:
			    // The mobile address is read again because the one seen when mobile connected was
			    // not kept. If the lookup returns null, the state stays at 3 and nothing is sent.
			    String mobileIP = IpUtil.GetIpAddress();
		        if(mobileIP != null){
		            Logger.debug(TAG, "Only mobile network is connected, update mobile ip adress to " + mobileIP);
		            currentIpAddress = mobileIP;
		            networkState = NETWORK_STATEMACHINE_MOBILE_OK_WIFI_NOK;
		            sendCMD2SIPModule(NETSTATUS_TO_SIP_ONLINE, currentIpAddress);
		        }
		        break;
			}
			break;
		}
		Logger.debug(TAG, "========Leave Network Statemachine, now the state="+NETWORK_STATEMACHINE_STR[networkState]+"=======");
	}
    
    /**
     * Updates networkConnected first and then sends a text message to the SIP module. The message
     * is built only after SipManager reports its configuration is finished; otherwise it is
     * dropped, not queued.
     */
    private void sendCMD2SIPModule(int netStatus, String ipAddress){
    	if (NETSTATUS_TO_SIP_OFFLINE == netStatus) {
			networkConnected = false;
		} else {
			networkConnected = true;
		}
		if (SipManager.getInstance().isConfigSettingFinished()) {
			StringBuffer strBuf = new StringBuffer();
			// The message has CRLF-terminated header lines. Online looks like "host: net-status",
			// "net-status: 0", "ipaddr: <address>". Offline is "net-status: 1" with no ipaddr
			// line.
			strBuf.append("host: ").append("net-status").append("\r\n");
			strBuf.append("net-status: ")
					.append(netStatus).append("\r\n");
			if (netStatus == NETSTATUS_TO_SIP_ONLINE) {
				strBuf.append("ipaddr: " + ipAddress).append("\r\n");
			}
			Logger.debug(TAG, "Send the message to SIP module: \r\n"
					+ strBuf.toString());
			// Delivered as a single UDP message to Constants.SIP_SEND_PORT through
			// UDPMessageManager.
			UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
		}
    }
	
    /**
     * Returns the flag from the last status sent, or the last value set through
     * setNetworkConnected, whichever came later.
     */
    public boolean isNetworkConnected() {
        return networkConnected;
    }

    /**
     * Changes only the flag, not the state machine; the next status sent to the SIP module
     * overwrites it.
     */
    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }
}
