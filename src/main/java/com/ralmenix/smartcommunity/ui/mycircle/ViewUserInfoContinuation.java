/*
 * Success step of the user info lookup started by RosterRenameDialogListener. When the response is
 * ok, the server nickname is passed to sendFriendRequest for the captured JID.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class ViewUserInfoContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
    final RosterRenameDialogListener owner;

    ViewUserInfoContinuation(RosterRenameDialogListener rosterRenameDialogListener) {
        this.owner = rosterRenameDialogListener;
    }

    @Override
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson result = task.getResult();
        if (result.ok()) {
            String nickName = result.getNickName();
            this.owner.fragment.sendFriendRequest(this.owner.jid, nickName);
            return null;
        }
        // A response that is not ok becomes a ResponseException carrying the server's reason. This
        // faults the task, so the following continueWith step receives the error.
        throw new ResponseException(result.getReason());
    }
}
