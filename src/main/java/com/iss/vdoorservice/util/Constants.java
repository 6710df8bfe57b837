/*
 * Holds the service's shared compile-time constants: content-provider URIs and column keys, action
 * names, call command and call-related strings, UDP ports, and integer codes for call manager
 * states, dialogs, call end reasons and login errors. Nothing here has state or behaviour. Other
 * classes compare incoming strings and ints against these values, so both sides of any exchange
 * must use the same constant. Every field except the status-name array is a static final constant
 * expression, so Java copies its value into each class that uses it, and changing a value means
 * rebuilding those classes.
 */
package com.iss.vdoorservice.util;

/**
 * Only static members; with no constructor declared, Java supplies a public default one.
 */
public class Constants {
	
	// package name and content provider authority of the host application
	public static final String PACKET_NAME = "com.ralmenix.smartcommunity";
	public static final String PROVIDER_NAME = PACKET_NAME+".msghandler.appcontentproviderhandler";
	/**
	 * Keys are matched by exact text and case. Most are capitalised words, but ENTRY, VERSION,
	 * AREA, DEVICE and EXT_NUMBER are all upper case, and SORTID holds the text "Id".
	 */
	public static final String AREANAME = "AreaName";
	public static final String CALLNUMBER = "CallNumber";
	public static final String AREASERIAL = "AreaSerial";
	public static final String DOORGROUP = "DoorGroup";
	/**
	 * The URIs differ only in their last path segment: doorgroup here, then lockgroup, lock,
	 * doornum and doorlog.
	 */
	public static final String URI_DOORGROUPS = "content://" + PROVIDER_NAME + "/doorgroup";
	public static final String LOCKGROUP = "LockGroup";
	public static final String URI_LOCKGROUPS = "content://" + PROVIDER_NAME + "/lockgroup";
	public static final String URI_LOCKS = "content://" +PROVIDER_NAME + "/lock";
	public static final String TYPE = "Type";
	public static final String SORTID = "Id";
	public static final String CODE = "Code";
	public static final String NAME = "Name";
	public static final String NUMBER = "Number";
	public static final String URI_NUMS = "content://" + PROVIDER_NAME + "/doornum";
	public static final String CORNET = "Cornet";
	public static final String URI_LOGS = "content://" + PROVIDER_NAME + "/doorlog";
	/**
	 * Type values are the strings "1" and "2", so compare them with equals rather than against int
	 * codes.
	 */
	public static final String TYPE_SINGLE = "1";
	public static final String TYPE_GROUP = "2";
	public static final String SHOW = "Show";
	public static final String DEVICECODE = "DeviceCode";
	public static final String ENTRY = "ENTRY";
	public static final String VERSION = "VERSION";
	public static final String REGION = "Region";
	public static final String AREA = "AREA";
	public static final String BUILDING = "Building";
	public static final String UNIT = "Unit";
	public static final String FLOOR = "Floor";
	public static final String ROOM = "Room";
	public static final String DEVICE = "DEVICE";
	public static final String ISEXIT = "IsExit";
	public static final String EXT_NUMBER = "EXT_NUMBER";
	public static final String IMSACCOUNT = "ImsAccount";
	//udp port define
	public final static int SIP_SEND_PORT = 21358;
	/**
	 * With CODECENGIN_LISTEN_PORT and MEDIA_LOG_PORT further down, this class defines four
	 * distinct port numbers, and a new port must not reuse any of them.
	 */
	public final static int SIP_LISTEN_PORT = 21312;
	/**
	 * These lower-case, hyphenated strings (for example "video-callin", "early-video-talking") are
	 * identified by equals, so spelling and hyphens must match exactly.
	 */
	public static final String DIAL = "dial";
	public static final String INFO = "info";
	public static final String VIDEOCALLIN = "video-callin";
	public static final String VIDEOINVITEANS = "videoinviteans";
	public static final String AUDIOCALLIN = "audio-callin";
	public static final String MULVIDEOCALLIN = "mul-video-callin";
	public static final String MULAUDIOCALLIN = "mul-audio-callin";
	public static final String DIALING = "dialing";
	public static final String CALLINWAIT = "callin-wait";	
	public static final String VIDEOTALKING = "video-talking";
	public static final String AUDIOTALKING = "audio-talking";	
	public static final String EARLYVIDEOTALKING = "early-video-talking";
	public static final String IDLE = "idle";
	/**
	 * Call log filter names use camelCase, while READ and UNREAD are plain lower-case words.
	 */
	public final static String ALLCALLS = "allCalls";
	public final static String RECEIVEDCALLS = "receivedCalls";
	public final static String MISSEDCALLS = "missedCalls";
	public final static String DIALEDCALLS = "dialedCalls";
	public final static String READ = "read";
	public final static String UNREAD = "unread";
	public final static String DIALINGSDP = "dialing-sdp";
	public final static String HOLDING = "holding";
	public final static String HOLDED = "holded";	
	/**
	 * An action filter matches only the exact text, so sender and receiver must both use these
	 * constants. Most share the "action.vdoor." prefix, but ACTION_ACCEPT_DOOR_CALL,
	 * ACTION_DMP_FINISHED and ACTION_RELEASE_MEDIAPLAYER below do not, so matching by prefix would
	 * miss them.
	 */
	public final static String ACTION_ANSWER_CALL = "action.vdoor.answer_call";
	public static final String ACTION_REGISTER = "action.vdoor.register";
	public static final String ACTION_STARTCALL = "action.vdoor.startcall";
	public static final String ACTION_UPDATE_CONFIG = "action.vdoor.update.config";
	public static final String ACTION_UPDATE_CONFIG_RESULT = "action.vdoor.update.config.result";
	public static final String ACTION_STOP_SERVICE = "action.vdoor.stop.service";
	/**
	 * Requests and answers come in pairs: CALL_FORBIDEN_REQ/RES here, OPEN_LOCK_REQ/RES below, and
	 * UPDATE_CONFIG with UPDATE_CONFIG_RESULT. The string values carry the same spelling as the
	 * names.
	 */
	public static final String ACTION_CALL_FORBIDEN_REQ = "action.vdoor.call.forbiden.req";
	public static final String ACTION_CALL_FORBIDEN_RES = "action.vdoor.call.forbiden.res";
	public static final String ACTION_PLAY_RINGBACK = "action.vdoor.play.ringback" ;
	public static final String ACTION_SIP_STATUS = "action.vdoor.sip.status";
	public static final String ACTION_LOGIN_STATUS = "action.vdoor.login.status";
	public static final String ACTION_INCOMING_CALL = "action.vdoor.incoming_call";
	public static final String ACTION_SET_PARAM = "action.vdoor.set_param";
	public static final String ACTION_ENDUP = "action.vdoor.endup";
	public static final String ACTION_SET_LOGFLAG = "action.vdoor.setlogflag";
	/**
	 * Each command string equals its own constant name, so the text seen at runtime identifies the
	 * constant directly.
	 */
	public static final String CMD_VIDEO_DIAL = "CMD_VIDEO_DIAL";
	public static final String CMD_AUDIO_DIAL = "CMD_AUDIO_DIAL";
	public static final String CMD_ANSWER_VIDEO_CALL = "CMD_ANSWER_VIDEO_CALL";
	public static final String CMD_REANSWER_VIDEO_CALL = "CMD_REANSWER_VIDEO_CALL";
	public static final String CMD_ANSWER_AUDIO_CALL = "CMD_ANSWER_AUDIO_CALL";
	public static final String CMD_BUSY_CALL = "CMD_BUSY_CALL";
	public static final String CMD_END_CALL = "CMD_END_CALL";
	public static final String CMD_REJECT_CALL = "CMD_REJECT_CALL";
	public static final String CMD_CANCEL_CALL = "CMD_CANCEL_CALL";
	public static final String CMD_MUTE = "CMD_MUTE";
	public static final String CMD_SETVOLUME = "CMD_SETVOLUME";
	public static final String CMD_HOLD = "CMD_HOLD";
	public static final String CMD_UNHOLD = "CMD_UNHOLD";
	public static final String CMD_REJECTUNHELD = "CMD_REJECTUNHELD";
	public static final String CMD_ACCEPTUNHELD = "CMD_ACCEPTUNHELD";
	public static final String CMD_CANCELUNHELD = "CMD_CANCELUNHELD";
	public static final String CMD_ADDVIDEO = "CMD_ADDVIDEO";
	public static final String CMD_ACCEPTVIDEO = "CMD_ACCEPTVIDEO";
	public static final String CMD_CANCELVIDEO = "CMD_CANCELVIDEO";
	public static final String CMD_DELVIDEO = "CMD_DELVIDEO";
	public static final String CMD_REJECTVIDEO = "CMD_REJECTVIDEO";
	public static final String CMD_PRIVACY = "CMD_PRIVACY";
	public static final String CMD_VIDEO_ONLY_DIAL = "CMD_VIDEO_ONLY_DIAL";
	public static final String CMD_EARLY_VIDEO = "CMD_EARLY_VIDEO";
	public static final String CMD_RE_DIAL_FLAG = "CMD_RE_DIAL_FLAG";
	/**
	 * Setting keys for the SIP account, password, domain, backup port and proxy, looked up by
	 * exact text.
	 */
	public static final String SIP_ACCOUNT = "SIP_ACCOUNT";
	public static final String SIP_PASSWORD = "SIP_PASSWORD";
	public static final String SIP_DOMAIN = "SIP_DOMAIN";
	public static final String SIP_BACKUP_PORT = "SIP_BACKUP_PORT";
	public static final String SIP_PROXY = "SIP_PROXY";
	public static final String SIP_PROXY_PORT = "SIP_PROXY_PORT";
	public static final String LOCK = "Lock";
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	
	public static final String ACTION_ACCEPT_DOOR_CALL ="action.accept.door.call" ;
	public static final String ACTION_CLOSE_ALL = "action.vdoor.sipcall.closeall";
	public static final String ACTION_DMP_FINISHED = "action.dmp.finished";
	public static final String ACTION_POPUP_FINISH = "action.vdoor.popup.finish";
	public static final String ACTION_STARTUP_FINISH = "action.vdoor.startup.finish";
	public static final String ACTION_RELEASE_MEDIAPLAYER = "action.release.mediaplayer";	
	public static final String ACTION_CLOSE_VDOOR = "action.vdoor.close";
	public static final String ACTION_OPEN_LOCK_REQ = "action.vdoor.openlock.req";
	public static final String ACTION_MISSEDCALL_NOTI = "action.vdoor.missedcall.noti";
	public static final String ACTION_OPEN_LOCK_RES = "action.vdoor.openlock.res";
	
