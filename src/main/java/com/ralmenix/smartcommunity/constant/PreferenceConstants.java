/*
 * Gathers the fixed strings the app uses as keys and default values for stored settings. They
 * cover login and account data, server and XMPP connection settings, caches, notification and
 * do-not-disturb options, visitor intercom debug settings, personal details and talk-back
 * parameters. The class holds only static final String fields, so it has no state and no call
 * order; other code reads a field wherever it stores or fetches a value. The string, not the field
 * name, is what gets stored, so editing a value leaves any entry saved under the old string out of
 * reach.
 */
package com.ralmenix.smartcommunity.constant;

public class PreferenceConstants {
	public static final String PREFS_NAME = "SmartMerchant";
	public static final String PREFS_KEY_USER_NAME = "UserName";
	public static final String PREFS_KEY_USER_BIRTHDAY = "Birthday";
	public static final String PREFS_NAME_USER_INFO = "UserInfo";
	public static final String PREFS_NAME_USER_SEX = "Sex";
	public static final String PREFS_KEY_NICK_NAME = "NickName";
	public static final String PREFS_KEY_EMAIL = "Email";
	/**
	 * Both "ServerPort" here and "pref_server_port" below name a server port, yet as distinct
	 * strings they address two separate entries, so code must read back through the same constant
	 * it wrote with.
	 */
	public static final String PREFS_KEY_SERVER_PORT = "ServerPort";
	public static final String PREFS_KEY_SHORTCUT = "Shortcut";
	public static final String PREFS_KEY_SERVER_ADDRESS = "ServerAddress";
	public static final String PREFS_KEY_TALK_BACK_LOGIN_ACCOUNT = "talk_back_login_account";
	public static final String PREF_LOCAL_TIMES = "pref_local_times";
	public static final String PREF_SERVER_PORT = "pref_server_port";
	public static final String PREF_SERVER_ADDRESS = "pref_server_address";
	public static final String USER_ACCOUNT = "USER_ACCOUNT";
	public static final String USER_AVATAR_URL = "USER_AVATAR_URL";
	/**
	 * The field name says room serial but the key string is "SELECTED_COMMUNITY"; lookups match on
	 * the string, so renaming the field is harmless while editing the string is not.
	 */
	public static final String SELECTED_ROOM_SERIAL = "SELECTED_COMMUNITY";
	public static final String SAVE_PASSWORD = "SAVE_PASSWORD";
	public static final String AUTO_LOGIN = "AUTO_LOGIN";
	public static final String TICKER = "TICKER";
	public static final String WARN_VIBRATION = "warn_vibration";
	public static final String WARN_RINGTONE = "warn_ringtone";
	public static final String WARN_LED = "warn_led";
	public static final String XMPP_SERVER = "xmpp_server";
	public static final String XMPP_PORT = "xmpp_port";
	/**
	 * This maps to plain "auto_login", a different string from AUTO_LOGIN's "AUTO_LOGIN", because
	 * Java string comparison is case-sensitive.
	 */
	public static final String XMPP_AUTO_LOGIN = "auto_login";
	public static final String XMPP_AUTO_RECONNECT = "auto_reconnect";
	public static final String LAST_CHECK_UPDATE_TIME = "LAST_CHECK_UPDATE_TIME";
	public static final String LAST_ADDRESS_SET_VERSION_CODE = "LAST_ADDRESS_SET_VERSION_CODE";

	public static final String IS_GESTURE_PWD_ON = "IS_GESTURE_PWD_ON";
	public static final String IS_FIRST_SET_GESTURE_PWD = "IS_FIRST_SET_GESTURE_PWD";

	/**
	 * The key string carries a _CACHE suffix that the field name leaves out.
	 */
	public static final String BIND_ADDRESS = "BIND_ADDRESS_CACHE";

	public static final String ACCOUNT = "ACCOUNT";
	public static final String PASSWORD = "PASSWORD";
	public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
	public static final String MJID = "MJID";
	public static final String TOKEN = "TOKEN";
	public static final String PHONE = "PHONE";

	/** 广告-业主所在小区的广告 */
	public static final String PROPERTY_ADV_CACHE = "PROPERTY_ADV_CACHE";
	/** 广告-直播广告CACHE */
	public static final String LIVE_ADV_CACHE = "LIVE_ADV_CACHE";

