/*
 * Long-press listener that makes LoginActivity's server-setting entry visible; returning false
 * leaves the long click unconsumed.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class ServerSettingLongClickListener implements View.OnLongClickListener {

    final LoginActivity activity;

    ServerSettingLongClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showServerSettingEntry();
        return false;
    }

}
