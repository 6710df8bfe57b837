/*
 * Handles a three-item contact menu, using the JID and name captured when the menu was built. With
 * XMPP connected, item 0 opens the verification dialog to request this contact into the ungrouped
 * group. Item 1 removes the contact from the roster. Item 2 opens the info page for the fragment's
 * current group and child positions. Without a connection, only an error toast appears.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RosterGroupDeleteListener implements DialogInterface.OnClickListener {
    final ChatRosterFragment fragment;
    final String jid;
    final String name;

    RosterGroupDeleteListener(ChatRosterFragment fragment, String jid, String name) {
        this.fragment = fragment;
        this.jid = jid;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.fragment.isXmppConnected()) {
            if (which != 0) {
                if (which == 1) {
                    this.fragment.xmppService.removeRosterItem2(this.jid);
                } else if (which == 2) {
                    this.fragment.openFriendInfo(this.fragment.groupPosition, this.fragment.childPosition);
                }
            } else {
                this.fragment.showVerifyInputDialog(this.jid, this.name, GroupProvider.GroupColumns.UNGROUPED_NAME);
            }
        } else {
            ToastUtil.showError(this.fragment.getActivity(), R.string.conversation_net_error_label);
        }
    }
}
