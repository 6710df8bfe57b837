/*
 * Runs the same moderator check as CheckPermissionThread off the UI thread. It posts the answer as
 * a ResultHandlerRunnable instead, which gates editing the room description.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.config.LoginSession;

class CheckSelfPermissionThread extends Thread {
    final ChatRoomInfoActivity activity;
    CheckSelfPermissionThread(ChatRoomInfoActivity act) {
        activity = act;
    }
    public void run() {
        boolean ret = activity.xmppService.getXmppClient().getDataManager().isModerator(activity.jid, LoginSession.mjid);
        activity.mHandler.post(new ResultHandlerRunnable(this, ret));
    }
}
