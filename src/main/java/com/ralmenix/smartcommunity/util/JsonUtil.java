/*
 * Turns escaped push text into display text: newlines become <br> before HTML entity decoding, and
 * null or empty gives "".
 */
package com.ralmenix.smartcommunity.util;

import android.text.Html;
import android.text.TextUtils;

/**
 * 推送消息文字处理
 */
public class JsonUtil {

    /**
     * 还原推送内容中转义的字符(HTML实体、换行)，得到用于显示的文字
     */
    public static String unescape(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text.replace("\n", "<br>")).toString();
    }
}
