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
        activity.clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (s.length() > 0) {
            if (activity.firstLoad) {
                try {
                    activity.url = activity.url + "&keyword=" + URLEncoder.encode(s.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                activity.firstLoad = false;
                activity.webView.loadUrl(activity.url);
            } else {
                activity.loadUrl("javascript:searchFuntion({id:'',keyword:'" + s + "'})");
            }
        }
    }
}
