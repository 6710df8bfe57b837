/*
 * Fills MyCircleActivity's community list from a GetMyCommunitysRsp, or updates the empty view
 * when there is nothing to show.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.GetMyCommunitysRsp;

class MyCircleLoadContinuation implements Continuation<GetMyCommunitysRsp, Void> {
    final MyCircleActivity activity;

    MyCircleLoadContinuation(MyCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<GetMyCommunitysRsp> task) throws Exception {
        GetMyCommunitysRsp getMyCommunitysRsp = task.getResult();
        if (getMyCommunitysRsp != null){
            if (getMyCommunitysRsp.getList() != null) {
                // The shared list is replaced in place and the adapter notified. A null response
                // or a null list leaves the previous entries in place but still calls
                // updateEmptyView.
                activity.communities.clear();
                activity.communities.addAll(getMyCommunitysRsp.getList());
                activity.adapter.notifyDataSetChanged();

                // An empty list is applied first, which clears the rows, and only then is the
                // empty view updated.
                if (getMyCommunitysRsp.getList().size() == 0) {
                    activity.updateEmptyView();
                }
            } else {
                activity.updateEmptyView();
            }
        } else {
            activity.updateEmptyView();
        }
        return null;
    }
}
