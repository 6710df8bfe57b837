/*
 * Handles the reply to a follow-circle request for FindCircleFragment. A fault, a null reply or an
 * unsuccessful reply shows a "提交失败" toast and hides progress. On success it dismisses progress
 * with the circle's name, sets the follow flag of the recommended circle at position to "0",
 * refreshes the adapter and posts a FriendChangedEvent on the default EventBus for other
 * subscribers.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.model.bean.NewCircleModel;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class FollowCircleContinuation implements Continuation<ResponseJson, Object> {
        final FindCircleFragment fragment;
        final NewCircleModel model;
        final int position;

        FollowCircleContinuation(FindCircleFragment fragment, NewCircleModel model, int position) {
            this.fragment = fragment;
            this.model = model;
            this.position = position;
        }

        @Override
        public Object then(Task<ResponseJson> task) throws Exception {
            if (task.isFaulted() || task.getResult() == null || !task.getResult().isSuccess()) {
                Toaster.showShort("提交失败");
                fragment.hidProgress();
            } else {
                fragment.dismissProgress(model.getName());
                // position must still index recommendCircles; if the list shrank after the request
                // was sent, get throws IndexOutOfBoundsException.
                fragment.recommendCircles.get(position).setFollowFlag("0");
                fragment.recommendAdapter.notifyDataSetChanged();
                ModelHolders.FriendChangedEvent w = new ModelHolders.FriendChangedEvent();
                EventBus.getDefault().post(w);
            }
            return null;
        }
    }
