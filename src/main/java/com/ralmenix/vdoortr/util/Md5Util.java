/*
 * Hashes text as UTF-8 with MD5 and returns 32 lowercase hex digits. If hashing fails, a null
 * input included, the input itself is returned unchanged.
 */
package com.ralmenix.vdoortr.util;

import java.security.MessageDigest;

public class Md5Util
{
	private static final String HEX_DIGITS[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String md5(String string)
	{
		byte hash[];
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(string.getBytes("UTF-8"));
			hash = digest.digest();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return string;
		}

		return toHex(hash);
	}
	
	/**
	 * 字节之间进行转换
	 */
	private static String toHex(byte buffer[])
	{
		StringBuilder sb = new StringBuilder();

		for (byte list : buffer)
		{
			sb.append(byteToHex(list));
		}

		return sb.toString();
	}
	
	/**
	 * 字节转换为16进制格式
	 */
	private static String byteToHex(byte b)
	{
		int i = b;

		// Moves the signed byte into 0..255, so -1 becomes 255, splits into 15 and 15 and prints
		// as "ff".
		if (i < 0) i = i + 256;

		int high = i / 16;
		int low = i % 16;

		return HEX_DIGITS[high] + HEX_DIGITS[low];
	}
}
