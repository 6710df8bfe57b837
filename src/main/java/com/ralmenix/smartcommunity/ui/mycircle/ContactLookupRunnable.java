/*
 * Looks up a contact whose JID is the activity's phone number through the XMPP service. It then
 * posts the result, which may be null, through the given handler, so ShowContactRunnable updates
 * the list on that handler's thread.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Handler;

import com.ralmenix.smartcommunity.db.entities.Contact;

class ContactLookupRunnable implements Runnable {
    final AddFriendActivity activity;
    final Handler handler;

    ContactLookupRunnable(AddFriendActivity addFriendActivity, Handler handler) {
        this.activity = addFriendActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Contact findContactByPhone = this.activity.xmppService.getContactByJid(this.activity.phoneNumber);
        this.handler.post(new ShowContactRunnable(this, findContactByPhone));
    }
}
