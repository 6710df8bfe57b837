/*
 * Deletes one saved login from SelectedEditText's list, refreshes the adapter, saves the remaining
 * list through LoginUserStore and hides the arrow once the list is empty.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.LoginUserStore;

class SelectedEditDeleteClickListener implements View.OnClickListener {
    final SelectedEditAdapter adapter;
    final LoginUser user;

    SelectedEditDeleteClickListener(SelectedEditAdapter adapter, LoginUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        DebugLog.error(adapter.owner.TAG, "delete " + user.getAccount());
        // Removal matches by equals, and the save that follows stores the list without the deleted
        // account.
        adapter.owner.loginUsers.remove(user);
        adapter.notifyDataSetChanged();
        LoginUserStore.saveLoginUserList(adapter.owner.getContext(), adapter.owner.loginUsers);
        if (adapter.owner.loginUsers.isEmpty()) {
            adapter.owner.arrowImage.setVisibility(View.GONE);
        }
    }
}
