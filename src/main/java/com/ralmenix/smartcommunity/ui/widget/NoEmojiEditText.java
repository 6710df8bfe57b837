/*
 * EditText that attaches a NoEmojiWatcher to itself when it is created, and offers a static check
 * that reports whether a string contains emoji and shows a toast when it does. containsEmoji walks
 * the string one UTF-16 char at a time and stops at the first char that isEmojiCharacter rejects.
 * Emoji outside the BMP arrive as surrogate pairs, and their chars fall in no range that
 * isEmojiCharacter accepts. The static context, tag and counter are shared by every instance.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DebugLog;

public class NoEmojiEditText extends EditText {
    /**
     * Shared by all instances, it holds the application context of the most recently created one.
     * containsEmoji uses it for its Toast.
     */
    private static Context appContext;
    static String TAG = "ContainsEmojiEditText";
    static int emojiCount = 0;

    String inputBeforeText;
    int cursorPos;
    boolean resetText;
    static int inputStart;

    public NoEmojiEditText(Context context) {
        super(context);
        initEditText(context);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText(context);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText(context);
    }

    private void initEditText(Context context) {
        appContext = context.getApplicationContext();
        // Resets the shared counter, so creating any instance sets it back to zero for all
        // instances.
        emojiCount = 0;
        this.addTextChangedListener(new NoEmojiWatcher(this));
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Throws NullPointerException on null input; an empty string returns false without a
        // toast.
        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // Example: for "a" followed by a surrogate-pair emoji, 'a' (0x61) passes, the high
            // surrogate (0xD800–0xDBFF) matches no branch below, so one toast shows and the method
            // returns true.
            if (!isEmojiCharacter(codePoint)) {
                // Uses whichever application context the latest constructor stored; the field is
                // null until an instance has been created.
                Toast.makeText(appContext, "不能输入表情", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为可输入的普通字符（非Emoji时返回true）
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        DebugLog.verbose(TAG, "--isEmojiCharacter-- " + codePoint);

        if (codePoint == 0x0) {
            DebugLog.verbose(TAG, "  codePoint == 0x0");
            return true;
        }
        //. | [#x9|#xA|#xD] | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
        if (codePoint == 0x9) {
            DebugLog.verbose(TAG, "  codePoint == 0x9");
            return true;
        }
        if (codePoint == 0xA) {
            DebugLog.verbose(TAG, "  codePoint == 0xA");
            return true;
        }
        if (codePoint == 0xD) {
            DebugLog.verbose(TAG, "  codePoint == 0xD");
            return true;
        }
        // Covers most BMP text, including CJK, and stops just below the surrogate range that
        // starts at 0xD800.
        if ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) {
            DebugLog.verbose(TAG, "  (codePoint >= 0x20) && (codePoint <= 0xD7FF)");

            // 基本多文种平面（BMP）中的Emoji表情符号区域
            if (codePoint == '☺' || codePoint == '☹' || codePoint == '☻') {
                DebugLog.verbose(TAG, "  GBK特殊表情");
                return false;
            }
            return true;
        }
        if ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) {
            DebugLog.verbose(TAG, "  (codePoint >= 0xE000) && (codePoint <= 0xFFFD)");
            return true;
        }
        if ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)) {
            DebugLog.verbose(TAG, "  (codePoint >= 0x10000) && (codePoint <= 0x10FFFF)");
            return true;
        }
        return false;
    }
}
