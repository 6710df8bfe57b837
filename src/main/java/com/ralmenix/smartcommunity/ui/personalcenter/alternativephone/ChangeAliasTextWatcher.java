/*
 * After each edit of the watched text, warns through the activity's showMsg once the text is 20 or
 * more characters long; the other two callbacks are empty.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.text.Editable;
import android.text.TextWatcher;

class ChangeAliasTextWatcher
        implements TextWatcher {
    final ChangeAliasNameActvity activity;

    ChangeAliasTextWatcher(ChangeAliasNameActvity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // It only warns and never trims, so the warning comes back on each edit while the length
        // stays at 20 or more.
        if ((s != null) && (s.toString().length() >= 20)) {
            this.activity.showMsg("您输入的字符长度已达上限（20字），不能再输入");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
