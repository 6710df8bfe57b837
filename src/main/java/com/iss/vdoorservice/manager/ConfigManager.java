/*
 * Stores and reads the door service's settings in the package's default SharedPreferences, and
 * pushes the logging switches out to the modules that use them. String and boolean getters fall
 * back to a string resource when a key was never written, int keys fall back to 0 and long keys to
 * -1. Each method that writes preferences commits synchronously and then calls backupConfig. init
 * should run once a Context is available: it applies the three log switches, compares the stored
 * software version with the installed one, and sets DataManager's coding rule from the DMP number
 * length. A new app version, or a changed DMP identity in saveDMPConfig, resets the config version
 * to "0" and calls DataManager.deleteAllRecords. The SIP log switch travels as a UDP text message,
 * the media switch goes to CodecEngin and the other switch goes to Logger.
 */
package com.iss.vdoorservice.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.iss.codecengin.CodecEngin;
import com.iss.vdoorservice.R;
import com.iss.vdoorservice.util.Constants;
import com.iss.vdoorservice.util.Logger;
import com.iss.vdoorservice.util.StringUtil;
import com.iss.vdoorservice.util.UDPMessageManager;
import com.iss.vdoorservice.wrapper.SipLibWrapper;

/**
 * A process-wide singleton obtained through getInstance; it keeps almost no state of its own, so
 * each call takes a Context and works on that Context's default SharedPreferences directly, and
 * callers see each other's writes as soon as commit returns.
 */
public class ConfigManager {
	/**
	 * Preference keys. A key must be read with the same type it was written with: REGION_ID is
	 * written by putInt in saveDisplayId and read by getInt, so storing a String under it through
	 * saveParam would make getRegionId throw ClassCastException from SharedPreferences.
	 */
	public static final String AUDIO_FORMAT = "audio_format";
	public static final String AUTO_LOGIN = "auto_login";
	public static final String AUTO_RECORD_CHECKBOX = "auto_record_checkbox";
	public static final String BOOT_CHECKBOX = "boot_checkbox";
	public static final String BUILDING_ID = "building_id";
	public static final String BUILDING_ITEM = "building_item";
	public static final String CALL_RINGTONE = "call_ringtone";
	public static final String CONFIG_VERSION = "config_version";
	public static final String DEDICATED_NUMBER = "dedicated_number";
	public static final String DEFAULT_GATEWAY = "default_gateway";
	public static final String DMP_ACCOUNT_NUMBER = "dmp_number";
	public static final String DMP_ACCOUNT_PASSWORD = "dmp_password";
	public static final String DMP_RESULT_CODE = "dmp_result_code";
	public static final String DMP_RESULT_TEXT = "dmp_result_text";
	public static final String DMP_SERVER_ADDRESS = "dmp_server_address";
	public static final String DOOR_NUMBER = "door_number";
	public static final String DOOR_RINGTONE = "door_ringtone";
	public static final String DOWNLOAD_PATH = "download_path";
	public static final String DOWNLOAD_URL = "download_url";
	public static final String EARLY_VIDEO = "early_video";
	public static final String FLOOR_ID = "floor_id";
	public static final String FLOOR_ITEM = "floor_item";
	public static final String FORBIDEN_STARTTIME = "forbiden_starttime";
	public static final String FORBIDEN_STOPTIME = "forbiden_stoptime";
	public static final String FUNCTION_TYPE = "function_type";
	public static final String IS_SUPPORT_CONTACT_URI = "is_support_contact_uri";
	public static final String MEDIA_LOG_CHECKBOX = "media_log_checkbox";
	public static final String MIC_GAIN = "micGain";
	public static final String MIC_GAIN_EAR = "micGainEar";
	public static final String NEED_REANSWER = "need_reanswer";
	public static final String NETWORK_CHECKBOX = "network_checkbox";
	public static final String NETWORK_LIST = "network_list";
	public static final String NETWORK_NAME = "network_name";
	public static final String NETWORK_TYPE = "network_type";
	public static final String OTHER_LOG_CHECKBOX = "other_log_checkbox";
	public static final String OUT_PROXY_ADDRESS = "out_proxy_address";
	public static final String PHONE_NUMBER_SPECIAL = "phone_number_special";
	public static final String PM_NUMBER = "pm_number";
	public static final String PREFERRED_DNS = "preferred_dns";
	public static final String REGION_ID = "region_id";
	public static final String REGION_ITEM = "region_item";
	public static final String REGISTER_STATUS = "register_status";
	public static final String REGISTRY_EXPIRED = "registry_expired";
	public static final String RESTART_ABILITY = "restart_ability";
	public static final String ROOM_ID = "room_id";
	public static final String ROOM_ITEM = "room_item";
	public static final String SECURITY_NUMBER = "security_number";
	public static final String SERIAL_NUMBER = "serial_number";
	public static final String SERVER_ADDRESS = "server_address";
	public static final String SERVER_PORT = "server_port";
	public static final String SERVER_PORT_BACKUP = "server_port_backup";
	public static final String SIP_ACCOUNT_PASSWORD = "password";
	public static final String SIP_ACCOUNT_PHONENUMBER = "phone_number";
	public static final String SIP_LOG_CHECKBOX = "sip_log_checkbox";
	public static final String SOFTWARE_VERSION = "software_version";
	public static final String SPARE_DNS = "spare_dns";
	public static final String SPK_GAIN = "spkGain";
	public static final String SPS_TOKEN = "sps_token";
	public static final String STATIC_IP = "static_ip";
	public static final String SUBNET_MASK = "subnet_mask";
	public static final String UNIQUE_DOOR_NUM = "unique_door_num";
	public static final String UNIT_ID = "unit_id";
	public static final String UNIT_ITEM = "unit_item";
	public static final String USER_NAME = "user_name";
	public static final String VIDEOMESSAGE_URL = "videomessage_url";
	public static final String VIDEO_EFFECT = "video_effect";
	public static final String VIDEO_FORMAT = "video_format";
	public static final String VIDEO_RESOLUTION = "video_resolution";
	public static final String VIDEO_STREAM = "video_stream";
	public static final String VIDEO_TYPE = "video_type";
	public static final String VILLA_REGION_NUM = "villa_region_num";
	public static final String VOICE_TYPE = "voice_type";
	public static final String VR_CHECKBOX = "vr_checkbox";

