/*
 * Process-wide singleton that wires up the service's managers and holds state they share.
 * setContext must run before init, which hands the context to each manager, starts SIP login and
 * creates floating-window parameters. unInit tears most of them down, clears the context and drops
 * the singleton, so the next getInstance returns a fresh object that needs setContext and init
 * again. Besides that it stores details of the latest call, install and monitor flags, and a wake
 * lock. It also has helpers to toast on the main thread, open the notify activity, install the
 * downloaded APK and check whether the download service runs.
 */
package com.iss.vdoorservice.manager;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.iss.codecengin.CodecEngin;
import com.iss.vdoorservice.manager.object.WifiController;
import com.iss.vdoorservice.util.DateUtils;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.UDPMessageManager;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * The main control of Vdoor system are encapsulated here.
 */
public class MainManager {
	private static MainManager instance;
	private static final String TAG = "MainManager";
	/**
	 * Java properties file read by loadInitFile.
	 */
	private static final String INITPATH = "/data/userdata/Media/Misc/init.cfg";
	private Context context;
	private WifiController wifiController;
	private String hardwareVersion;
	private String softwareVersion;
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;
	private static final int SCHEDULE_TIME = 60000;
	/**
	 * Together with isInstallInNeed, read by checkInstallStatus to decide when a pending install
	 * may be cleared.
	 */
	private boolean isInstallAvailiable = true;
	private boolean isInstallInNeed = false;
	private boolean isLogined = false;
	private boolean isTablet = false;
	private String updateValue = "";
	private boolean allowMonitor = true;
	private boolean allowMonitorToast = true;
	/**
	 * Only writable while a context is set; isEnding reports true once the context is null.
	 */
	private boolean ending = false;
	
	private PowerManager.WakeLock wakeLock;

	private boolean isUpdateAuto = true;

	/**
	 * Creates the instance on first use and again after unInit has set it to null.
	 */
	public static MainManager getInstance() {
		if (instance == null) {
			Logger.debug(TAG, "new MainManager");
			instance = new MainManager();
		}

		return instance;
	}

	/**
	 * Set the available of install. If install apk is pause, set this false.
	 * Other moment is true.
	 * 
	 * @param isInstallAvailiable
	 */
	public void setInstallAvailiable(boolean isInstallAvailiable) {
		Logger.debug(TAG, "isInstallAvailiable = " + isInstallAvailiable);
		this.isInstallAvailiable = isInstallAvailiable;
	}

	/**
	 * Set the need of install. If install is need, set this true. When install
	 * is finished or not need to install, set this false.
	 * 
	 * @param isInstallInNeed
	 */
	public void setInstallInNeed(boolean isInstallInNeed) {
		Logger.debug(TAG, "isInstallInNeed = " + isInstallInNeed);
		this.isInstallInNeed = isInstallInNeed;
	}

	/**
	 * Initialize some objects.
	 */
	public void init() {
		// The context must already be set through setContext, because each manager below receives
		// it.
		Logger.init(context);
		
		this.setTablet(isTabletDevice(context));

		SipLibWrapper.getInstance();
		DataManager.getInstance().setContext(context);

		NetworkManager.getInstance().init(context);
		StatusManager.getInstance().setContext(context);
		SipManager.getInstance().setContext(context);
		MediaManager.getInstance().setContext(context);
		UDPMessageManager.getInstance().setContext(context);
		wifiController = new WifiController(context);
		// StatusManager gets its context a few lines earlier, before this init call.
		StatusManager.getInstance().init();

		CallManager.getInstance().init(context);

		ConfigManager.getInstance().init(context);
		
		ConfigManager.getInstance().saveRestartAbility(context, true);
		SipManager.getInstance().saveNetwork();
		// Runs after saveNetwork, once the SIP, status and config managers have all been
		// initialised.
		SipManager.getInstance().startLogin();
		
		wmParams = new WindowManager.LayoutParams();

		Logger.debug(TAG, "IsTabletDevice " + isTablet);
	}
	
