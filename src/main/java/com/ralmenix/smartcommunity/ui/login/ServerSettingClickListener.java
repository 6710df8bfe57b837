/*
 * Click listener that passes each click, with the clicked view, to clickListener on the held
 * ServerSettingActivity_, so one method serves every view it is attached to.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class ServerSettingClickListener implements View.OnClickListener {
    final ServerSettingActivity_ activity;

    ServerSettingClickListener(ServerSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickListener(view);
    }
}
