/*
 * Any click on the bound view runs the activity's onPasswordTipClick; the view argument is unused,
 * and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class MoreSettingPasswordTipClickListener implements View.OnClickListener{
    final MoreSettingActivity_ activity;
    MoreSettingPasswordTipClickListener(MoreSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPasswordTipClick();
    }
}
