/*
 * Removes one saved login account from the bind-selection field's list, refreshes the adapter,
 * persists the shortened list and hides the arrow when no accounts remain.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.LoginUserStore;

class LoginUserDeleteClickListener implements View.OnClickListener {
    final SelectedByBindAdapter adapter;
    final LoginUser user;

    LoginUserDeleteClickListener(SelectedByBindAdapter adapter, LoginUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        DebugLog.error(adapter.owner.TAG, "delete " + user.getAccount());
        // remove(Object) drops the first entry equal to user, and saving after that writes the
        // list without that account.
        adapter.owner.loginUsers.remove(user);
        adapter.notifyDataSetChanged();
        LoginUserStore.saveLoginUserList(adapter.owner.getContext(), adapter.owner.loginUsers);
        if (adapter.owner.loginUsers.isEmpty()) {
            adapter.owner.arrowImage.setVisibility(View.GONE);
        }
    }
}
