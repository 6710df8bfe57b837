/*
 * Holds the app's shared constants as public static final fields, so other classes refer to one
 * spelling of each value. Most are key strings; the rest are a few index numbers, a default port
 * and a server host. Each field has a constant initializer, so it is a compile-time constant that
 * javac copies into every class that reads it. After a value is changed, those classes must be
 * recompiled or they keep the old text. Keys are compared by their exact text, including letter
 * case.
 */
package com.ralmenix.smartcommunity.config;

/**
 * Declares no constructor, so Java supplies a public no-argument one. The class holds no instance
 * state, and its members are read only through the class name.
 */
public class AppConstants2 {

    /**
     * Any stored data is matched on the string values, not on the field names. Renaming a field
     * leaves stored entries reachable, but editing a value such as ACCOUNT means an entry saved
     * under the old text is no longer found under the new one.
     */
    public static final String account = "ACCOUNT";
    public static final String nickName = "NickName";
    public static final String email = "Email";
    public static final String sex = "Sex";
    public static final String birthday = "Birthday";
    public static final String signature = "Signture";
    public static final String token = "TOKEN";
    public static final String userInfo = "UserInfo";
    public static final String mjid = "MJID";
    public static final String isNewRegister = "IS_NEW_REGISTER";
    public static final String phone = "PHONE";
    public static final String isRegister = "IS_REGISTER";
    public static final String userAccount = "USER_ACCOUNT";
    public static final String password = "PASSWORD";
    public static final String accountType = "ACCOUNT_TYPE";
    /**
     * The default port is kept as text, so a caller that needs a number must parse it:
     * Integer.parseInt("9099") gives 9099, and a non-numeric value would throw
     * NumberFormatException there.
     */
    public static final String defaultPort = "9099";
    /**
     * The host is plain text and nothing here joins it to defaultPort, so any code that combines
     * them adds the separator itself.
     */
    public static final String serverIp = "203.0.113.10";
    public static final String xmppServer = "xmpp_server";
    public static final String xmppPort = "xmpp_port";
    public static final String xmppDebug = "xmpp_debug";
    public static final String xmppSsl = "xmpp_ssl";
    public static final String autoReconnect = "auto_reconnect";
    public static final String lastCheckUpdateTime = "LAST_CHECK_UPDATE_TIME";
    public static final String notifyOn = "is_notify_on";
    public static final String warnRingtone = "warn_ringtone";
    public static final String warnVibration = "warn_vibration";
    public static final String warnLed = "warn_led";
    public static final String undisturbStartTime = "UNDISTURB_SET_START_TIME";
    public static final String undisturbStopTime = "UNDISTURB_SET_STOP_TIME";
    public static final String undisturbAccount = "UNDISTURB_SET_ACCOUNT";
    public static final String autoLogin = "auto_login";
    public static final String enterBackgroundFlag = "SharePreference_enter_background";
    public static final String msgTipShown = "key_msg_tip_show";
    /**
     * These are plain int positions 0 to 3. Because they are compile-time constants, they can
     * label cases in a switch; for example, case AppConstants2.indexTwo matches the value 2.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final String personalName = "PERSONAL_NAME";
    public static final String personalNickname = "PERSONAL_NICKNAME";
    public static final String personalGender = "PERSONAL_GENDER";
    public static final String personalBirth = "PERSONAL_BIRTH";
    public static final String serverAddress = "ServerAddress";
    public static final String serverPort = "ServerPort";
    public static final String giuid = "giuid";
    public static final String userAccountList = "user_account_list";
    /**
     * The text AUTO_LOGIN differs from autoLogin's auto_login in letter case, so the two keys hold
     * independent values.
     */
    public static final String autoLoginFlag = "AUTO_LOGIN";
    public static final String imei = "IMEI";
    public static final String savePassword = "SAVE_PASSWORD";
    /**
     * These pref_ keys are different strings from serverAddress and serverPort above, so a value
     * written under one pair is not seen under the other.
     */
    public static final String prefServerAddress = "pref_server_address";
    public static final String prefServerPort = "pref_server_port";
    public static final String nameKey = "NAME";
    public static final String prefLocalTimes = "pref_local_times";
    public static final String versionNum = "version_num";
    public static final String httpScheme = "HTTP_SCHEME";
    public static final String httpServer = "HTTP_SERVER";
    public static final String httpPort = "HTTP_PORT";
    public static final String selectedCommunity = "SELECTED_COMMUNITY";
    public static final String selectedCommunityName = "SELECTED_COMMUNITY_NAME";
    public static final String currentCommunityOrgSerial = "CURRENT_COMMUNITY_ORGANIZATION_SERIAL";
    public static final String httpPrefix = "http";
    public static final String userAvatarUrl = "USER_AVATAR_URL";
    public static final String isGesturePwdOn = "IS_GESTURE_PWD_ON";
    public static final String avatarRefreshTime = "AVATAR_REFRESH_TIME";
    public static final String isFirstSetGesturePwd = "IS_FIRST_SET_GESTURE_PWD";
    public static final String loginUserList = "login_user_list";
    public static final String SmartMerchant = "SmartMerchant";
    public static final String shortcut = "Shortcut";
    public static final String userPaymentsOnline = "user_payments_online";
    public static final String userPaymentsDelivery = "user_payments_delivery";
    public static final String userPaymentsCreditCard = "user_payments_credit_card";
    public static final String userPaymentsEBank = "user_payments_e_bank";
    //当前用户是否已同意协议
    public static final String agreeUserProtocol = "AGREE_USER_PROTOCOL";
    public static final String couponSearchHistory = "coupon_search_history";
    public static final String seeMyArea = "see_my_area";
    public static final String bindWechat = "bind_wechat";
    public static final String wechatName = "wechat_name";
    public static final String userPhotoCount = "userPhotoCount";
    public static final String followCount = "followCount";
    public static final String communityFollowerCount = "communityFollowerCount";
    public static final String friendsCount = "friendsCount";
    public static final String liveAdvCache = "LIVE_ADV_CACHE";
    public static final String propertyAdvCache = "PROPERTY_ADV_CACHE";
    public static final String ticker = "TICKER";
    public static final String liveItemProductionCache = "LIVE_ITEM_PRODUCTION_CAHE";
    public static final String liveItemCache = "LIVE_ITEM_CAHE";
    public static final String doorguidAdvCache = "doorguid_adv_cache";
    public static final String navigationLogoCache = "navigation_logo_cache";
    public static final String recordTimeKeyNotOwnerBind = "record_time_key_for_not_owner_bind";
    public static final String noLoginPageRecord = "SP_NO_LOGIN_PAGE_RECORD";
    public static final String selectedPstn = "SELECTED_PSTN";
    public static final String bindCommunitiesCache = "BIND_COMMUNITIES_CACHE";
    public static final String bindAddressCache = "BIND_ADDRESS_CACHE";
    public static final String vdoorDebugSipLog = "vdoor_service_debug_sip_log";
    public static final String vdoorDebugMediaLog = "vdoor_service_debug_media_log";
    public static final String vdoorDebugLogicLog = "vdoor_service_debug_logic_log";
    public static final String vdoorDebugMicGain = "vdoor_service_debug_mic_gain";
    public static final String vdoorDebugMicGainEar = "vdoor_service_debug_mic_gain_ear";
    public static final String vdoorDebugSpkGain = "vdoor_service_debug_spk_gain";
    public static final String outerTalkbackSystemUrl = "outerTalkbackSystemUrl";
    public static final String outerTalkbackSipIp = "outerTalkbackSipIp";
    public static final String outerTalkbackSipPort = "outerTalkbackSipPort";
    public static final String outerTalkbackSipDomain = "outerTalkbackSipDomain";
    public static final String outerTalkbackSipAccount = "outerTalkbackSipAccount";
    public static final String outerTalkbackSipPassword = "outerTalkbackSipPassword";
    public static final String talkbackOpenFlag = "TALKBACK_OPEN_FALG";
    public static final String userName = "UserName";
    public static final String lastAddressSetVersionCode = "LAST_ADDRESS_SET_VERSION_CODE";
    //对讲账号
    public static final String talkBackLoginAccount = "talk_back_login_account";

