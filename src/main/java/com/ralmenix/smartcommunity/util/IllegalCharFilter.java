/*
 * Rejects typed or pasted text that contains any character from InputValidator.ILLEGAL_CHARS.
 */
package com.ralmenix.smartcommunity.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 对非法字符的过滤器
 */

final class IllegalCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The whole source is scanned, not only the range from start to end.
        for (int i = 0; i < InputValidator.ILLEGAL_CHARS.length; i++) {
            if (source.toString().indexOf(InputValidator.ILLEGAL_CHARS[i]) >= 0) {
                DebugLog.debug("Validate", "\u975e\u6cd5\u5b57\u7b26" + InputValidator.ILLEGAL_CHARS[i]);
                // Returning an empty string drops the whole insertion, and returning null keeps
                // the input unchanged.
                return "";
            }
        }
        return null;
    }

}
