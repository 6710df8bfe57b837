/*
 * Handles a tap on an account row: the tapped position indexes the edit text's loginUsers, and
 * that user's account fills the account field before the callback gets the user and the popup is
 * dismissed.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.LoginUser;

// 下拉列表中账号的点击监听
class SelectedEditTextItemListener implements AdapterView.OnItemClickListener
{

    final SelectedEditText editText;

    SelectedEditTextItemListener(SelectedEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        LoginUser loginUser = this.editText.loginUsers.get(position);
        this.editText.accountField.setText(loginUser.getAccount());
        this.editText.callback.onUserSelected(loginUser);
        this.editText.popup.dismiss();
    }
}
