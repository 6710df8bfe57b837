/*
 * Watches an input and hides the fragment's validateDeviceLayout whenever the text becomes empty
 * or differs from the string captured at construction; only afterTextChanged acts.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearErrorTextWatcher implements TextWatcher {
    final AccountLoginFragment fragment;
    final String text;

    ClearErrorTextWatcher(AccountLoginFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //密码为空，关闭验证入口
        if (s.length() > 0) {
            // With text "abc", typing "abc" leaves the layout as it is, while "ab" or "abcd" hides
            // it; nothing here makes it visible again.
            if (!s.toString().equals(text)) {  //密码输出错误
                fragment.validateDeviceLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.validateDeviceLayout.setVisibility(View.GONE);
        }
    }
}