	private static final String TAG = "ConfigManager";
	/**
	 * Created on the first getInstance call; the thread making that call also constructs mHandler
	 * below.
	 */
	private static ConfigManager instance;

	/**
	 * new Handler() binds to the Looper of the constructing thread, so the first getInstance call
	 * must come from a thread that has one, such as the main thread, or construction throws.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set to the Context passed to saveFunctionType and never cleared, so the singleton keeps that
	 * Context for as long as it lives.
	 */
	private Context rebootContext = null;

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * The log switches are applied before checkSoftwareVersion runs, so that step already runs
	 * with the stored flags set. A stored DMP number of "12345678" gives setCodingRule(8).
	 */
	public void init(Context context) {
		setSipLogFlag(getSipLogCheckbox(context));
		setMediaLogFlag(getMediaLogCheckbox(context));
		Logger.setLogFlag(getOtherLogCheckbox(context));
		checkSoftwareVersion(context);
		String dmpNumber = getDMPNumber(context);
		// When StringUtil reports the DMP number empty, setCodingRule is not called at all.
		if (!StringUtil.isEmpty(dmpNumber)) {
			DataManager.getInstance().setCodingRule(dmpNumber.length());
		}
	}

	/**
	 * Compares the installed package's versionName with the value last stored under
	 * SOFTWARE_VERSION. Example: stored "1.0" and installed "1.1" stores "1.1", sets the config
	 * version to "0" and calls deleteAllRecords; the next start with "1.1" installed finds them
	 * equal and does nothing. Before any save the stored value is the R.string.software_version
	 * default, so a first run whose versionName differs from that resource also triggers the
	 * reset.
	 */
	private void checkSoftwareVersion(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			// A null versionName skips the whole check, leaving the stored version and the records
			// as they are.
			if ((packageInfo.versionName != null)
					&& (!getSoftwareVersion(context)
							.equals(packageInfo.versionName))) {
				Logger.debug(TAG, "old version is "
						+ getSoftwareVersion(context) + ", new version is "
						+ packageInfo.versionName + ".");
                // The new version is saved before the reset steps, so if deleteAllRecords throws,
                // the next start sees matching versions and does not repeat the reset.
                saveSoftwareVersion(context, packageInfo.versionName);
                saveConfigVersion(context, "0");
				DataManager.getInstance().deleteAllRecords();
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only informs the SIP module through execCommand and stores nothing, so a change made here is
	 * lost on restart unless saveSipLog is used.
	 */
	public void setSipLogFlag(boolean sipLogflag) {
		Logger.debug(TAG, "SIP flag = " + sipLogflag);
		execCommand(Constants.SIP_LOG, sipLogflag);
	}

	public void setMediaLogFlag(boolean mediaLogflag) {
		Logger.debug(TAG, "MEDIA flag = " + mediaLogflag);
		// CodecEngin takes the switch as an int: 1 for true, 0 for false. This path does not go
		// over UDP like the SIP switch.
		int flag = (mediaLogflag ? 1 : 0);
		CodecEngin.getInstance().setLogFlag(flag);
	}

	/**
	 * Resources.getString throws NotFoundException for an unknown id, so every resource id handed
	 * to the getters below must exist.
	 */
	private String getDefSettingValue(Context context, int id) {
		return context.getResources().getString(id);
	}

	private String getStringSettingValue(Context context, String key, int id) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The resource text is the fallback only when the key has never been written; a stored
		// empty string is returned as it is.
		return sharedPreferences.getString(key,
				getDefSettingValue(context, id));
	}

	private boolean getBooleanSettingValue(Context context, String key, int id) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The default is kept as text and parsed with Boolean.parseBoolean, so only "true" in any
		// letter case gives true; "1", "yes" or an empty string give false.
		return sharedPreferences.getBoolean(key, Boolean
				.parseBoolean(getDefSettingValue(context, id)));
	}

