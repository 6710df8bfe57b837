/*
 * Watches the coupon search input and keeps the clear button's visibility in step with its text.
 * For the first non-empty text, the keyword is appended to activity.url and the whole page is
 * loaded. Later edits call the page's searchFuntion through activity.loadUrl. The shared firstLoad
 * flag chooses between these two paths, and empty text loads nothing.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The clear button shows only while the input has text. A keyword set here loads its search the way
 * ActivitySearchListener.onHotWordSelected loads a hot word.
 */
class KeywordTextWatcher implements TextWatcher {
    final CouponSearchActivity activity;

    KeywordTextWatcher(CouponSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the button's space in the layout, so the input does not shift when the
        // button toggles.
        activity.clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (s.length() > 0) {
            if (activity.firstLoad) {
                try {
                    // URLEncoder turns a space into "+", so the keyword "a b" is appended as
                    // "&keyword=a+b".
                    activity.url = activity.url + "&keyword=" + URLEncoder.encode(s.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // firstLoad is cleared even if encoding failed, so every later edit goes through
                // the JavaScript call.
                activity.firstLoad = false;
                activity.webView.loadUrl(activity.url);
            } else {
                activity.loadUrl("javascript:searchFuntion({id:'',keyword:'" + jsEscape(s.toString()) + "'})");
            }
        }
    }

    private static String jsEscape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c > 0x7f && c != 0x2028 && c != 0x2029)) {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return sb.toString();
    }
}
