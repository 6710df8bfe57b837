/*
 * Handles a four-item contact menu, using the JID and name captured when the menu was built. Every
 * choice needs an XMPP connection, otherwise an error toast appears. Item 0 opens group selection,
 * 1 the rename dialog, 2 a delete confirmation and 3 the contact's info page.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class RosterGroupMenuListener implements DialogInterface.OnClickListener {
    final ChatRosterFragment fragment;
    final String jid;
    final String name;

    RosterGroupMenuListener(ChatRosterFragment fragment, String jid, String name) {
        this.fragment = fragment;
        this.jid = jid;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.fragment.isXmppConnected()) {
            if (which != 0) {
                if (which == 1) {
                    this.fragment.showRenameContactDialog(this.jid, this.name);
                } else if (which == 2) {
                    this.fragment.confirmDeleteRosterItem(this.jid, this.name);
                } else if (which == 3) {
                    // The info page uses the fragment's groupPosition and childPosition, which
                    // RosterLongClickListener sets on the long press, rather than the captured
                    // JID.
                    this.fragment.openFriendInfo(this.fragment.groupPosition, this.fragment.childPosition);
                    return;
                } else {
                    // Any other index is ignored.
                    return;
                }
                return;
            }
            this.fragment.openSelectGroup(this.jid);
            return;
        }
        ToastUtil.showError(this.fragment.getActivity(), R.string.conversation_net_error_label);
    }
}