	private int getIntSettingValue(Context context, String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Int settings have no resource default: an unset key reads as 0, the same value
		// cleanDisplay writes, so a cleared position and a never-set one look alike.
		return sharedPreferences.getInt(key, 0);
	}

	private long getLongSettingValue(Context context, String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Long settings default to -1, which differs from any non-negative stored time, so an
		// unset forbidden start or stop time can be told apart from one set to 0.
		return sharedPreferences.getLong(key, -1L);
	}

	public String getServerAddress(Context context) {
		return getStringSettingValue(context, SERVER_ADDRESS,
				R.string.server_address);
	}

	public String getUserName(Context context) {
		return getStringSettingValue(context, USER_NAME,
				R.string.user_name);
	}

	/**
	 * Ports are kept and returned as strings; nothing here checks that they are numeric or in
	 * range.
	 */
	public String getServerPort(Context context) {
		return getStringSettingValue(context, SERVER_PORT,
				R.string.server_port);
	}
	
	public String getServerPortBackup(Context context) {
		return getStringSettingValue(context, SERVER_PORT_BACKUP,
				R.string.server_port);
	}

	public String getOutProxyAddress(Context context) {
		return getStringSettingValue(context, OUT_PROXY_ADDRESS,
				R.string.out_proxy_address);
	}

	public String getRegistryExpired(Context context) {
		return getStringSettingValue(context, REGISTRY_EXPIRED,
				R.string.registry_expired);
	}
	
	public String getAudioFormat(Context context) {
		return getStringSettingValue(context, AUDIO_FORMAT,
				R.string.audio_format);
	}
	
	public String getVideoFormat(Context context) {
		return getStringSettingValue(context, VIDEO_FORMAT,
				R.string.video_format);
	}
	
	public String getVideoResolution(Context context) {
		return getStringSettingValue(context, VIDEO_RESOLUTION,
				R.string.video_resolution);
	}
	
	public String getVideoStream(Context context) {
		return getStringSettingValue(context, VIDEO_STREAM,
				R.string.video_stream);
	}

