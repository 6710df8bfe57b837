/*
 * Warns through the fragment once the text reaches 20 characters. It only shows a message and does
 * not cut or block the input.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.text.Editable;
import android.text.TextWatcher;

class InputLengthWatcher implements TextWatcher {
    final AppFragment fragment;

    InputLengthWatcher(AppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // At 19 characters nothing happens; the message then shows again on every change that
        // leaves 20 or more characters.
        if (s != null && s.toString().length() >= 20) {
            this.fragment.showMsg("您输入的字符长度已达上限（20字），不能再输入");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
