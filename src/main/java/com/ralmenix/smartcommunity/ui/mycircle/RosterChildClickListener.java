/*
 * Opens a chat when a contact row in the roster list is tapped. The adapter turns the group and
 * child positions into a Contact, whose JID and alias go to the fragment's startChatActivity.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;
import android.widget.ExpandableListView;

import com.ralmenix.smartcommunity.db.entities.Contact;

class RosterChildClickListener implements ExpandableListView.OnChildClickListener {
    final ChatRosterFragment fragment;

    RosterChildClickListener(ChatRosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Contact child = this.fragment.rosterAdapter.getChild(groupPosition, childPosition);
        this.fragment.startChatActivity(child.getJid(), child.getAlias());
        // Returning false reports the click as not handled, so the list's own click handling still
        // runs.
        return false;
    }
}
