/*
 * Handles the result of loading a household's sub-accounts and pending invitations. It hides the
 * progress indicator, then either stores both lists on the activity and rebuilds its adapter, or
 * shows the server's reason text.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AccountsAndInvites;

class AccountsLoadContinuation implements Continuation<AccountsAndInvites, Void> {
    final CommunityActivity activity;

    AccountsLoadContinuation(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public Void then(Task<AccountsAndInvites> task) throws Exception {
        // Progress is hidden before the branch, so it clears on success and on failure alike.
        this.activity.hidProgress();
        AccountsAndInvites accountsAndInvites = task.getResult();
        if (accountsAndInvites.ok()) {
            this.activity.subAccounts = accountsAndInvites.getList();
            this.activity.invitations = accountsAndInvites.getInvitationList();
            // Runs after both lists are assigned, so the adapter is rebuilt from the new data.
            this.activity.initAdapter();
        } else {
            this.activity.showMsg(accountsAndInvites.getReason());
        }
        return null;
    }
}