	/**
	 * The network and headset codes both use 1 for connected and 0 for disconnected. HEADSET_NULL
	 * adds -1 as a third value, so a headset state cannot be held in a boolean.
	 */
	public static final int NET_CONNECTED = 1;
	public static final int NET_DISCONNECTED = 0;	
	public static final int HEADSET_DISCONNECTED = 0;
	public static final int HEADSET_CONNECTED = 1;
	public static final int HEADSET_NULL = -1;
	
	
	/**
	 * Ringtone kinds are plain words, compared as text.
	 */
	public final static String RINGTONE_CALL = "call";
	public final static String RINGTONE_CALLBACK = "callback";
	public final static String RINGTONE_DOOR = "door";
	
	
	public final static String CALLWAIT_ANSWERNEWCALL = "callwait_answer";
	public final static String CALLWAIT_REJECTNEWCALL = "callwait_reject";
	
	/**
	 * Video quality flags are the strings "0" and "1", not ints.
	 */
	public final static String VIDEO_CLEAR = "0";
	public final static String VIDEO_HD = "1";
	public final static String FLAT = "flat";
	public final static String VILLA = "villa";
	
	/**
	 * One int state with values 0 to 3; NOREQ, 0, means no request is pending.
	 */
	public final static int VOICE2VIDEOREQ_NOREQ = 0;
	public final static int VOICE2VIDEOREQ_OUTGOING = 1;
	public final static int VOICE2VIDEOREQ_INCOMMING = 2;
	public final static int VOICE2VIDEOREQ_SHUTVIDEO = 3;
	
