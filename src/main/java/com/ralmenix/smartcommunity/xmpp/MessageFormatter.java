/*
 * Turns chat text into a CharSequence in which each bracketed code found in the shared emoji map
 * is drawn as a 20dp image, while unknown codes stay as text.
 */
package com.ralmenix.smartcommunity.xmpp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ralmenix.smartcommunity.config.LoginSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文字中的表情代码 "[名称]" 换成表情图片
 */
public class MessageFormatter {
    /**
     * Matches one pair of brackets with at least one character inside and no nested brackets, so
     * "[a][b]" gives two matches and "[]" gives none.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * @param plainText true 时原样返回文字，不换图片
     */
    public static CharSequence format(Context context, String message, boolean plainText) {
        if (message == null) {
            return "";
        }
        if (plainText) {
            return message;
        }
        // Runs for every formatted message, before the map is read.
        LoginSession.initEmojiMap();
        SpannableString text = new SpannableString(message);
        // 20dp converted to pixels; at a density of 3 this is a 60px square.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = EMOJI.matcher(message);
        while (matcher.find()) {
            Integer resId = LoginSession.getEmojiMap().get(matcher.group());
            // The whole match, brackets included, is the lookup key; codes missing from the map
            // stay as plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
