/*
 * Any click on the bound view runs the activity's saveUsername; the view argument is unused, and
 * the activity is fixed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class ChangeUsernameFirstClickListener implements View.OnClickListener{
    final ChangeUsernameActivity activity;
    ChangeUsernameFirstClickListener(ChangeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveUsername();
    }
}
