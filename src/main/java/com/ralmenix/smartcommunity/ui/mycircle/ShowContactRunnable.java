/*
 * Applies an add-friend search result on the handler's thread. It clears the activity's searching
 * flag, then replaces the contact list with the found contact. If the lookup returned null, it
 * empties the list and shows an error toast instead. The adapter is notified in both cases, so the
 * list redraws.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.db.entities.Contact;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;

class ShowContactRunnable implements Runnable {
    final Contact contact;
    final ContactLookupRunnable lookupTask;

    ShowContactRunnable(ContactLookupRunnable contactLookupRunnable, Contact contact) {
        this.lookupTask = contactLookupRunnable;
        this.contact = contact;
    }

    @Override
    public void run() {
        DebugLog.debug("SelectFriendActivity", "contact:" + this.contact);
        lookupTask.activity.searching = false;
        if (this.contact == null) {
            ToastUtil.showError(this.lookupTask.activity.mContext, "找不到联系人！");
            this.lookupTask.activity.contacts.clear();
            this.lookupTask.activity.contactAdapter.notifyDataSetChanged();
            return;
        }
        this.lookupTask.activity.contacts.clear();
        this.lookupTask.activity.contacts.add(this.contact);
        this.lookupTask.activity.contactAdapter.notifyDataSetChanged();
    }
}