	/**
	 * Of all the keys read, only HardwareVersion and SoftwareVersion are stored. PstnMark and
	 * UseBac count as true only when they equal "true", ignoring case, and are just logged. A
	 * missing file skips everything.
	 */
	private void loadInitFile()
	{
		Properties initProp = new Properties();
		
		File file = new File(INITPATH);
		if(file != null && file.isFile()){
			try
			{
				FileInputStream in = new FileInputStream(file.getAbsolutePath());
				initProp.load(in);
				
				initProp.getProperty("Manufacturer");
				initProp.getProperty("OUI");
				initProp.getProperty("ProductClass");
				String tmp = initProp.getProperty("HardwareVersion");
				setHardwareVersion(tmp);
				setSoftwareVersion(initProp.getProperty("SoftwareVersion"));
				initProp.getProperty("ServerUrl");
				initProp.getProperty("ServerUrlBak");
				initProp.getProperty("MarkedNumber");
				String pstnMark = initProp.getProperty("PstnMark");
				initProp.getProperty("SystemPassword");
				initProp.getProperty("SipProcessHeartbeatInterval");
				initProp.getProperty("SipProcessHeartbeatTimeout");
				initProp.getProperty("UIProcessHeartbeatInterval");
				initProp.getProperty("UIProcessTimeout");
				initProp.getProperty("MediaProcessHeartbeatInterval");
				initProp.getProperty("MediaProcessHeartbeatTimeout");
				initProp.getProperty("IsDolog");
				String useBac = initProp.getProperty("UseBac");
				initProp.getProperty("PPPoEConnectTimes");
				initProp.getProperty("DefaultNTPServer");
				
				String ntpSyncCircle = initProp.getProperty("NTPSyncCircle");
				try{
					@SuppressWarnings("unused")
					long ntpSyncCircleLong = Long.valueOf(ntpSyncCircle);
				}catch(Exception e){
					
				}
				if("true".equalsIgnoreCase(pstnMark)) {
					boolean isP = true;
					Log.e(TAG,"pstnMark=" + isP);
				}else{
					boolean isP = false;
					Log.e(TAG,"pstnMark=" + isP);
				}
				if("true".equalsIgnoreCase(useBac)) {
					boolean isP = true;
					Logger.debug(TAG,"useBac=" + isP);
				}else{
					boolean isP = false;
					Logger.debug(TAG,"useBac=" + isP);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Get the window parameters of floating window.
	 * 
	 * @return window parameters
	 */
	public WindowManager.LayoutParams getWMParams() {
		return wmParams;
	}

	/**
	 * Un-initialize all objects.
	 */
	public void unInit() {
		// sys
		this.stopUpdateSchedule();
		
		// sip
		SipLibWrapper.getInstance().unInit();
		SipManager.getInstance().unInit();

		CodecEngin.getInstance().unInit();

		// media
		DataManager.getInstance().unInit();

		// network
		if (wifiController != null)
			wifiController.uninit();

		NetworkManager.getInstance().unInit();
		
		// From here on isEnding returns true and setEnding has no effect.
		setContext(null);

		// The next getInstance builds a new object with no context.
		instance = null;

	}

	private void stopUpdateSchedule() {
		
	}

	private void startUpdateSchedule() {
		Logger.debug(TAG, "startUpdateSchedule");
	}


	/**
	 * Set the context of the running service. This function must be invoked
	 * before initialize any object
	 * 
	 * @param context
	 */
	public void setContext(Context context) {
		Logger.debug(TAG, "setContext()");
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void downloadAPK() {
		
	}

	/**
	 * Runs only while external storage is mounted, otherwise returns null. It saves the body as
	 * Vdoor.apk in the storage root and drives the dialog: its maximum is the content length and
	 * its progress is the running byte count.
	 */
	private static File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			pd.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"Vdoor.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();

			return file;
		} else {
			return null;
		}
	}

	/**
	 * -1 means no call start has been recorded.
	 */
	private long callStartMill = -1;

	/**
	 * Calculate the during time of the recently call.
	 * 
	 * @return if call start time is set, the formatted time elapsed since the
	 *         start of the call, else the formatted time of 0.
	 */
	public String calculationCallDuring() {
		// Whole seconds are truncated before formatting, e.g. start 1000 ms and now 66500 ms give
		// 65 s, passed on as 65000 ms; with no start recorded, 0 is formatted.
		long callEndMill;
		long during = 0;

		if (callStartMill != -1) {
			callEndMill = System.currentTimeMillis();
			during = (callEndMill - callStartMill) / 1000;
		}

		String timeFormat = DateUtils.getTimer((during) * 1000);

		return timeFormat;
	}

	private int callType;

	/**
	 * Set the type of the recently call.
	 * 
	 * @param callType
	 */
	public void setCallType(int callType) {
		this.callType = callType;
	}

	/**
	 * Get the type of the recently call.
	 * 
	 * @return the type of the recently call.
	 */
	public int getCallType() {
		return callType;
	}

	private String callStartTime;

	/**
	 * Set the start time of the recently call.
	 * 
	 * @param callStartTime
	 */
	public void setCallStartTime(String callStartTime) {
		this.callStartTime = callStartTime;
	}

	/**
	 * Get the start time of the recently call.
	 * 
	 * @return start time of the recently call.
	 */
	public String getCallStartTime() {
		return callStartTime;
	}

	private String callNum;

	/**
	 * Set the peer number of the recently call.
	 * 
	 * @param callNum
	 */
	public void setCallNum(String callNum) {
		this.callNum = callNum;
	}

	/**
	 * Get the called number of the recently call.
	 * 
	 * @return called number of the recently call.
	 */
	public String getCallNum() {
		return callNum;
	}

	/**
	 * Set the start time, once call is established.
	 * 
	 * @param callStartMill
	 */
	public void setCallStartMill(long callStartMill) {
		this.callStartMill = callStartMill;
	}

	/**
	 * Get the start time of the recently call.
	 * 
	 * @return start time of the recently call
	 */
	public long getCallStartMill() {
		return callStartMill;
	}

	/**
	 * Install the download apk.
	 */
	public void installApk() {
		// ACTION_VIEW with the APK MIME type hands the file to the package installer; NEW_TASK is
		// required when starting an activity from a non-activity context.
		File file = new File(ConfigManager.getInstance().getDownloadFilePath(context));
		Logger.debug(TAG, "path = "+ConfigManager.getInstance().getDownloadFilePath(context));
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Clear the install need flag once install is available.
	 */
	public void checkInstallStatus() {
		// A pending install is cleared only while install is available; otherwise it stays pending
		// for a later check.
		if (isInstallInNeed) {
			Logger.debug(TAG, "checkInstallStatus isInstallInNeed = "+isInstallInNeed);
			if (isInstallAvailiable) {
				Logger.debug(TAG, "checkInstallStatus isInstallAvailiable = "+isInstallAvailiable);
				isInstallInNeed = false;
			}
		}
	}

	/**
	 * Start the notify window with the given notify type.
	 * 
	 * @param nType
	 */
	public void callNotify(int nType) {
		// Opens NotifyActivity by explicit component, passing nType as the "VdoorNotify" extra;
		// CLEAR_TOP removes activities above an existing instance in its task.
		Logger.debug(TAG, "NotifyActivity object is invoked with nType="+nType);
		Intent intentAction = new Intent(Intent.ACTION_MAIN);
		ComponentName comName = new ComponentName(
				"com.ralmenix.smartcommunity",
				"com.iss.vdoorservice.activity.NotifyActivity");
		intentAction.setComponent(comName);
		intentAction
				.putExtra("VdoorNotify", nType);
		intentAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intentAction);
	}
	public void setUpdateAuto(boolean isUpdateAuto){
		this.isUpdateAuto = isUpdateAuto;
	}
	public boolean isUpdateAuto(){
		return this.isUpdateAuto;
	}
	/**
	 * Scans every running service and returns true on the first exact class-name match.
	 */
	public boolean isServiceExit(){
		boolean ret = false;
		ActivityManager myManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for(ActivityManager.RunningServiceInfo runningService : myManager.getRunningServices(Integer.MAX_VALUE)){
			Logger.debug(TAG, "service name = \""+runningService.service.getClassName() +"\"");
			if("com.iss.vdoor.service.DownloadService".equals(runningService.service.getClassName())){
				ret = true;
				break;
			}
		}
		return ret;
	}
	public String getUpdateValue() {
		return updateValue;
	}

	public void setUpdateValue(String updateValue) {
		this.updateValue = updateValue;
	}

	public boolean isLogined() {
		return isLogined;
	}

	public void setLogined(boolean isLogined) {
		this.isLogined = isLogined;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		// Keeps the text from index 11 on, e.g. a 15-character value keeps its last 4 characters;
		// a null value or one shorter than 11 characters throws.
		this.softwareVersion = softwareVersion.substring(11);
	}
	
	public static boolean isTabletDevice(Context context){ //判断是否是tablet设备 
		
		// Masks the screen-size bits of the configuration and treats a value of 4 or
		// SCREENLAYOUT_SIZE_LARGE as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4); 
		
		boolean large = (context.getResources().getConfiguration().screenLayout &  
			
		Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE; 
		
		return (xlarge || large); 
		
	}
	public boolean isTablet() {
		return isTablet;
	}

	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}
	
	/**
	 * Creates and acquires a lock only when none is held; later calls do nothing, even with other
	 * flags, until releaseWakeLock has cleared the field.
	 */
	public void acquireWakeLock(Context context, int levelAndFlags){
		if (wakeLock == null) {
			PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = manager.newWakeLock(levelAndFlags, "VDoorService");
			if (wakeLock != null) {
				wakeLock.acquire();
				Logger.debug(TAG, "acquire new wakelock!");
			}
		}
	}
	
	public void releaseWakeLock(){
		if (wakeLock != null) {
			wakeLock.release();
			Logger.debug(TAG, "release wakelock!");
			wakeLock = null;
		}
	}

	public boolean isAllowMonitor() {
		return allowMonitor;
	}

	public void setAllowMonitor(boolean allowMonitor) {
		this.allowMonitor = allowMonitor;
	}

	public boolean isAllowMonitorToast() {
		return allowMonitorToast;
	}

	public void setAllowMonitorToast(boolean allowMonitorToast) {
		this.allowMonitorToast = allowMonitorToast;
	}
	
	/**
	 * new Handler() binds to the looper of the thread that constructs this object, so that thread
	 * needs a looper.
	 */
	Handler handle = new Handler();
	Runnable runnable=new Runnable(){   
        @Override   
        public void run() {  
        	Logger.debug(TAG, "time to release wake lock!");
        	releaseWakeLock();
        }   
   };

   /**
    * Posting to the main looper lets this be called from any thread; the application context is
    * captured up front, so context must be set.
    */
   public void toast(String toast){
		Handler handler = new Handler(Looper.getMainLooper());
		final Context tempContext = context.getApplicationContext();
		final String toast_str = toast;
		handler.post(new Runnable(){

			@Override
			public void run() {
				Logger.debug(TAG, "toast "+toast_str);
				Toast.makeText(tempContext, toast_str, Toast.LENGTH_SHORT).show();
			}
		});   
	}

	public void setEnding(boolean ending) {
		if (context != null) {
			this.ending = ending;
		}
	}
	
	public boolean isEnding() {
		if (context == null) {
			return true;
		}
		return ending;
	}
}