	public String getPhoneNumber(Context context) {
		return getStringSettingValue(context, SIP_ACCOUNT_PHONENUMBER,
				R.string.sip_account_phonenumber);
	}
	
	public String getDoorNumber(Context context){
		return getStringSettingValue(context, DOOR_NUMBER,R.string.vdoor_number);
	}
	
	public String getSecurityNumber(Context context){
		return getStringSettingValue(context, SECURITY_NUMBER,R.string.security_number);
	}
	
	public String getPMNumber(Context context){
		return getStringSettingValue(context, PM_NUMBER,R.string.pm_number);
	}

	public String getPassword(Context context) {
		return getStringSettingValue(context, SIP_ACCOUNT_PASSWORD,
				R.string.sip_account_password);
	}
	
	/**
	 * The boolean getters box a primitive result, so they never return null even though their
	 * return type is Boolean.
	 */
	public Boolean getBootCheckbox(Context context) {
		return getBooleanSettingValue(context, BOOT_CHECKBOX,
				R.string.boot_checkbox);
	}
	
	public Boolean getRestartAbility(Context context) {
		return getBooleanSettingValue(context, RESTART_ABILITY,
				R.string.restart_ability);
	}
	
	public Boolean getNetworkCheckbox(Context context) {
		return getBooleanSettingValue(context, NETWORK_CHECKBOX,
				R.string.network_checkbox);
	}
	
	public Boolean getSipLogCheckbox(Context context) {
		return getBooleanSettingValue(context, SIP_LOG_CHECKBOX,
				R.string.sip_log_checkbox);
	}
	
	public Boolean getMediaLogCheckbox(Context context) {
		return getBooleanSettingValue(context, MEDIA_LOG_CHECKBOX,
				R.string.media_log_checkbox);
	}
	
	public Boolean getOtherLogCheckbox(Context context) {
		return getBooleanSettingValue(context, OTHER_LOG_CHECKBOX,
				R.string.other_log_checkbox);
	}
	
	public Boolean getVRCheckbox(Context context) {
		return getBooleanSettingValue(context, VR_CHECKBOX,
				R.string.vr_checkbox);
	}
	
	public Boolean getAutoRecordCheckbox(Context context) {
		return getBooleanSettingValue(context, AUTO_RECORD_CHECKBOX,
				R.string.auto_record_checkbox);
	}
	
	public Boolean getNeedReAnswer(Context context) {
		return getBooleanSettingValue(context, NEED_REANSWER,
				R.string.need_reanswer);
	}
	
	public Boolean getAutoLogin(Context context) {
		return getBooleanSettingValue(context, AUTO_LOGIN,
				R.string.auto_login);
	}
	
	public Boolean getEarlyVideo(Context context) {
		return getBooleanSettingValue(context, EARLY_VIDEO,
				R.string.early_video);
	}
	
	public Boolean getPhoneNumberSpecial(Context context) {
		return getBooleanSettingValue(context, PHONE_NUMBER_SPECIAL,
				R.string.phone_number_special);
	}
	
	public String getStaticIp(Context context){
		return getStringSettingValue(context, STATIC_IP,R.string.static_ip);
	}
	
	public String getSubnetMask(Context context){
		return getStringSettingValue(context, SUBNET_MASK,R.string.subnet_mask);
	}
	
	public String getDefaultGateway(Context context){
		return getStringSettingValue(context, DEFAULT_GATEWAY,R.string.default_gateway);
	}
	
	public String getPreferredDNS(Context context){
		return getStringSettingValue(context, PREFERRED_DNS,R.string.preferred_dns);
	}
	
	public String getSpareDNS(Context context){
		return getStringSettingValue(context, SPARE_DNS,R.string.spare_dns);
	}
	
	public String getNetworkType(Context context) {
		return getStringSettingValue(context, NETWORK_TYPE,
				R.string.network_type);
	}
	
	public String getVideoType(Context context) {
		return getStringSettingValue(context, VIDEO_TYPE,
				R.string.video_type);
	}
	
	public String getVideoEffect(Context context) {
		return getStringSettingValue(context, VIDEO_EFFECT,
				R.string.video_effect);
	}
	
