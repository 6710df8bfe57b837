/*
 * Handles the reply to a join request for one community in FindCircleFragment. On failure it shows
 * a toast and hides progress. On success it dismisses progress with the community's name, marks
 * the entry at position as joined, refreshes the adapter and posts a UserSession event on the
 * event bus.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class FindCircleJoinContinuation implements Continuation<ResponseJson, Object> {
    final FindCircleFragment fragment;
    final AllCommunitysModel model;
    final int position;

    FindCircleJoinContinuation(FindCircleFragment fragment, AllCommunitysModel model, int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        // The fault check comes first, so getResult is read only when the task did not fail. A
        // reply whose isSuccess is false is also treated as a failure.
        if (task.isFaulted() || !task.getResult().isSuccess()) {
            Toaster.showShort("提交失败");
            fragment.hidProgress();
            return null;
        }

        fragment.dismissProgress(model.getName());
        // position must still point to the same entry in fragment.communities. The model passed in
        // is used only for its name.
        fragment.communities.get(position).setJoin(true);
        fragment.communityAdapter.notifyDataSetChanged();

        ModelHolders.UserSession holder = new ModelHolders.UserSession();
        EventBus.getDefault().post(holder);

        return null;
    }
}
