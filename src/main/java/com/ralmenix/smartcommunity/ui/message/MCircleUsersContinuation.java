/*
 * Bolts continuation that checks a member-list response before rendering it. A faulted task, a
 * null response or an unsuccessful response throws ErrorCodeException, which faults this
 * continuation's own task for the handlers after it. Otherwise renderMembers receives the constant
 * 1, the response total and followerList.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.ErrorCodeException;
import com.ralmenix.smartcommunity.uums.response.MCircleUsersResponse;

/**
 * @Description: 解析成员
 */
class MCircleUsersContinuation implements Continuation<MCircleUsersResponse,
        Object> {

    final MCircleUserListActivity activity;

    MCircleUsersContinuation(MCircleUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<MCircleUsersResponse> task) throws Exception {
        if (task.isFaulted() || task.getResult() == null || !task.getResult()
                .isSuccess()) {
            throw new ErrorCodeException();
        }
        activity.renderMembers(1, task.getResult().total, task.getResult()
                                                              .followerList);
        return null;
    }
}