    //SPS授权token
    public static final String spsToken = "SPSToken";
    //UUMS授权token
    public static final String uumsToken = "UUMSToken";

    public static final String fileServerUrl = "fileServerUrl";
    public static final String guidanceUrl = "guidanceUrl";

    public static final String hadAddContact = "had_add_contact";
    public static final String hadAddReadPhoneState = "had_add_raed_phone_state";
    public static final String hadCheckContactPermission = "sp_had_check_contact_permission";
    /**
     * 欢迎页相关的 sp-key
     */
    public static final String welcomeV2Pref = "sp_welcome_2.0";
    /**
     * The 2.0 and 5.0 welcome entries use distinct texts, so a flag recorded for one version does
     * not count as shown for the other.
     */
    public static final String welcomeV2Shown = "welcome_2.0_have_show";
    public static final String welcomeV5Pref = "sp_welcome_5.0";
    public static final String welcomeV5Shown = "welcome_5.0_have_show";
    public static final String showGiftPref = "sp_show_gift";

    /**
     * These keys carry an sp_ prefix like the welcome keys, while many keys above are upper-case
     * words. The casing is part of the key, so new code must copy the exact text rather than
     * follow a pattern.
     */
    public static final String thirdAdsConfig = "sp_third_ads_config";
    public static final String thirdAdsTypeConfig = "sp_third_ads_type_config";
    public static final String thirdAdsCodeId = "sp_third_ads_code_id";
    public static final String wuganSwitch = "sp_wugan_switch";
    public static final String screenAdSlot = "screen_ad_slot";
    public static final String selectedHousehold = "SELECTED_HOUSEHOLD";

    public static final String selectedCommunityLifePageUrl = "SELECTED_COMMUNITY_LIFE_PAGE_URL";
    public static final String selectedCommunityAreaSerial = "SELECTED_COMMUNITY_AREA_SERIAL";
    public static final String selectedCommunityLifePageType = "SELECTED_COMMUNITY_LIFE_PAGE_TYPE";
    public static final String hasSelectedCommunity = "has_selected_community";
}
