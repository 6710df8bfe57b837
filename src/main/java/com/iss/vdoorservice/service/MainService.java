/*
 * Keeps a background service running that logs in to a server and relaunches a native guard
 * process. onCreate registers a receiver for a custom stop action and screen-on, then starts the
 * guard. Each onStartCommand reads login settings from the intent, saves them through
 * ConfigManager and runs LoginTask. The stop receiver sets needSystemExit, which onDestroy reads:
 * when a SIP session is active it hands off to CallManager, otherwise it kills the guard and stops
 * the service.
 */
package com.iss.vdoorservice.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StrictMode;

import com.iss.guard.ServiceGuard;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.DataManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.SipManager;
import com.iss.vdoorservice.task.LoginTask;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;

/**
 * MainService继承了Service，是主要的后台服务，负责启动守护进程并登录服务器
 */
public class MainService extends Service {

	@SuppressWarnings("unused")
	private PowerManager.WakeLock wakeLock = null;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it handles both the stop action and
	 * screen-on.
	 */
	private StopServiceReceiver receiver;
	/**
	 * These settings are overwritten from the extras of every non-null start intent, and become
	 * null when an extra is missing.
	 */
	private String mediaCapability; 
	private String serverUrl;
	private String userAccount; 
	private String userPassword;
	private int authInterval;
	private String dedicatedNumber;
	private String spsToken;
	private AlarmManager manager;
	private PendingIntent pendingIntent;
	
	/**
	 * Written only by StopServiceReceiver; when false, onDestroy relaunches the guard process
	 * instead of leaving it stopped.
	 */
	private boolean needSystemExit = true;
	
	private static final String TAG = "MainService";
	
	/**
	 * @notes 在service创建时调用
	 *
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug(TAG, "onCreate");
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.vdoor.stop.service");
		// Screen-on is included so that each time the screen turns on the guard is killed and
		// restarted.
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new StopServiceReceiver();
		registerReceiver(receiver, filter);
		monitorService();
		// Permits every operation under StrictMode on this thread, so disk or network work on the
		// main thread is not flagged; applied only when SDK_INT is above 9.
		if (Build.VERSION.SDK_INT > 9) {
		        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		                .permitAll().build();
		        StrictMode.setThreadPolicy(policy);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "onDestroy");
		// The database closed here is reopened by onStartCommand when MainManager still has a
		// context.
		DataManager.getInstance().closeDatabase();
		MainManager.getInstance().unInit();
		// unregisterReceiver throws if the receiver is not registered, so the failure is only
		// logged.
		try {
			unregisterReceiver(receiver);
			Logger.info(TAG, "Unregister Call Broadcast");
		} catch (Exception e) {
			Logger.info(TAG, "Unregister Call Broadcast", e);
		}
		if (!needSystemExit) {
			monitorService();
		}
	}
	
	/**
	 * @notes 每次startService时调用
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug(TAG, "onStartCommand");
		// withdata becomes true only when mediaCapability, userAccount, userPassword and
		// dedicatedNumber are all present; serverUrl and spsToken may be null.
		boolean withdata = false;
		if(intent != null) {
			mediaCapability = intent.getStringExtra("mediaCapability");
			serverUrl = intent.getStringExtra("serverUrl");
			userAccount = intent.getStringExtra("userAccount");
			userPassword = intent.getStringExtra("userPassword");
			// Defaults to 0 when the extra is absent.
			authInterval = intent.getIntExtra("authInterval", 0);
			dedicatedNumber = intent.getStringExtra("dedicatedNumber");
			spsToken = intent.getStringExtra("SPSToken");
			if (intent!=null && mediaCapability!=null && userAccount!=null && userPassword!=null && dedicatedNumber!=null) {
				withdata = true;
			}
			if (withdata) {
				Logger.debug(TAG, "mediaCapability = " + mediaCapability + ", serverUrl = " + serverUrl + ", userAccount = " 
						+ userAccount + ", userPassword = ***, authInterval = " + authInterval + ", dedicatedNumber = " + dedicatedNumber
						+ ", spsToken = " + spsToken + ".");
				ConfigManager.getInstance().saveRestartAbility(this, true);
				// The token is stored only when it is non-empty and differs from the stored value,
				// so a missing token keeps the old one.
				if (!StringUtil.isEmpty(spsToken) && !spsToken.equals(ConfigManager.getInstance().getSPSToken(this))) {
					ConfigManager.getInstance().saveSPSToken(this, spsToken);
				}
				Intent mIntent = new Intent("action.vdoor.startup.finish");
				sendBroadcast(mIntent);
			}
            // On the first start MainManager has no context, so it is set and initialised, and
            // login runs even without new data, using the stored config. Later starts reopen the
            // database and log in only when new data arrived.
            if (MainManager.getInstance().getContext() == null) {
                Logger.debug(TAG, "MainManager's context is null!");
                if (getBaseContext() == null) {
                    Logger.debug(TAG, "new Context");
                }
                MainManager.getInstance().setContext(getBaseContext());
                MainManager.getInstance().init();
                if (withdata) {
                	ConfigManager.getInstance().saveDMPConfig(getBaseContext(), userAccount, userPassword, serverUrl, dedicatedNumber);
                }
                LoginTask task = new LoginTask(this);
                task.execute("");
            } else {
            	DataManager.getInstance().openDatabase();
            	if (withdata) {
            		ConfigManager.getInstance().saveDMPConfig(getBaseContext(), userAccount, userPassword, serverUrl, dedicatedNumber);
            		LoginTask task = new LoginTask(this);
                    task.execute("");
            	}
            }
		}
		// The system does not recreate the service with a null intent after killing it; a null
		// intent would skip all of the setup above.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Looks up the guard by its path under the app data directory. A negative pid starts a new
	 * one; an existing pid such as 1234 gets "kill -9 1234" before a restart, so only the new
	 * instance remains.
	 */
	private void monitorService() {
		String executable = "libguard.so";
		String aliasfile = "guard";
		String parafind = "/data/data/" + getPackageName()+"/"+aliasfile;
		String guardServiceName = "com.iss.guard.GuardService";
        
        int pid = ServiceGuard.getInstance().findProcess(parafind);
        if(pid < 0) {
        	String r = ServiceGuard.getInstance().RunExecutable(getPackageName(),executable,aliasfile,guardServiceName);
        	Logger.debug(TAG, "create new process "+r);
        } else {
        	Logger.debug(TAG, "exist "+pid+" reload");
        	ServiceGuard.getInstance().RunLocalUserCommand(getPackageName(),"kill -9 "+pid, null);
        	ServiceGuard.getInstance().RunExecutable(getPackageName(),executable,aliasfile,guardServiceName);
        }
	}
	