	/***********************CodecEngine Msg Define BEGIN***********************/
	public static final String VdoorNotify = "VdoorNotify";
	//普通电话主动发起的通话状态信息
	public static final String VPHONE_CMD_PHONERING = "PhoneRinging";// 呼叫提示信息
	public static final String VPHONE_CMD_PHONERINGSTOP = "PhoneRingingStop";// 呼叫提示结束信息
	public static final String VPHONE_CMD_PHONETALKINGSTART = "PhoneTalkingStart";	// 自动开始通话信息
	public static final String VPHONE_CMD_PHONETALKINGSTOP = "PhoneTalkingStop";// 自动结束通话信息
	public static final String VPHONE_CMD_PHONEHOLDING = "PhoneHolding";
	//普通电话点播提示信息
	public static final String VPHONE_CMD_ANSWERDSCTCALL = "AnswerDsctCall";	//拨打成功内线后收到此提示
	public static final String VPHONE_CMD_ENDDSCTCALL = "EndDsctCall";//对方挂断电话后收到此提示信息
	//普通电话主动挂断
	public static final String VPHONE_CMD_HANDFREE = "HandFree";
	//可视对讲主动挂断
	public static final String VPHONE_CMD_ENDDOOR = "EndDoor";
	//可视对讲状态信息
	public static final String VPHONE_CMD_UNLOCKDOOR = "UnlockDoor";
	public static final String VPHONE_CMD_ANSWERDOOR = "AnswerDoor";
	/*
	 *DoorRinging CallNumber Name  呼叫显示
	 *DoorTalkingStart	开始通话
	 *DoorTalkingStop  	结束通话
	 */
	public static final String VPHONE_MSG_DOORRINGING = "DoorRinging";//呼叫显示
	public static final String VPHONE_MSG_DOORTALKINGSTART = "DoorTalkingStart";
	public static final String VPHONE_MSG_DOORTALKINGSTOP = "DoorTalkingStop";
	
