/*
 * Click listener that passes each click, with the clicked view, to the invite activity's
 * onButtonClick.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.view.View;

class InviteSendClickListener implements View.OnClickListener {
    final InviteInhabitantActivity_ activity;

    InviteSendClickListener(InviteInhabitantActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonClick(view);
    }
}