	public String getDoorRingtone(Context context) {
		return getStringSettingValue(context, DOOR_RINGTONE,
				R.string.door_ringtone);
	}
	
	public String getCallRingtone(Context context) {
		return getStringSettingValue(context, CALL_RINGTONE,
				R.string.call_ringtone);
	}
	
	public String getVoiceType(Context context) {
		return getStringSettingValue(context, VOICE_TYPE,
				R.string.voice_type);
	}
	
	public String getDMPNumber(Context context) {
		return getStringSettingValue(context, DMP_ACCOUNT_NUMBER,
				R.string.dmp_account_number);
	}
	
	public String getDMPPassword(Context context) {
		return getStringSettingValue(context, DMP_ACCOUNT_PASSWORD,
				R.string.dmp_account_password);
	}
	
	public String getDedicatedNumber(Context context) {
		return getStringSettingValue(context, DEDICATED_NUMBER,
				R.string.dedicated_number);
	}
	
	public String getDMPServerAddress(Context context) {
		return getStringSettingValue(context, DMP_SERVER_ADDRESS,
				R.string.dmp_server_address);
	}
	
	public String getSerialNumber(Context context) {
		return getStringSettingValue(context, SERIAL_NUMBER,
				R.string.serial_number);
	}
	
	public String getUniqueDoorNum(Context context) {
		return getStringSettingValue(context, UNIQUE_DOOR_NUM,
				R.string.unique_door_num);
	}
	
	public String getFunctionType(Context context) {
		return getStringSettingValue(context, FUNCTION_TYPE,
				R.string.func_type);
	}
	
	/**
	 * Unlike the result text, the code has no resource default and reads 0 until saveDmpResult has
	 * run.
	 */
	public int getDmpResultCode(Context context) {
		return getIntSettingValue(context, DMP_RESULT_CODE);
	}
	
	public String getDmpResultText(Context context) {
		return getStringSettingValue(context, DMP_RESULT_TEXT, 
				R.string.dmp_result_text);
	}
	/**
	 * Holds whatever saveConfigVersion was last given; checkSoftwareVersion and saveDMPConfig both
	 * set it to "0" when they reset the stored records.
	 */
	public String getConfigVersion(Context context) {
		return getStringSettingValue(context, CONFIG_VERSION, 
				R.string.config_version);
	}
	public String getSoftwareVersion(Context context) {
		return getStringSettingValue(context, SOFTWARE_VERSION, 
				R.string.software_version);
	}
	/**
	 * Gains are stored and returned as strings; nothing here parses them or checks their range.
	 */
	public String getMicGain(Context context) {
		return getStringSettingValue(context, MIC_GAIN,
				R.string.mic_gain);
	}
	public String getMicGainEar(Context context) {
		return getStringSettingValue(context, MIC_GAIN_EAR,
				R.string.mic_gain_ear);
	}
	public String getSpkGain(Context context) {
		return getStringSettingValue(context, SPK_GAIN,
				R.string.spk_gain);
	}
	public String getSPSToken(Context context) {
		return getStringSettingValue(context, SPS_TOKEN,
				R.string.sps_token);
	}
	public String getDownloadFilePath(Context context) {
		return getStringSettingValue(context, DOWNLOAD_PATH,
				R.string.download_path);
	}
	public String getVillaRegionNum(Context context) {
		return getStringSettingValue(context, VILLA_REGION_NUM, R.string.villa_displaynum);
	}

	/**
	 * The five *_ID keys are written by saveDisplayId and the five *_ITEM keys by saveDisplayItem;
	 * all ten read as 0 when unset or after cleanDisplay.
	 */
	public int getRegionId(Context context) {
		return getIntSettingValue(context, REGION_ID);
	}
	
	public int getBuildingId(Context context) {
		return getIntSettingValue(context, BUILDING_ID);
	}
	
	public int getUnitId(Context context) {
		return getIntSettingValue(context, UNIT_ID);
	}
	
	public int getFloorId(Context context) {
		return getIntSettingValue(context, FLOOR_ID);
	}