	//停止呼叫显示和通话从主干程序发起
	/*
	 *DsctIncomCall	呼叫
	 *DsctTalkingStart	通话
	 *DsctTalkingStop	摘机
	 * 
	 */
	public static final String VPHONE_MSG_DSCTINCOMCALL = "DsctIncomCall";
	public static final String VPHONE_MSG_DSCTTALKINGSTART = "DsctTalkingStart";
	public static final String VPHONE_MSG_DSCTTALKINGSTOP = "DsctTalkingStop";
	

	public static final String VPHONE_MSG_NO_HAND_FREE= "VDoorNoHandFree";
	public static final String VPHONE_MSG_HAND_FREE= "VDoorHandFree";
	

	
	public static final String VPHONE_MSG_MONITORTALKINGSTART = "MonitorTalkingStart";
	public static final String VPHONE_MSG_MONITORTALKINGSTOP = "MonitorTalkingStop";
	public static final String SOFT_OFFHOOK = "SOFT_OFFHOOK";	
	public static final String SOFT_HANDFREE = "SOFT_HANDFREE";		
	public static final String SOFT_ONHOOK = "SOFT_ONHOOK";	
	
	/**
	 * Indexed by the CALLMANAGER_STATUS_* ints below, so status 0 gives "CALLMANAGER_STATUS_IDLE"
	 * and status 7 gives "CALLMANAGER_STATUS_CALLWAITING_ENDMONITOR". A new status must be added
	 * to both lists at the same index. Any status outside 0..7 used as an index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] callManagerStatusStr = 
		{"CALLMANAGER_STATUS_IDLE",//0
		"CALLMANAGER_STATUS_DOORCALL_HANDLING",//1
		"CALLMANAGER_STATUS_DSCTCALL_HANDLING",
		"CALLMANAGER_STATUS_MONITORCALL_HANDLING",
		"CALLMANAGER_STATUS_VPHONE_TALKING",
		"CALLMANAGER_STATUS_CALLWAITING_QUARY",//5
		"CALLMANAGER_STATUS_CALLWATING_ACCEPT",
		"CALLMANAGER_STATUS_CALLWAITING_ENDMONITOR"};

	
	public final static int CALLMANAGER_STATUS_IDLE = 0;
	public final static int CALLMANAGER_STATUS_DOORCALL_HANDLING = 1;		//from service-->ui
	public final static int CALLMANAGER_STATUS_DSCTCALL_HANDLING = 2;
	public final static int CALLMANAGER_STATUS_MONITORCALL_HANDLING = 3;	//from service-->ui
	public final static int CALLMANAGER_STATUS_VPHONE_TALKING = 4;
	public final static int CALLMANAGER_STATUS_CALLWAITING_QUARY = 5;
	public final static int CALLMANAGER_STATUS_CALLWATING_ACCEPT = 6;
	public final static int CALLMANAGER_STATUS_CALLWAITING_ENDMONITOR = 7;
	
	//audio main loop ,c++ status listen id
	public static final int MEDIA_LOG = 1;	public static final int SIP_LOG = 0;
	public static final int CODECENGIN_LISTEN_PORT = 21320;
	public static final int MEDIA_LOG_PORT = 21321;
	
	//error code
	public final static int ERROR_CODE_OK = 0;
	public final static int ERROR_CODE_UNLOGIN = 1;
	public final static int ERROR_CODE_TIMEOUT = 2;
	
	public final static int ERROR_NULL = -1;
	
	
	/**
	 * OFFLINE is 1 and ONLINE 0, the reverse of NET_CONNECTED 1 and NET_DISCONNECTED 0, so the two
	 * families cannot be substituted for one another.
	 */
	public static final int OFFLINE = 1;
	public static final int ONLINE = 0;
	
