/*
 * Forwards every click on its view to refreshNetStatus on the held AcceptFriendActivity_, without
 * looking at which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class AcceptFriendClickListener implements View.OnClickListener {
    final AcceptFriendActivity_ activity;
    AcceptFriendClickListener(AcceptFriendActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.refreshNetStatus();
    }
}
