/*
 * Warns through AddFamilyMachineActivity's showMsg whenever the remark is 20 or more characters
 * long; it never trims the text.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import android.text.Editable;
import android.text.TextWatcher;

class RemarkLimitWatcher implements TextWatcher {
    final AddFamilyMachineActivity activity;

    RemarkLimitWatcher(AddFamilyMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check runs after every edit, so changes made at or above 20 characters, deletions
        // included, repeat the message.
        if (editable != null && editable.toString().length() >= 20) {
            activity.showMsg("您输入的字符长度已达上限（20字），不能再输入");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
