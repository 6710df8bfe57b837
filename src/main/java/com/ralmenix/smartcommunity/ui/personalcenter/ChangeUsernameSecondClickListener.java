/*
 * Any click on the bound view runs saveUsername, the same action as
 * ChangeUsernameFirstClickListener, so either bound view saves the name.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeUsernameSecondClickListener implements View.OnClickListener{
    final ChangeUsernameActivity activity;
    ChangeUsernameSecondClickListener(ChangeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveUsername();
    }
}
