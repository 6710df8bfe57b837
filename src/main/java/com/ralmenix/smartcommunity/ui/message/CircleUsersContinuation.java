/*
 * Bolts continuation for a circle-member request. A faulted task, a null result or an unsuccessful
 * response becomes an ErrorCodeException, so the next step in the chain sees a fault. Otherwise
 * the member list is passed to the activity for rendering.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.MCircleUsersResponse;
import com.ralmenix.smartcommunity.util.ErrorCodeException;

class CircleUsersContinuation implements Continuation<MCircleUsersResponse, Object> {
        final MCircleUserListActivity activity;

        CircleUsersContinuation(MCircleUserListActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object then(Task<MCircleUsersResponse> task) throws Exception {
            if (task.isFaulted() || task.getResult() == null || !task.getResult().isSuccess()) {
                throw new ErrorCodeException();
            }
            // Renders the page after currentPage (currentPage 0 renders page 1) along with the
            // server's total; currentPage itself is not changed here.
            activity.renderMembers(activity.currentPage + 1, task.getResult().total, task.getResult().followerList);
            return null;
        }
    }
