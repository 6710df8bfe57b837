/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and renders it as 32
 * uppercase hex digits.
 */
package com.ralmenix.smartcommunity.util;

import java.security.MessageDigest;

public class Md5Util2 {

    private static final String[] strDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

    /**
     * 对输入的字符串进行MD5加密
     *
     * @param param 原始字符串
     * @return 十六进制大写的MD5值；摘要失败时返回原始字符串，输入为null时返回null
     */
    public static String md5(String param) {
        String enyParam = null;
        try {
            // For null input this copy throws, the exception is swallowed and null is returned; a
            // failure after this line returns the original text.
            enyParam = new String(param);
            enyParam = Md5Util2.toHex(MessageDigest.getInstance("MD5").digest(enyParam.getBytes()));
        } catch (Exception e) {
        }
        return enyParam;
    }

    // 将字节数组转换为十六进制字符串
    public static String toHex(byte[] by) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < by.length; i++) {
            sb.append(byteToArrayString(by[i]));
        }
        return sb.toString();
    }

    // 返回形式为数字跟字符串
    private static String byteToArrayString(byte bByte) {
        // Bytes are signed, so negative values are shifted into 0 to 255, for example -1 becomes
        // 255.
        int iRet = bByte;
        if (iRet < 0) {
            iRet += 256;
        }
        // The high and low nibbles each pick one digit, for example 171 gives 10 and 11, which is
        // AB.
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        return strDigits[iD1] + strDigits[iD2];
    }

}
