/*
 * Picks which popup menu to show when a roster row is long-pressed. Each row view carries its
 * group and child positions as tags. They are copied into the fragment so the later menu listeners
 * know which item was picked. The press is always consumed.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.db.entities.Contact;

class RosterLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatRosterFragment fragment;

    RosterLongClickListener(ChatRosterFragment chatRosterFragment) {
        this.fragment = chatRosterFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Both tags must be set as Integers on every row view, or the cast or unboxing fails.
        int intValue = ((Integer) view.getTag(R.id.xxx01)).intValue();
        int intValue2 = ((Integer) view.getTag(R.id.xxx02)).intValue();
        this.fragment.groupPosition = intValue;
        this.fragment.childPosition = intValue2;
        // A child position of -1 means the group header was pressed
        if (intValue2 == -1) {
            this.fragment.showGroupMenu(view.findViewById(R.id.group_name));
        } else {
            Contact child = this.fragment.rosterAdapter.getChild(this.fragment.groupPosition, this.fragment.childPosition);
            // Stranger-group contacts get a different menu from other contacts; both menus are
            // anchored on the row's avatar.
            if (GroupProvider.GroupColumns.STRANGER_NAME.equals(child.getGroupName())) {
                this.fragment.showFriendMenu(view.findViewById(R.id.avatar));
            } else {
                this.fragment.showContactMenu(view.findViewById(R.id.avatar));
            }
        }
        return true;
    }
}
