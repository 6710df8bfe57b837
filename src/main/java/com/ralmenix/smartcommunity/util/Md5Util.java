/*
 * Computes MD5 digests of strings and writes bytes as uppercase hexadecimal, two characters per
 * byte, keeping any leading zero.
 */
package com.ralmenix.smartcommunity.util;

import java.security.MessageDigest;

/**
 * Md5摘要工具
 */
public class Md5Util {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
    /** MD5加码。 32位 */
    public static String md5(String inStr) {
        String str = null;
        try {
            str = new String(inStr);
            // getBytes uses the platform default charset, so a different charset gives a different
            // digest; the 16 digest bytes become 32 hex characters.
            str = bytesToHex(MessageDigest.getInstance("MD5").digest(str.getBytes()));
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * 将一个byte数组转为十六进制的表示
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            ret.append(byteToHex(bytes[i]));
        }
        return ret.toString();
    }

    /**
     * 将一个byte转为16进制的表示
     */
    private static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; e.g. -1 becomes 255,
        // which splits into 15 and 15 and gives FF.
        int ret = b;
        if (ret < 0) {
            ret += 256;
        }
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }
}
