/*
 * Applies the server's reply to removing an invitation. On success it drops the entry at the
 * captured position from the activity's invitations list and refreshes the adapter; otherwise it
 * shows the reason.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

class RemoveItemContinuation implements Continuation<ResponseJson, Void> {
    final CommunityActivity activity;
    final int position;

    RemoveItemContinuation(CommunityActivity communityActivity, int i) {
        this.activity = communityActivity;
        this.position = i;
    }

    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        ResponseJson responseJson = task.getResult();
        if (responseJson.ok()) {
            // The position was captured when the delete was confirmed, so it must still index the
            // same entry when this reply arrives.
            this.activity.invitations.remove(this.position);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.showMsg(responseJson.getReason());
        }
        return null;
    }
}
