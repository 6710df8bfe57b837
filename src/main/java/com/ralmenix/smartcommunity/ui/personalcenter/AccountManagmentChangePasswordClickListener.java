/*
 * Any click on the bound view runs the activity's openChangePassword; the view argument is unused,
 * and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AccountManagmentChangePasswordClickListener implements View.OnClickListener{
    final AccountManagmentActivity_ activity;
    AccountManagmentChangePasswordClickListener(AccountManagmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openChangePassword();
    }
}