	/**
	 * Each payment method gets its own key rather than sharing one combined value.
	 */
	public static final String USER_PAYMENTS_ONLINE = "user_payments_online";
	public static final String USER_PAYMENTS_DELIVERY = "user_payments_delivery";
	public static final String USER_PAYMENTS_CREDIT_CARD = "user_payments_credit_card";
	public static final String USER_PAYMENTS_E_BANK = "user_payments_e_bank";

	public static final String AVATAR_REFRESH_TIME = "AVATAR_REFRESH_TIME";

	/** 导航菜单入口图标LOGO的缓存 */
	public static final String NAVIGATION_LOGO_CACHE = "navigation_logo_cache";

	public static final String PREFS_SPS_TOKEN = "SPSToken";

	public static final String PREFS_UUMS_TOKEN = "UUMSToken";

	/** 免打扰功能 */
	public static final String UNDISTURB_SET_ACCOUNT = "UNDISTURB_SET_ACCOUNT";
	public static final String UNDISTURB_SET_START_TIME = "UNDISTURB_SET_START_TIME";
	public static final String UNDISTURB_SET_STOP_TIME = "UNDISTURB_SET_STOP_TIME";

	/** 已注册用户登录 **/
	public static final String IS_REGISTER = "IS_REGISTER";
	/** 是否new register */
	public static final String IS_NEW_REGISTER = "IS_NEW_REGISTER";

	/** 访客机对讲参数相关 */
	public static final String PREFS_VDOOR_DEBUG_SIP_LOG = "vdoor_service_debug_sip_log";
	/**
	 * Every intercom debug key shares the vdoor_service_debug_ prefix; the _ear variant keeps a
	 * microphone gain separate from the plain one.
	 */
	public static final String PREFS_VDOOR_DEBUG_MEDIA_LOG = "vdoor_service_debug_media_log";
	public static final String PREFS_VDOOR_DEBUG_LOGIC_LOG = "vdoor_service_debug_logic_log";
	public static final String PREFS_VDOOR_DEBUG_MIC_GAIN = "vdoor_service_debug_mic_gain";
	public static final String PREFS_VDOOR_DEBUG_SPK_GAIN = "vdoor_service_debug_spk_gain";
	public static final String PREFS_VDOOR_DEBUG_MIC_GAIN_EAR = "vdoor_service_debug_mic_gain_ear";

	public static final String RECORD_TIME_KEY_FOR_NOT_OWNER_BIND = "record_time_key_for_not_owner_bind";

	public static final String NAME = "NAME";
	public static final String IMEI = "IMEI";
	public static final String XMPP_DEBUG = "xmpp_debug";

	/** 个人信息 */
	public static final String PERSONAL_NAME = "PERSONAL_NAME";
	public static final String PERSONAL_NICKNAME = "PERSONAL_NICKNAME";
	public static final String PERSONAL_GENDER = "PERSONAL_GENDER";
	public static final String PERSONAL_BIRTH = "PERSONAL_BIRTH";

	public static final String HTTP_SERVER = "HTTP_SERVER";
	public static final String HTTP_PORT = "HTTP_PORT";
	public static final String HTTP_SCHEME = "HTTP_SCHEME";
	/**
	 * The default host, scheme and port are three separate strings; joining them into an address
	 * is left to the caller.
	 */
	public static final String HTTP_DEFAULT_SERVER = "203.0.113.10";
	public static final String FILESERVER_URL = "fileServerUrl";

	public static final String HTTP_DEFAULT_SCHEME = "http";

	/**
	 * The default port is the String "9099", not a number, so code needing an int must parse it.
	 */
	public static final String HTTP_DEFAULT_PORT = "9099";

	/**
	 * ActivityController sets this to true when an activity stops while the app is judged to be in
	 * the background.
	 */
	public static final String PREFS_RELOAD_COUPON = "SharePreference_reload_coupon";
	public static final String TALKBACK_PLATFORM_URL = "outerTalkbackSystemUrl";
	public static final String TALKBACK_OPEN_FALG = "TALKBACK_OPEN_FALG";
	public static final String TALKBACK_ACCOUNT = "outerTalkbackSipAccount";
	public static final String TALKBACK_PASSWROD = "outerTalkbackSipPassword";
	public static final String TALKBACK_IP = "outerTalkbackSipIp";
	public static final String TALKBACK_PORT = "outerTalkbackSipPort";
	public static final String TALKBACK_DOMAIN = "outerTalkbackSipDomain";
	public static final String IS_NOTIFY_ON = "is_notify_on";
}
