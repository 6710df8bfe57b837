/*
 * Converts numbers and UTF-8 text to and from Base64 using Apache Commons Codec, and converts
 * number strings between hex and decimal. Numbers pass through longToBytes and bytesToLong as
 * big-endian byte arrays. Failures are printed and turned into null, an empty string or -1,
 * depending on the method.
 */
package com.ralmenix.smartcommunity.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {
    /**
     * 将long 型 int型的数值进行base64编码
     *
     * @param num
     * @param nLength 编码的字节数
     * @return
     */
    public static String encodeLong(long num, int nLength) {
        // Keeps only the lowest nLength bytes, most significant first: 258 with nLength 2 gives
        // bytes 01 02, which encode as AQI=.
        byte[] bytes = longToBytes(num, nLength);
        try {
            return new String(Base64.encodeBase64(bytes), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Base64编码的 字符串解码为字符串
     *
     * @param base64
     * @return
     */
    public static String decodeBase64(String base64) {
        try {
            return new String(Base64.decodeBase64(base64.getBytes()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 如果字符串不为空 编码Base64
     *
     * @param str
     * @return
     */
    public static String encodeBase64IfNotEmpty(String str) {


        // Null and empty strings are returned unchanged.
        if (null != str && !"".equals(str)) {
            try {
                str = new String(Base64.encodeBase64(str.getBytes("UTF-8")),
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return str;

    }

    /**
     * 16进制转化为10进制
     *
     * @param fmt
     * @return
     */
    public static String hexToDecimal(String fmt) {
        // Only a lowercase 0x prefix is stripped, so 0x1f gives 31; non-hex input throws
        // NumberFormatException to the caller.
        if (fmt.startsWith("0x")) {
            fmt = fmt.substring(2);
        }
        Integer num8 = Integer.parseInt(fmt, 16);
        fmt = Integer.toString(num8);
        return fmt;
    }

    /**
     * 10进制转化为16进制
     *
     * @param fmt
     * @return
     */
    public static String decimalToHex(String fmt) {
        // Parses the input as decimal; negatives come out in two's-complement hex, so 255 gives ff
        // and -1 gives ffffffff.
        fmt = Integer.parseInt(fmt) + "";
        Integer num8 = Integer.parseInt(fmt);
        return Integer.toHexString(num8);
    }

    public static String encodeBase64(String src) {
        String result = "";

        try {
            result = new String(Base64.encodeBase64(src.getBytes("UTF-8")),
                    "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] longToBytes(long x, int nLength) {
        byte[] buffer = new byte[nLength];

        // Fills from the last index backwards, taking the low 8 bits of x each time, so bytes
        // above nLength are dropped.
        for (int i = buffer.length - 1; i > -1; i--) {
            buffer[i] = (new Long(x & 0xff)).byteValue();
            x = x >> 8;
        }
        return buffer;
    }

    public static long decodeToLong(String base64) {
        try {

            return bytesToLong(Base64.decodeBase64(base64.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned for empty input, because bytesToLong then fails on bytes[0], so it cannot
        // be told apart from a decoded -1.
        return -1;
    }

    /**
     * 将字节数组转换为long
     *
     * @param bytes
     * @return
     */
    private static long bytesToLong(byte[] bytes) {
        // The first byte keeps its sign and the rest are added unsigned, so bytes FF 01 give -255.
        long num = bytes[0];
        for (int ix = 1; ix < bytes.length; ++ix) {
            num <<= 8;
            num += (bytes[ix] + 256) % 256;
        }
        return num;
    }

    public static void main(String[] args) {
        String base64 = encodeBase64("888888");
        System.out.println(base64);
        String str = decodeBase64(base64);
        System.out.println(str);
    }
}
