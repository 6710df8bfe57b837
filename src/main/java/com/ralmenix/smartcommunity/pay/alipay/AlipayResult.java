/*
 * Splits the raw string on semicolons and, for each known key, takes the text between "key={" and
 * the item's last closing brace.
 */
package com.ralmenix.smartcommunity.pay.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果 "resultStatus={9000};memo={...};result={...}"
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // A malformed item such as "memo=abc" gives an empty string, while a key never seen stays
        // null; a value holding a semicolon is cut by the split.
        return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
