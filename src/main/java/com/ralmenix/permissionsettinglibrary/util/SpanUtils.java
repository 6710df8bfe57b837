/*
 * Wraps text in a SpannableString carrying one foreground color span.
 */
package com.ralmenix.permissionsettinglibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * Colors the characters from text_start up to but not including text_end; for example, "Hello
     * world" with 0 and 5 colors "Hello". parseColor accepts forms like "#RRGGBB" and throws
     * IllegalArgumentException for unknown strings, and bounds outside the text make setSpan
     * throw.
     */
    public static SpannableString createColoredText(Context context, @NonNull String text, String colorStr, int text_start, int text_end) {
        SpannableString sText = new SpannableString(text);
        sText.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), text_start, text_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sText;
    }
}
