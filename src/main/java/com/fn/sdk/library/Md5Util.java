/*
 * Returns the MD5 digest of text, encoded in the given charset, as 32 hex characters. Any
 * exception, such as an unknown charset, yields "".
 */
package com.fn.sdk.library;

import java.security.MessageDigest;

/**
 * MD5 摘要, 小写十六进制
 */
public class Md5Util {
    public static String md5(String text, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps the byte unsigned, so -1 becomes "ff" and 10 becomes
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
