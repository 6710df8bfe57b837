/*
 * Receives a LoginUser picked from a SelectedEditText in the SMS login fragment and does nothing
 * with it.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;

class SmsUserSelectListener implements SelectedEditText.UserSelectListener {
    final SMSLoginFragment fragment;

    SmsUserSelectListener(SMSLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSelected(LoginUser user) {
    }
}
