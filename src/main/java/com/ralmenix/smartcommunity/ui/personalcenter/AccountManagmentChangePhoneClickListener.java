/*
 * Any click on the bound view runs the activity's openChangePhone; the view argument is unused,
 * and the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AccountManagmentChangePhoneClickListener implements View.OnClickListener{


    final AccountManagmentActivity_ activity;
    AccountManagmentChangePhoneClickListener(AccountManagmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openChangePhone();
    }
}
