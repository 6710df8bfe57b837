/*
 * When a saved LoginUser is picked from a SelectedEditText, copies that user's stored password
 * into the fragment's passwordEdit field.
 */
package com.ralmenix.smartcommunity.ui.login;

import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;

class AccountPasswordSelectListener implements SelectedEditText.UserSelectListener {
    final AccountLoginFragment fragment;

    AccountPasswordSelectListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserSelected(LoginUser user) {
        fragment.passwordEdit.setText(user.getPassword());
    }
}
