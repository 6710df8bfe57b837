/*
 * Forwards every click on its view to onRejectClicked on the held AcceptFriendActivity_, without
 * looking at which view was clicked.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class RejectFriendClickListener implements View.OnClickListener {
    final AcceptFriendActivity_ activity;
    RejectFriendClickListener(AcceptFriendActivity_ activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onRejectClicked();
    }
}
