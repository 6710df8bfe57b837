/*
 * Dispatches a choice from the room's menu dialog to ChatRoomFragment, using the room jid and
 * natural name captured when the listener was built.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

class ChatRoomMenuClickListener implements DialogInterface.OnClickListener {
    final ChatRoomFragment fragment;
    final String jid;
    final String naturalName;

    ChatRoomMenuClickListener(ChatRoomFragment fragment, String jid, String naturalName) {
        this.fragment = fragment;
        this.jid = jid;
        this.naturalName = naturalName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions map to startSelectFriend (0), showRenameRoomDialog (1), openRoomInfo (2) and
        // showExitGroupDialog (3); any other position does nothing, so the menu's item order must
        // match.
        switch (which) {
            case 0:
                fragment.startSelectFriend(jid, naturalName);
                break;
            case 1:
                fragment.showRenameRoomDialog(jid, naturalName);
                break;
            case 2:
                fragment.openRoomInfo(jid, naturalName);
                break;
            case 3:
                fragment.showExitGroupDialog(jid, naturalName);
                break;
        }
    }
}
