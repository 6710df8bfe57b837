/*
 * After each edit it shows the activity's clear icon when the search box holds text, and sets it
 * to GONE, taking no space, when the box is empty.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框有内容时显示清除按钮
 */
class SearchInputWatcher implements TextWatcher {
    final SearchAreaActivity activity;

    SearchInputWatcher(SearchAreaActivity activity) {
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
        activity.imgViewClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
