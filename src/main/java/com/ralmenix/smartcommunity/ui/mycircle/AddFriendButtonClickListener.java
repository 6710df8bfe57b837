/*
 * Opens the friend-info screen with the jid and alias of the contact whose row was clicked.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

import com.ralmenix.smartcommunity.db.entities.Contact;

class AddFriendButtonClickListener implements View.OnClickListener {
    final AddFriendActivity activity;
    AddFriendButtonClickListener (AddFriendActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // The tag must be an Integer row position matching contactAdapter; a null or non-Integer
        // tag throws here.
        int position = (Integer)v.getTag();
        Contact item = activity.contactAdapter.getItem(position);
        activity.openFriendInfo(item.getJid(), item.getAlias());
    }
}
