/*
 * Returns fixed identifying strings for the channel SDK: package name, SDK name, version, protocol
 * version and build version. None of them is computed.
 */
package com.fn.sdk.library;

/**
 * sdk 信息
 */
public class SdkInfo {

	/**
	 * 广告包名
	 */
	public static String getPackageName() {
		return "mobi.oneway.export";
	}

	/**
	 * 广告名字
	 */
	public static String getSdkName() {
		return "Ad.OnewaySdk";
	}

	/**
	 * 广告版本号
	 */
	public static String getVersion() {
		return "2.5.2";
	}

	/**
	 * 协议版本
	 */
	public static String getProtocolVersion() {
		return "8";
	}

	/**
	 * 构建版本
	 */
	public static String getBuildVersion() {
		return "8";
	}

}
