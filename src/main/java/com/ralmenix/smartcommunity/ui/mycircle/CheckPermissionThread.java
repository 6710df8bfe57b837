/*
 * Asks the data manager, off the UI thread, whether the logged-in user moderates the activity's
 * room. It posts the answer as a PermissionResultRunnable, which gates renaming.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import com.ralmenix.smartcommunity.config.LoginSession;

class CheckPermissionThread extends Thread {
    final ChatRoomInfoActivity activity;
    CheckPermissionThread(ChatRoomInfoActivity act) {
        activity = act;
    }
    public void run() {
        boolean ret = activity.xmppService.getXmppClient().getDataManager().isModerator(activity.jid, LoginSession.mjid);
        activity.mHandler.post(new PermissionResultRunnable(this, ret));
    }
}
