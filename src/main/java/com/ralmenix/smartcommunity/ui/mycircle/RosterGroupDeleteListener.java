package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.GroupProvider;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

/**
 * Handles the stranger menu. 0 asks for a verify message to add into the ungrouped group, 1
 * removes the contact, 2 opens friend info.
 */
class RosterGroupDeleteListener implements DialogInterface.OnClickListener {
    final ChatRosterFragment fragment;
    final String jid;
    final String name;

    RosterGroupDeleteListener(ChatRosterFragment chatRosterFragment, String str, String str2) {
        this.fragment = chatRosterFragment;
        this.jid = str;
        this.name = str2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Nothing runs without a live XMPP connection. Only the network error is shown.
        if (this.fragment.isXmppConnected()) {
            if (i != 0) {
                if (i == 1) {
                    // Unlike the group delete, this removal is called directly with no confirm
                    // dialog.
                    this.fragment.xmppService.removeRosterItem2(this.jid);
                } else if (i == 2) {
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
