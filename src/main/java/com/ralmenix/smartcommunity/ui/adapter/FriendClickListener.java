/*
 * Click handler for a neighbour avatar that opens the friend detail screen for that contact.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity_;
import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;

class FriendClickListener implements View.OnClickListener {
    final NeighbourIndexAdapter host;
    final ContactItem item;

    FriendClickListener(NeighbourIndexAdapter adapter, ContactItem contactItem) {
        this.host = adapter;
        this.item = contactItem;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's package-visible context to start the screen and passes the contact's
        // jid under the "jid" extra.
        Intent intent = new Intent(host.context, FriendPerInfoActivity_.class);
        intent.putExtra("jid", item.getJid());
        host.context.startActivity(intent);

    }
}