	public int getRoomId(Context context) {
		return getIntSettingValue(context, ROOM_ID);
	}

	public int getRegionItem(Context context) {
		return getIntSettingValue(context, REGION_ITEM);
	}
	
	public int getBuildingItem(Context context) {
		return getIntSettingValue(context, BUILDING_ITEM);
	}
	
	public int getUnitItem(Context context) {
		return getIntSettingValue(context, UNIT_ITEM);
	}
	
	public int getFloorItem(Context context) {
		return getIntSettingValue(context, FLOOR_ITEM);
	}

	public int getRoomItem(Context context) {
		return getIntSettingValue(context, ROOM_ITEM);
	}
	
	/**
	 * Returns -1 until setForbidenStartTime has stored a value.
	 */
	public long getForbidenStartTime(Context context) {
		return getLongSettingValue(context, FORBIDEN_STARTTIME);
	}
	
	public void setForbidenStartTime(Context context,long forbidenStartTime) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putLong(FORBIDEN_STARTTIME, forbidenStartTime);
		// commit writes synchronously, so the value is on disk before backupConfig runs and before
		// this method returns.
		editor.commit();
		backupConfig();
	}
	
	public long getForbidenStopTime(Context context) {
		return getLongSettingValue(context, FORBIDEN_STOPTIME);
	}
	
	public void setForbidenStopTime(Context context,long forbidenStopTime) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putLong(FORBIDEN_STOPTIME, forbidenStopTime);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * Any string is accepted as the key and written with putInt; clean passes one of the five *_ID
	 * keys, which the int getters above read back.
	 */
	public void saveDisplayId(Context context, String type, int vaule) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putInt(type, vaule);
		editor.commit();
		backupConfig();
	}
	
	public void saveVillaRegionNum(Context context, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(VILLA_REGION_NUM, value);
		editor.commit();
		backupConfig();
	}
	
	private void backupConfig() {
	}
	
	/**
	 * Besides storing the value, keeps this Context in rebootContext, replacing any Context stored
	 * by an earlier call.
	 */
	public void saveFunctionType(Context context, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(FUNCTION_TYPE, value);
		editor.commit();
		rebootContext = context;
		backupConfig();
	}
	
	/**
	 * Code and text go through one editor and one commit, so the pair is applied together rather
	 * than one key at a time.
	 */
	public void saveDmpResult(Context context, int dmpResultCode, String dmpResultText) {
		Logger.debug(TAG, "DMP result code = " + dmpResultCode + ", text = "+dmpResultText);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putInt(DMP_RESULT_CODE, dmpResultCode);
		editor.putString(DMP_RESULT_TEXT, dmpResultText);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * Stored as a string; "0" is the value the two reset paths write.
	 */
	public void saveConfigVersion(Context context, String value) {
		Logger.debug(TAG, "Config version = " + value);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(CONFIG_VERSION, value);
		editor.commit();
		backupConfig();
	}

	public void saveSoftwareVersion(Context context, String value) {
		Logger.debug(TAG, "Software version = " + value);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(SOFTWARE_VERSION, value);
		editor.commit();
		backupConfig();
	}
	
	public void saveDownloadFilePath(Context context, String value) {
		Logger.debug(TAG, "DownloadFilePath = " + value);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(DOWNLOAD_PATH, value);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * Maps an ID key to its ITEM counterpart: saveDisplayItem(ctx, FLOOR_ID, 3) stores 3 under
	 * floor_item. A type matching none of the five puts nothing, but commit and backupConfig still
	 * run.
	 */
	public void saveDisplayItem(Context context, String type, int value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		
		if(REGION_ID.equals(type)) {
			editor.putInt(REGION_ITEM, value);
		} else if(BUILDING_ID.equals(type)) {
			editor.putInt(BUILDING_ITEM, value);
		} else if(UNIT_ID.equals(type)) {
			editor.putInt(UNIT_ITEM, value);
		} else if(FLOOR_ID.equals(type)) {
			editor.putInt(FLOOR_ITEM, value);
		} else if(ROOM_ID.equals(type)) {
			editor.putInt(ROOM_ITEM, value);
		}
		editor.commit();
		backupConfig();
	}
	
	// type 0 sends to the SIP module port, type 1 to the media module port
	protected void execCommand(int type, Boolean on) {
		// Builds a two-line text message, for example on = true gives "host:
		// setLogFlag\r\nisDoLog: true\r\n", logs it and hands it to UDPMessageManager. on is
		// unboxed by the if, so it must not be null.
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("host: setLogFlag").append("\r\n");
		if(on) {
			strBuf.append("isDoLog: true").append("\r\n");
		}else{
			strBuf.append("isDoLog: false").append("\r\n");
		}
		
		Logger.debug(TAG, "Send LOG message to module:\r\n" + strBuf.toString());
		// Any type other than SIP_LOG or MEDIA_LOG is logged above but sent nowhere.
		// setMediaLogFlag does not come through here; it talks to CodecEngin instead.
		if (type == Constants.SIP_LOG) {
			UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.SIP_SEND_PORT);
		} else if(Constants.MEDIA_LOG == type)  {
			UDPMessageManager.getInstance().sendMessage(strBuf.toString(), Constants.MEDIA_LOG_PORT);
		}
	}
	
	/**
	 * Zeroes both the ID and the ITEM value for region, building, unit, floor and room. That makes
	 * ten separate commits, so a reader between them can see a mix of cleared and old values.
	 */
	public void cleanDisplay(Context context) {
		clean(context, REGION_ID);
		clean(context, BUILDING_ID);
		clean(context, UNIT_ID);
		clean(context, FLOOR_ID);
		clean(context, ROOM_ID);
	}

	private void clean(Context context, String type) {
		saveDisplayId(context, type, 0);
		saveDisplayItem(context, type, 0);
	}
	
	/**
	 * putBoolean unboxes status, so a null argument throws NullPointerException before anything is
	 * written.
	 */
	public void saveRegisterStatus(Context context, Boolean status){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		Logger.debug(TAG, "status = " + status);
		editor.putBoolean(REGISTER_STATUS, status);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * Falls back to R.string.register_status, parsed as described above, until saveRegisterStatus
	 * has run.
	 */
	public Boolean getRegisterStatus(Context context) {
		return getBooleanSettingValue(context, REGISTER_STATUS,
				R.string.register_status);
	}

	public void saveNetworkName(Context context, String name) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(NETWORK_NAME, name);
		editor.commit();
		backupConfig();
	}
	
	public String getNetworkName(Context context) {
		return getStringSettingValue(context, NETWORK_NAME, R.string.network_name);
	}
	
	/**
	 * The list is stored as one opaque string; this class neither splits nor checks it.
	 */
	public void saveNetworkList(Context context, String list) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(NETWORK_LIST, list);
		editor.commit();
		backupConfig();
	}
	
	public String getNetworkList(Context context) {
		return getStringSettingValue(context, NETWORK_LIST, R.string.network_list);
	}
	
	public String getDownloadUrl(Context context) {
		return getStringSettingValue(context, DOWNLOAD_URL, R.string.network_name);
	}
	
	protected void reboot() {
	}
	
	/**
	 * The four values go into one commit. DNS is stored as the preferred DNS only; SPARE_DNS is
	 * not touched, so getSpareDNS keeps its previous or default value.
	 */
	public void saveNetworkConfig(Context context, String staticIp, String subnetMask, String gateWay, String DNS) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(STATIC_IP, staticIp);
		editor.putString(SUBNET_MASK, subnetMask);
		editor.putString(DEFAULT_GATEWAY, gateWay);
		editor.putString(PREFERRED_DNS, DNS);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * Maps the arguments to keys: sip_account to phone_number, sip_domain to server_address,
	 * sip_proxy to out_proxy_address, and the two proxy ports to server_port and
	 * server_port_backup, all in one commit. Nothing here calls register; saveDMPConfig is where
	 * SipLibWrapper.register is called.
	 */
	public void saveSipConfig(Context context, String sip_account, String sip_password,
			String sip_domain, String sip_proxy, String sip_proxy_port, String sip_proxy_port_backup) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(SIP_ACCOUNT_PHONENUMBER, sip_account);
		editor.putString(SIP_ACCOUNT_PASSWORD, sip_password);
		editor.putString(SERVER_ADDRESS, sip_domain);
		editor.putString(OUT_PROXY_ADDRESS, sip_proxy);
		editor.putString(SERVER_PORT, sip_proxy_port);
		editor.putString(SERVER_PORT_BACKUP, sip_proxy_port_backup);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * dmp_number, dmp_server_address and dedicatedNumber must not be null, because equals is
	 * called on them. The comparison reads the stored values, or their resource defaults when
	 * unset, so a first call whose values equal those defaults takes the register branch. The
	 * password takes no part in the comparison.
	 */
	public void saveDMPConfig(Context context, String dmp_number, String dmp_password,
			String dmp_server_address, String dedicatedNumber) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Unchanged number, server and dedicated number: just register again; otherwise reset the config version and records
		if(dmp_number.equals(getDMPNumber(context)) &&
				dmp_server_address.equals(getDMPServerAddress(context)) &&
				dedicatedNumber.equals(getDedicatedNumber(context))) {
			SipLibWrapper.getInstance().register();
		} else {
			saveConfigVersion(context, "0");
			DataManager.getInstance().deleteAllRecords();
		}
		// The new values are written after the branch has run, so the getters used in the
		// comparison above still returned the old values.
		Editor editor = sharedPreferences.edit();
		editor.putString(DMP_ACCOUNT_NUMBER, dmp_number);
		editor.putString(DMP_ACCOUNT_PASSWORD, dmp_password);
		editor.putString(DMP_SERVER_ADDRESS, dmp_server_address);
		// The serial number is overwritten with the DMP number, so after this call getSerialNumber
		// returns the same value as getDMPNumber.
		editor.putString(SERIAL_NUMBER, dmp_number);
		editor.putString(DEDICATED_NUMBER, dedicatedNumber);
		editor.commit();
		backupConfig();
	}
	
	public void saveDownloadUrl(Context context, String downloadUrl) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(DOWNLOAD_URL, downloadUrl);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * putBoolean unboxes autoLogin, so it must not be null; saveRestartAbility below has the same
	 * rule.
	 */
	public void saveAutoLogin(Context context, Boolean autoLogin) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(AUTO_LOGIN, autoLogin);
		editor.commit();
		backupConfig();
	}
	
	public void saveRestartAbility(Context context, Boolean restartAbility) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(RESTART_ABILITY, restartAbility);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * The value is committed first and only then sent to the SIP module, so the stored switch is
	 * in place before the UDP message goes out; a null sipLog throws at putBoolean.
	 */
	public void saveSipLog(Context context, Boolean sipLog) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(SIP_LOG_CHECKBOX, sipLog);
		editor.commit();
		backupConfig();
		setSipLogFlag(sipLog);
	}
	
	/**
	 * Same order as saveSipLog, but the switch goes to CodecEngin as 1 or 0 instead of over UDP.
	 */
	public void saveMediaLog(Context context, Boolean mediaLog) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(MEDIA_LOG_CHECKBOX, mediaLog);
		editor.commit();
		backupConfig();
		setMediaLogFlag(mediaLog);
	}
	
	/**
	 * Logger gets the new value right after it is committed, so the change applies without waiting
	 * for init on the next start.
	 */
	public void saveOtherLog(Context context, Boolean otherLog) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(OTHER_LOG_CHECKBOX, otherLog);
		editor.commit();
		backupConfig();
		Logger.setLogFlag(otherLog);
	}
	
	/**
	 * Stores any string under any key. Use it only for keys that are read with getString, since a
	 * key also read through getInt, getLong or getBoolean would then throw ClassCastException.
	 */
	public void saveParam(Context context, String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
		backupConfig();
	}
	
	/**
	 * getSPSToken returns R.string.sps_token until this has run.
	 */
	public void saveSPSToken(Context context, String token) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = sharedPreferences.edit();
		editor.putString(SPS_TOKEN, token);
		editor.commit();
		backupConfig();
	}
}
