package com.ralmenix.iit.common;

/**
 * 终端公共常量
 */
public class HoriConstants {
	/**
	 * 终端是否接入 IMS; 本应用不接入
	 */
	public static boolean hasIms = false;
}
