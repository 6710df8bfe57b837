/*
 * Text view whose setPrice puts a yuan sign in front of the price and shrinks both the sign and
 * the decimal part to 70 percent size.
 */
package com.ralmenix.smartcommunity.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 价格：前面加“¥”，小数部分用小一号的字
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String price) {
        // null clears the text rather than showing a bare sign; an empty string still shows the
        // sign.
        if (price == null) {
            setText("");
            return;
        }
        String text = "¥" + price;
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.indexOf('.');
        // E.g. "12.50" becomes "¥12.50" with the dot at index 3, so ".50" is shrunk. The dot is
        // never at 0 because the sign sits there, and a price without a dot keeps all its digits
        // full size.
        if (dot > 0) {
            span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
