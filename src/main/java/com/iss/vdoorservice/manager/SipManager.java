/*
 * Singleton that drives SIP registration through SipLibWrapper, reading account, server and media
 * settings from ConfigManager and pushing them to the library. Raw callback strings from the
 * library are queued by addSipCallback and parsed one at a time on a worker thread that init
 * starts. Registration results arrive in updateSipRegStatus, which records success or failure,
 * usually schedules a wake-up alarm that broadcasts "action.vdoor.register" to BootReceiver, and
 * broadcasts "action.vdoor.sip.status". Shared flags (disconnected, currentBackup,
 * accountChanging, registered, login_first_time) decide whether the next attempt resends the full
 * config, alternates the port or unregisters for an account change. setContext must run before any
 * method that touches the context.
 */
package com.iss.vdoorservice.manager;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.listener.IRegEvent;
import com.iss.vdoorservice.receiver.BootReceiver;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class SipManager implements IRegEvent{

	/**
	 * Created lazily in getInstance; unInit clears it, so the next getInstance builds a new
	 * manager with a new worker thread.
	 */
	private static SipManager instance;
	/**
	 * Set true by the first "online" result; no code in this class sets it back to false.
	 */
	public static boolean isImsConnected = false;
	private static final String TAG = "SipManager";
	public static final long RE_REGIESTER_INTERVAL_30 = 30 * 1000L; // 30S re-register interval time for SIP registeration
	public static final long RE_REGIESTER_INTERVAL_5 =  5 * 1000L; //5S re-register interval time for SIP registeration
	/**
	 * Format for getPhoneNumberFormat: the argument is put after "+86", so "13800" becomes
	 * "+8613800".
	 */
	private static final String PHONE_NUMBER_FORMAT = "+86%1$s";
	/**
	 * Matches a string of digits starting with 0, such as "0755123", whose leading zero is dropped
	 * before formatting, giving "+86755123".
	 */
	private static final String PHONE_NUMBER_MATCH = "^0\\d*";
	
	/**
	 * Assigned in beginReRegisterTimeTask; cancelReRegisterTimeTask uses it only when
	 * pendingIntent is non-null, which needs that method to have run.
	 */
	private AlarmManager manager;
	private Context context;
	private String phoneNumber;
	private String password;

	private String serverAddress;
	private int port;
	/**
	 * While disconnected, reRegister alternates between this port and port.
	 */
	private int port_backup;
	private String proxyAddress;
	private String audioFormat;
	private String videoResolution;
	private String videoSteam;
	private String sipUri;
	private String videoEffect;
	private String videoTypeValue;
	private String staticIP;
	private String defaultGateway;
	private String subNetMask;
	private String preferredDNS;
	private String spareDNS;
	private Boolean network_checkbox;
	private String network_type;
	private String spsToken;
	private String videoType;
	/**
	 * The one pending alarm: replaced each time an alarm is scheduled and set to null on cancel.
	 */
	private PendingIntent pendingIntent;

	private final long RE_REGIESTER_INTERVAL = 5 * 1000L;
	private final boolean BAC_SWITCH = true;
	private final boolean BAC_NOT_SWITCH = false;
	/**
	 * True until the first startLogin, which sends the full config through setSipConfig instead of
	 * updateSipConfig.
	 */
	private boolean login_first_time = true;
	private boolean sipStatus = false;
	private Timer reRegTimer;
	/**
	 * Counts "timeout" results; any other failure status resets it to 0, while an "online" result
	 * leaves it unchanged.
	 */
	private int timoutCounts = 0;
	/**
	 * Set from outside through setAccountChanging; while true, startLogin unregisters, and the
	 * later "unregister ok" result clears it and logs in again.
	 */
	private boolean accountChanging = false;
	/**
	 * Gate for updateSipConfig: changeAccount clears it before unregistering and "unregister ok"
	 * sets it again.
	 */
	private boolean registered = false;
	/**
	 * Chooses the port reRegister sends next while disconnected: false sends port_backup, true
	 * sends port, and it flips after each send.
	 */
	private boolean currentBackup = false;
	/**
	 * Set by "timeout" and "offline" results and cleared by "online"; it selects the
	 * port-switching path in reRegister.
	 */
	private boolean disconnected = false;
	private boolean configSettingFinished = false;
	
	private String video_type;

	/**
	 * The first call also runs init, which starts the callback thread and registers this object as
	 * the wrapper's IRegEvent listener.
	 */
	public static SipManager getInstance()
	{
		if(instance == null)
		{
			instance = new SipManager();
			instance.init();
		}
		return instance;
	}

	private void init(){
		// Starts true, so updateSipConfig may send config before any account change.
		registered = true;
		sipCallbackHandler = new SipCallbackHandler();
		sipCallbackHandler.startHandler();
		SipLibWrapper.getInstance().setIRegEvent(this);
	}

	public void unInit(){
		
	    // Cancels any pending alarm before stopping the worker thread, then drops the singleton.
	    cancelReRegisterTimeTask();
		
		if (null != sipCallbackHandler)
		{
			sipCallbackHandler.stopHandler();
		}
		
		instance = null;
	}

	/**
	 * run registers through the wrapper only when NetworkManager reports a connection, then clears
	 * the timer and any pending alarm in either case.
	 */
	class ReRegisterTimeTask extends TimerTask{
		private SipManager parent = null;

		private boolean isSwitch = false;
		public ReRegisterTimeTask(SipManager parentThread, boolean m_isSwitch){
			super();
			this.parent = parentThread;
			isSwitch = m_isSwitch;
		}
		
		@Override
		public void run() {
			Logger.debug(TAG, "re-Register timetask had due, now begin SIP regiester.");
			if(NetworkManager.getInstance().isNetworkConnected()){
				SipLibWrapper.getInstance().register();
			}else{
				Logger.debug(TAG, "network is not connected, stop SIP regiester.");
			}
			SipManager.this.cancelReRegisterTimeTask();
		}
	};

	public void setContext(Context context)
	{
		Logger.debug(TAG,"setContext()");
		this.context = context;
	}
	
	public Context getContext()
	{
		return context;
	}

	/**
	 * Schedules one wake-up alarm time_interval ms from now on the elapsed-realtime clock, which
	 * keeps counting during sleep; the alarm broadcasts "action.vdoor.register" to BootReceiver.
	 */
	@SuppressLint("NewApi")
	private void beginReRegisterTimeTask(long time_interval, boolean isSwitch){

		try
		{
			manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context,BootReceiver.class);
			intent.setAction("action.vdoor.register");
			
			// Cancelling the old alarm before replacing it keeps at most one registration alarm
			// pending.
			if(pendingIntent!=null){
				manager.cancel(pendingIntent);
			}
			pendingIntent = PendingIntent.getBroadcast(context,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			long triggerAtTime = SystemClock.elapsedRealtime();
			
			// Schedule the alarm!
			long intervaltime = 0;
			
			intervaltime = time_interval;

			// Before API 19, set already fires at the given time; from API 19 set may be deferred,
			// so setExact is used there.
			if (Build.VERSION.SDK_INT < 19)
				manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + intervaltime, pendingIntent);
			else
				manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime + intervaltime, pendingIntent);
			
			Logger.debug(TAG, "AlarmManager set wakeup alarm interval time = " + intervaltime);
		}
		catch(Exception e)
		{
			// Any failure here, such as a null context before setContext, is logged and no alarm
			// is scheduled.
			Logger.error(TAG,"initialize time task for SIP process heartbeat timeout exception: "+e.toString());
		}
	}

	/*cancel the time task after the timer elapse*/
	public void cancelReRegisterTimeTask(){
		// Each field is set to null after it is cancelled, so a call with nothing pending does
		// nothing.
		try{
			
			if (null != reRegTimer)
			{
			    reRegTimer.cancel();
			    reRegTimer = null;
			}
			
			if(pendingIntent!=null){
				manager.cancel(pendingIntent);				
				pendingIntent = null;
			}
		}catch(Exception e){
			Logger.debug(TAG, "ReRegister time task cancel exception: " + e.toString());
			e.printStackTrace();
		}
	}

	public void reRegister(){
		// While disconnected, only the proxy port changes, and only when checkConfigStatus finds a
		// proxy: the first call sends port_backup, the next sends port, and so on. Otherwise the
		// full config is resent through updateSipConfig.
		if(disconnected){
			if(checkConfigStatus()){
				if(currentBackup){
					SipLibWrapper.getInstance().updateConfig(proxyAddress, port);
				}else{
					SipLibWrapper.getInstance().updateConfig(proxyAddress, port_backup);	
				}
				currentBackup = !currentBackup;
			}
		}else{
			updateSipConfig();	
		}
	}

	private void serverDisconnected(){
		disconnected = true;
	}

	/**
	 * Created in init, which getInstance always runs before returning, so addSipCallback finds it
	 * set.
	 */
	private SipCallbackHandler sipCallbackHandler = null;
	/**
	 * Owns one HandlerThread that handles library callback strings in order: producers append
	 * under the vector's lock and notify, and the thread removes them first-in first-out and
	 * parses each one outside the lock.
	 */
	class SipCallbackHandler{
		private static final String TAG = "SipCallbackHandler";
		
		private HandlerThread ht = null;
		
		class HandlerThread extends Thread
		{
			private Vector<String> cbVec = new Vector<String>();
			/**
			 * Cleared by stopThread; the loop checks it once per pass, so a message already being
			 * parsed finishes before the thread ends.
			 */
			private boolean isAlive = true;
			public void addcallbackObject(String cbo)
			{
				synchronized(cbVec)
				{
					cbVec.add(cbo);
					
					// Wakes the worker if it is blocked in wait on an empty queue.
					cbVec.notify();
				}
			}
			
			public void stopThread()
			{
				isAlive = false;
				synchronized(cbVec)
				{
					// The notify wakes a waiting worker so it sees isAlive false; at most one
					// queued message may still run, and the rest are dropped by the clear after
					// the loop.
					cbVec.notify();
				}
			}
			
			public void run()
			{
				while(isAlive)
				{
					String cbMsg = null;
					synchronized(cbVec)
					{
						// Waits only when the queue is empty, and checks the size again after
						// waking, because stopThread or an interrupt can wake it with nothing
						// queued.
						if(cbVec.size()==0)
						{		
							try 
							{
								Logger.debug(TAG, "before wait.");
								cbVec.wait();
								Logger.debug(TAG, "after wait.");
							} 
							catch (InterruptedException e) 
							{
								e.printStackTrace();
								Logger.debug(TAG, "Exception raise while cbVec wait: " + e.toString());
							}
						}
						if(cbVec.size()>0)
						{
							cbMsg = cbVec.firstElement();
							cbVec.remove(0);
						}
					}
					
					if(null != cbMsg)
					{
						// Runs outside the synchronized block, so producers are not held up while
						// a message is parsed.
						onExecuteCBMsg(cbMsg);
					}
				}
				cbVec.clear();
				Logger.debug(TAG, "HandlerThread has come to an end.");
			}
			
			private void onExecuteCBMsg(String cb)
			{
				Logger.debug(TAG, "Now execute Sip callback message:");
				Logger.debug(TAG,cb);
				try 
				{
					// Any exception from the parser is printed and swallowed, so one bad message
					// does not end the thread.
					SipLibWrapper.getInstance().msgParserForButtom(cb);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		public void startHandler()
		{
			ht = new HandlerThread();
			ht.start();
			Logger.debug(TAG, "SipCallbackHandler started.");
		}
		
		public void stopHandler()
		{
			// startHandler must have run first; before that ht is null.
			ht.stopThread();
		}
		
		public void addCallback(String msg)
		{
			ht.addcallbackObject(msg);
		}
	}
	
	public void addSipCallback(String msg)
	{
		// Returns at once; the message is parsed later on the worker thread.
		sipCallbackHandler.addCallback(msg);
	}
	
	public boolean isConfigSettingFinished() {
		return configSettingFinished;
	}

	public void setConfigSettingFinished(boolean configSettingFinished) {
		this.configSettingFinished = configSettingFinished;
	}
	
	@Override
	public void updateSipRegStatus(String status, String retryTime) {
		Logger.debug(TAG, "updateSipRegStatus: " + status + "isImsConnected: "+isImsConnected);
		if (status.equals("online")) {
			if (!isImsConnected) {
				isImsConnected = true;
			}
			disconnected = false;
			onLoginSuccess();
			if (!"".equals(retryTime)) {
				// retryTime is in seconds: "300" schedules the alarm 300000 ms out.
				beginReRegisterTimeTask(Long.parseLong(retryTime) * 1000L, false);
			} else {
				beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5, true);
			}

		} else {
			if (!status.equals("online")) {
				Logger.info(TAG, "onLoginFailed");
				// Any non-online status ends the current call before the cause is examined.
				CallManager.getInstance().endCall();

				int popup_type = -1;
				if (!status.equals("timeout")) {
					timoutCounts = 0;
				}
				// "exception" and any unlisted status schedule no retry; they still reach
				// onLoginFailed and the status broadcast.
				if (status.equals("exception")) {
				}else if (status.equals("dns_error")) {
					beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,
							true);
				}
				else if (status.equals("timeout")) {
					// Marks the link as down so the next reRegister alternates the port.
					serverDisconnected();

					// While the count is below 7 it is raised and a retry is set for 5 s. With no
					// other failure in between, timeouts 1 to 7 each retry and the 8th resets the
					// SIP stack and sets the count back to 0.
					if(timoutCounts < 7){
						timoutCounts++;
						{
							beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,true);
						}
					}else{
						// too many timeouts in a row: reset the SIP stack
						timoutCounts = 0;
						SipLibWrapper.getInstance().reset();
					}
				} else if (status.equals("480")) {
					// The 480, 503, 403 and 500 responses each retry after the server's retryTime
					// in seconds, or after 5 s when it is empty.
					if (!"".equals(retryTime)) {
						beginReRegisterTimeTask(
								Long.parseLong(retryTime) * 1000L, false);
					} else {
						beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,
								false);
					}

				} else if (status.equals("503")) {
					
					if (!"".equals(retryTime)) {
						beginReRegisterTimeTask(
								Long.parseLong(retryTime) * 1000L, false);
					} else {
						beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,
								false);
					}

				} else if (status.equals("403")) {
					
					if (!"".equals(retryTime)) {
						beginReRegisterTimeTask(
								Long.parseLong(retryTime) * 1000L, false);
					} else {
						beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,
								false);
					}

				} else if (status.equals("500")) {

					if (!"".equals(retryTime)) {
						beginReRegisterTimeTask(
								Long.parseLong(retryTime) * 1000L, false);
					} else {
						beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5,
								true);
					}
				} else if (status.equals("offline")) {
					// Marks the link as down and retries in 5 s.
					serverDisconnected();
					beginReRegisterTimeTask(RE_REGIESTER_INTERVAL_5, false);

				} else if (status.equals("unregister ok")) {
					// Acts only while an account change is pending: it sets registered again and
					// calls startLogin, which, with accountChanging now false, resends the config
					// through updateSipConfig. The return skips onLoginFailed and the status
					// broadcast.
					if(accountChanging){
						accountChanging = false;
						registered = true;
						startLogin();
					}
					return;
				}
				onLoginFailed(popup_type);
			}
		}
			
			// Receivers read the raw status string from the "regResult" extra, including "online".
			Intent intent = new Intent("action.vdoor.sip.status");
			intent.putExtra("regResult", status);
			context.sendBroadcast(intent);
	}
	
	private void onLoginFailed(int popup_type){
		Logger.debug(TAG, "onLoginFailed!!! popup_type = "+popup_type);
		sipStatus = false;
	}
	
	private void onLoginSuccess(){
		Logger.debug(TAG, "onLoginSuccess!!!");
		sipStatus = true;
	}
	
	public boolean getSipStatus(){
		return sipStatus;
	}
	
	public void startLogin(){
		// The first call sends the full config; later calls either unregister for a pending
		// account change or resend the config.
		if(login_first_time){
			setSipConfig();
			login_first_time = false;
		}else{
			if(accountChanging){
				changeAccount();
			}else{
				updateSipConfig();
			}
		}
		
	}

	public void setSipConfig() {
		// Sends even when checkConfigStatus returns false. Unlike updateSipConfig, it passes the
		// SPS token (null when empty) and true as the last argument.
		checkConfigStatus();
		SipLibWrapper.getInstance().updateConfig(serverAddress, port, proxyAddress, getPhoneNumberFormat(phoneNumber), 
				sipUri, password, 300L, audioFormat, 
				videoType,
				videoResolution, 
				videoSteam, 
				"", 
				StringUtil.isEmpty(spsToken)?null:spsToken,
						true);
	}
	
	public void updateSipConfig()
	{
		Logger.debug("SipManager", "registered = "+ registered);
		// Skipped while an account change has cleared registered, or when no proxy address is
		// configured.
		if (registered && checkConfigStatus()) {
		SipLibWrapper.getInstance().updateConfig(serverAddress, port, proxyAddress, getPhoneNumberFormat(phoneNumber), 
				sipUri, password, 300L, audioFormat, 
				videoType,
				videoResolution, 
				videoSteam, 
				"", 
				null, false);
	}
	}
	
	private boolean isLogin = false;
	
	public boolean getLoginStatus() {

		return isLogin;
	}
	
	public void setLoginStatus(boolean isLogin) {

		this.isLogin = isLogin;
	}
	
	public void saveNetwork() {

		// Only reloads the settings into this object's fields; nothing is sent to the library.
		checkConfigStatus();

	}
	
	public void saveNetworkConfig(String ip, String netMask, String gateWay,
			String DNS) {

	}

	public void onNetstatusChanged(String status){
		String current_ip = ConfigManager.getInstance().getStaticIp(context);
		// "Disconnect" maps to 1 and "Connect" to 0, each sent with the configured static IP;
		// other statuses are ignored.
		if(status.equals("Disconnect")){
			SipLibWrapper.getInstance().updateNetStatus(1, current_ip);
		}else if(status.equals("Connect")){
			SipLibWrapper.getInstance().updateNetStatus(0, current_ip);
		}
	}

	private boolean checkConfigStatus(){
		// Reloads every setting from ConfigManager into the fields on each call. A port value that
		// is not an integer throws NumberFormatException to the caller.
		phoneNumber = ConfigManager.getInstance().getPhoneNumber(context);
		password = ConfigManager.getInstance().getPassword(context);
		
		if (StringUtil.isEmpty(ConfigManager.getInstance().getUserName(context))) {
			// With no user name configured, the URI is built from the R.string.sipuri format using
			// the formatted number and the server address.
			sipUri = context.getString(R.string.sipuri, getPhoneNumberFormat(phoneNumber),
					ConfigManager.getInstance().getServerAddress(context));
		} else {
			sipUri = ConfigManager.getInstance().getUserName(context);
		}
		videoEffect = ConfigManager.getInstance().getVideoEffect(context);

		// A videoEffect of "1" selects 4CIF at 1024; any other value selects CIF at 512.
		if ("1".equals(videoEffect)) {
			videoResolution = "4CIF";
			videoSteam = "1024";
		} else {
			videoResolution = "CIF";
			videoSteam = "512";
		}
		
		serverAddress = ConfigManager.getInstance().getServerAddress(context);
		port = Integer.parseInt(ConfigManager.getInstance().getServerPort(context));
		port_backup = Integer.parseInt(ConfigManager.getInstance().getServerPortBackup(context));
		proxyAddress = ConfigManager.getInstance().getOutProxyAddress(context);
		audioFormat = ConfigManager.getInstance().getAudioFormat(context);

		videoTypeValue = ConfigManager.getInstance().getVideoType(context);
		// Values other than "1" or "0" leave videoType as it was, which is null before any match.
		if ("1".equals(videoTypeValue)) {
			videoType = "H.264";
		} else if("0".equals(videoTypeValue)){
			videoType = "H.263";
		}
		
		staticIP = ConfigManager.getInstance().getStaticIp(context);
		subNetMask = ConfigManager.getInstance().getSubnetMask(context);
		defaultGateway = ConfigManager.getInstance().getDefaultGateway(context);
		preferredDNS = ConfigManager.getInstance().getPreferredDNS(context);
		spareDNS = ConfigManager.getInstance().getSpareDNS(context);
		network_type = ConfigManager.getInstance().getNetworkType(context);
		network_checkbox = ConfigManager.getInstance().getNetworkCheckbox(context);
		spsToken = ConfigManager.getInstance().getSPSToken(context);
		// The result depends only on the proxy address, since a parsed port always converts to a
		// non-empty string.
		return (!StringUtil.isEmpty(proxyAddress)
				&&!StringUtil.isEmpty(Integer.toString(port)));
	}
	
    private String getPhoneNumberFormat(String phoneNumber)
    {
    	// With the special-number setting on, "0755123" gives "+86755123" and "13800" gives
    	// "+8613800"; with it off, the number is returned unchanged.
    	return (ConfigManager.getInstance().getPhoneNumberSpecial(context)) ? 
    			(phoneNumber.matches(PHONE_NUMBER_MATCH) ? String.format(PHONE_NUMBER_FORMAT, phoneNumber.substring(1)) : String.format(PHONE_NUMBER_FORMAT, phoneNumber)) : phoneNumber;
    }

	public void stopService(){
		// reset=false goes with the stop request to whichever receiver handles
		// "action.vdoor.stop.service".
		Intent stopIntent = new Intent("action.vdoor.stop.service");
		stopIntent.putExtra("reset", false);
		context.sendBroadcast(stopIntent);
		Log.d(TAG, "stop Service finished.");
	}

	public void changeAccount(){
		// Unregisters only while online; clearing registered blocks updateSipConfig until
		// "unregister ok" arrives. When offline, nothing is sent and accountChanging stays set.
		if(sipStatus){
			registered = false;
			SipLibWrapper.getInstance().unRegister();
		}
	}

	public boolean isAccountChanging() {
		return accountChanging;
	}

	public void setAccountChanging(boolean accountChanging) {
		this.accountChanging = accountChanging;
	}

}