	/**
	 * Kills the guard found at the same path monitorService uses.
	 */
	private void stopMonitor(){
		String aliasfile = "guard";
		String parafind = "/data/data/" + getPackageName()+"/"+aliasfile;
        int pid = ServiceGuard.getInstance().findProcess(parafind);
        Logger.debug(TAG, "need to stop mainService, so stop monitor service with pid =  " + pid); 
        // a negative pid means the guard process was not found
        if (pid >= 0) {
        	ServiceGuard.getInstance().RunLocalUserCommand(getPackageName(),"kill -9 "+pid, null);
        }
	}
	
	class StopServiceReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("action.vdoor.stop.service".equals(action)){
				Logger.debug(TAG,"Stop service");
				boolean reset = intent.getBooleanExtra("reset", false);
				// With an active SIP session the service is not stopped here; CallManager takes
				// over, and the guard is relaunched when onDestroy runs.
				if (CallManager.getInstance().isSipActive()) {
					CallManager.getInstance().actionBeforeServiceStoped();
					needSystemExit = false;
				} else {
					needSystemExit = true;
					// Clearing the restart flag records that this stop was requested.
					ConfigManager.getInstance().saveRestartAbility(context, false);
					if (pendingIntent != null) {
						manager.cancel(pendingIntent);
						pendingIntent = null;
					}	
					if(reset){
						SipManager.getInstance().changeAccount();
					}
					stopMonitor();
					// Waits 500 ms after killing the guard; if interrupted, it returns without
					// calling stopSelf.
					try {
						Thread.sleep(500);
					} catch(InterruptedException e){
						e.printStackTrace();
						Logger.debug(TAG, "thread sleep error");
						return;
					}
					stopSelf();
				}
			}else if(Intent.ACTION_SCREEN_ON.equals(action)){
				monitorService();
			}
		}
	}
	
}
