/*
 * Fills the account field with the chosen saved login, notifies the optional selection listener,
 * then closes the popup.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.LoginUser;

class SelectedByBindItemClickListener implements AdapterView.OnItemClickListener {
    final SelectedByBindEditText editText;

    SelectedByBindItemClickListener(SelectedByBindEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the owner's loginUsers directly, so the popup must show that list in
        // the same order.
        LoginUser loginUser = editText.loginUsers.get(position);
        editText.accountEdit.setText(loginUser
                .getAccount());
        if (editText.onUserSelectedListener != null) {
            editText.onUserSelectedListener
                    .onUserSelected(loginUser);
        }
        editText.popupWindow.dismiss();
    }
}
