/*
 * Static string helpers: an empty check, an e-mail pattern check, trimming a name before a bracket
 * or marker, and matching a caller number against the device's own number.
 */
package com.iss.vdoorservice.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	public static boolean isEmpty(String data) {
		if (data == null || "".equals(data)) {
			return true;
		}

		return false;
	}

	/*
	 * 用正则表达式来验证E-Mail
	 */
	public final static boolean verifyEmail(String email) {
		// Null returns false before the pattern is compiled; the pattern is compiled again on each
		// call.
		if (email == null) {
			return false;
		}
		String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(email);
		return matcher.matches();
	}

	public static String getInfo(String source) {
		String name = "";
		String qu = "";
		int qu_index = 0;
		int other_index = 0;

		if (source == null) {
			return name;
		}

		name = source;
		qu = "(";
		qu_index = name.indexOf(qu);
		other_index = name.indexOf("\ufffd\ufffd");

		// Index must be above zero, so a bracket at the very start leaves the text unchanged; e.g.
		// Gate(12) becomes Gate.
		if (qu_index > 0) {
			name = name.substring(0, qu_index);

		}
		if (other_index > 0) {
			name = name.substring(0, other_index);
		}
		return name;
	}

	public static boolean callNumberCheck(String callNum,
			String myPhoneNumt,
			boolean calling) {
		boolean meCall = false;
		if(!isEmpty(callNum)){
			if(callNum.equals(myPhoneNumt)){
				meCall = true;
			}else {
				// Drops the last digit; e.g. callNum 1001 against own number 100 matches only when
				// calling is true.
				String temp = callNum.substring(0,callNum.length()-1);
				if(callNum.length() == myPhoneNumt.length()+1 && temp.equals(myPhoneNumt) && calling){
					meCall = true;
				}
			}
		}

		return meCall;
	}
}