	/**
	 * SPEAKER is 1 and RECEIVER -1, so 0 matches neither.
	 */
	public static final int SPEAKER = 1;
	public static final int RECEIVER = -1;
	
	/**
	 * OUTBOUND, INBOUND and NOANSWER take 0, 1 and 2, the same numbers as CALLTYPE_DOORCALL,
	 * DSCTCALL and MONITORCALL; AUDIO and VIDEO also reuse 0 and 1. A stored int does not reveal
	 * its family, so each field must keep to one family.
	 */
	public static final int CALLTYPE_NOANSWER = 2;
	public static final int CALLTYPE_OUTBOUND = 0;
	public static final int CALLTYPE_INBOUND = 1;
	
	/******************************CallType Define END*******************************/

	public static final int CALLTYPE_DOORCALL = 0;
	public static final int CALLTYPE_DSCTCALL = 1;
	public static final int CALLTYPE_MONITORCALL = 2;
	public static final int AUDIO = 0;
	public static final int VIDEO = 1;
	
	/**
	 * The int bound of 4 is the only limit on call handles held in this class.
	 */
	public static final int MAX_CALL_HANDLE_COUNT = 4;
	
	/**
	 * NOTI values run consecutively from 0 to 5.
	 */
	public static final int NOTI_CALLIN = 0;
	public static final int NOTI_CALLIN_LOCKED = 1; 
	public static final int NOTI_CALLING_VOICE = 2; 
	public static final int NOTI_CALLING_VIDEO = 3; 
	public static final int NOTI_CALLING_MONITOR = 4;
	public static final int NOTI_CALLIN_VIEW = 5;
	
	// dialog type
	public static final int DIALOG_TYPE_INSERT = 0x12;
	public static final int DIALOG_TYPE_PROCESS = 0x13;
	public static final int DIALOG_TYPE_ERROR = 0x14;
	public static final int DIALOG_TYPE_WARNING = 0x15;
	public static final int DIALOG_TYPE_EDIT = 0x16;
	public static final int DIALOG_TYPE_LOGINPROCESS = 0x17;
	public static final int SETTING_TYPE_ROUTE = 0x18;
	public static final int SETTING_TYPE_PASSWORD = 0x19;
	public static final int SETTING_TYPE_WRONG_PASSWORD = 0x1a;
	public static final int DIALOG_TYPE_WHEEL = 0x1d;
	public static final int DIALOG_TYPE_NUMLIST_DOOR = 0x1e;
	public static final int DIALOG_TYPE_NUMLIST_PM = 0x1f;
	public static final int DIALOG_TYPE_CALLIN_POPUP = 0x20;
	public static final int DIALOG_GET_CONFIG_PROCESS = 0x21;
	public static final int DIALOG_TYPE_FUNCTION_TYPE  =0x22;
	public static final int DIALOG_TYPE_NETWORKLIST  =0x24;
	public static final int DIALOG_TYPE_UPDATE_WARNING  =0x25;
	public static final int DIALOG_TYPE_DOWNLOAD_NOTIFY = 0x26;
	public static final int DIALOG_TYPE_LOGIN_NOTIFY  =0x27;
	public static final int DIALOG_TYPE_ADD_FAVORITE  =0x28;
	public static final int DIALOG_TYPE_EDIT_FAVORITE  =0x29;
	public static final int DIALOG_TYPE_DELETE_FAVORITE  =0x2a;
	public static final int DIALOG_TYPE_DELETE_CALLLOG  =0x2b;
	public static final int DIALOG_TYPE_DELETE_DOORLOG  =0x2c;
	public static final int DIALOG_TYPE_DELETE_VIDEOMESSAGE  =0x2d;
	public static final int DIALOG_TYPE_VOICE_WARNING = 0x2f;
	public static final int DIALOG_TYPE_CAMERA_WARNING = 0x30;
	
