/*
 * Warns through the owning FamilyFragment's showMsg whenever the watched text is 20 or more
 * characters long; it only reports, and never trims or rejects the text.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.cloudintercom;

import android.text.Editable;
import android.text.TextWatcher;

class FamilyInputLimitWatcher implements TextWatcher {
    final FamilyFragment fragment;

    FamilyInputLimitWatcher(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check runs after every edit, so any change made while the text is 20 characters or
        // longer repeats the message, including deletions that leave it that long.
        if (editable != null && editable.toString().length() >= 20) {
            fragment.showMsg("您输入的字符长度已达上限（20字），不能再输入");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
