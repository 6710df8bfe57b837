/*
 * Preference keys and fixed values shared across the kit. The key_ strings name entries stored
 * through PrefsStore for the SIP account and proxy, video settings, terminal login, session and
 * configuration version. VdoorTrKit reads the server address under keyServerUrl and falls back to
 * defaultServerUrl until a non-empty address is saved. The three port strings are plain constants
 * kept beside the keys.
 */
package com.ralmenix.vdoortr.util;

/**
 * 配置信息
 */
public class ConfigKeys
{
	/**
	 * sip账号
	 */
	public static final String	keySipAccount		= "key_sip_account";
	/**
	 * sip密码
	 */
	public static final String	keySipPassword		= "key_sip_password";
	/**
	 * sip主代理服务器地址
	 */
	public static final String	keySipProxy			= "key_sip_proxy";
	/**
	 * sip主代理服务器端口号
	 */
	public static final String	keySipProxyPort		= "key_sip_proxy_port";
	/**
	 * sip备用端口号
	 */
	public static final String	keySipBackupPort	= "key_sip_backup_port";
	/**
	 * 传输算法
	 */
	public static final String	keyCifRate			= "key_cif_rate";
	
	/**
	 * 分辨率
	 */
	public static final String	keyVideoSize		= "key_video_size";
	/** 默认地址 */
	public static final String	defaultServerUrl	= "https://tt.server.example:8443/vdcs/terminalHandle";
	/**
	 * 服务地址
	 */
	public static final String	keyServerUrl		= "key_server_url";
	// terminal
	/** 密码 */
	public static final String	keyPassword			= "key_password";
	/** 用户名 */
	public static final String	keyAccount			= "key_account";
	/** 配置版本 */
	public static final String	keyConfigVersion	= "key_config_version";
	/** 会话id */
	public static final String	keySessionId		= "key_session_id";
	/** sip域地址 */
	public static final String	keySipDomain		= "key_sip_domain";
	/** 终端名称 */
	public static final String	keyTerminalName		= "key_terminal_name";
	/** 指定呼叫的号码 */
	public static final String	keyDedicatedNumber	= "key_dedicated_number";

	public static final String	sipPort8800			= "8800";
	public static final String	sipPort8804			= "8804";
	public static final String	sipPort8801			= "8801";

}