	/**
	 * The value contains a space, so it only matches when compared as the whole text.
	 */
	public static final String UNREGISTER_OK = "unregister ok";
	
	public static final int SOFTWARE_UPDATE_NEED = 0x1b;
	public static final int VERSION_UPDATE_NONEED= 0x1c;
	public static final int ROM_UPDATE_NEED = 0x2e;
	
	// Intent message tags;回调函数中的通话状态处理
	public static final int SNA_TYPE_PEER_END_THE_CALL = 0x00;
	public static final int SNA_TYPE_PEER_REJECT_CALL = 0x01;
	public static final int SNA_TYPE_CALLING_TIMEOUT = 0x02;
	public static final int SNA_TYPE_CALLED_TIMEOUT = 0x03;
	public static final int SNA_TYPE_PEER_BUSY = 0x04;
	public static final int SNA_TYPE_CANCEL_THE_CALL = 0x05;
	public static final int SNA_TYPE_SELF_ON_HOOK = 0x06;
	
	public static final int SNA_TYPE_UNKOWN_ERROR = 0x07;
	public static final int SNA_TYPE_SIP_SERVER_ERROR = 0x08;
	public static final int SNA_TYPE_PEER_NOT_FOUND = 0x09;
	public static final int SNA_TYPE_UNHOLD_ERROR= 0x0a;
	public static final int SNA_TYPE_HOLD_ERROR= 0x0b;
	
	public static final int SNA_TYPE_ERROR_MSG = 0x0c;
	public static final int SNA_TYPE_IDLE = 0x0d;
	public static final int SNA_TYPE_SUBSCRIBER_ABSENT = 0x23;
	
	
	
	
	/**
	 * Status codes are held as strings such as "503", so they are compared as text, not as ints.
	 */
	public static final String ERROR_503_STATUS = "503";
	public static final String ERROR_480_STATUS = "480";	
	public static final String ERROR_403_STATUS = "403";
	public static final String INTERAL_STATUS = "500";
	public static final String ERROR_TIMEOUT = "timeout";
	public static final String DNSERROR_STATUS = "dns_error";	
	public static final String OFFLINE_STATUS = "offline";
	public static final String ONLINE_STATUS = "online";
	public static final String EXCEPTION_STATUS = "exception";
	
	/**
	 * LOGIN_ERROR codes 0x0e to 0x11 follow directly after SNA_TYPE_IDLE, 0x0d.
	 */
	public static final int LOGIN_ERROR_403 = 0x0e;
	public static final int LOGIN_ERROR_TIMEOUT = 0x0f;
	public static final int LOGIN_ERROR_OFFLINE = 0x10;
	public static final int LOGIN_ERROR_UNKNOW = 0x11;
	
	/**
	 * These hold the same text as OFFLINE_STATUS, ONLINE_STATUS and EXCEPTION_STATUS, so a string
	 * that equals one also equals its partner. They are strings, unlike the int OFFLINE and ONLINE
	 * codes.
	 */
	public static final String FAULT_REGISTER = "offline";
	public static final String SUCCESS_REGISTER = "online";
	public static final String EXCEPTION_REGISTER = "exception";
	public static final String TEMPERROR = "temperror";

	//sip 
	public static final String SPLIT_STR_L1 = "\r\n";
	public static final String SPLIT_STR_L2 = ": ";
	/**
	 * The Java literal "\b" is the single backspace character U+0008, not the regex word boundary,
	 * so String.split on it matches only that character.
	 */
	public static final String SPLIT_STR_L3 = "\b";
	public static final String SPLIT_STR_L4 = "\r";
	
	
	/**
	 * Machine type codes are single-digit strings, compared with equals; 8 is not among them.
	 */
	public final static String VILLA_MACHINE = "3";
	public final static String APARTMENT_MACHINE = "7";
	public final static String WALL_AREA_MACHINE = "4";
	public final static String WALL_REGION_MACHINE = "5";
	public final static String WALL_BUILDING_MACHINE = "9";
	public final static String HOMEIN_MACHINE = "1";
	public final static String UNIT_MACHINE = "2";
	public final static String PM_MACHINE = "6";
	
	
	/**
	 * SIP_UDP is a constant false, so Java drops code guarded by if (SIP_UDP) from the classes
	 * that use it, and setting it to true requires recompiling them.
	 */
	public static final boolean SIP_UDP = false;
	
	
}
