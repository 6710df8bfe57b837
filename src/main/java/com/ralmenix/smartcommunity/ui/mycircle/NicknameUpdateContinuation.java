/*
 * Bolts continuation that receives the server's user-info reply and, when it is ok, applies the
 * user's nickname as the friend's alias.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.ViewUserInfoResponseJson;

class NicknameUpdateContinuation implements Continuation<ViewUserInfoResponseJson, Void> {
    final RenameFriendDialogListener owner;

    NicknameUpdateContinuation(RenameFriendDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public Void then(Task<ViewUserInfoResponseJson> task) throws Exception {
        ViewUserInfoResponseJson userInfo = task.getResult();
        if (userInfo.ok()) {
            String nn = userInfo.getNickName();
            owner.activity.setAliasAsync(nn);
            return null;
        }
        // Throwing here faults the resulting task with the server's reason, so the failure reaches
        // the next continuation in the chain.
        throw new ResponseException(userInfo.getReason());
    }
}
