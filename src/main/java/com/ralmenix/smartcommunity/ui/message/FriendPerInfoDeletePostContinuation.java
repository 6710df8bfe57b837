/*
 * Continuation run after a delete-post request. On success it shows a toast and has the activity
 * remove the deleted blog from its data.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.ErrorCodeException;
import com.ralmenix.vdoor.util.Toaster;

class FriendPerInfoDeletePostContinuation implements Continuation<ResponseJson, Object> {
    final FriendPerInfoActivity activity;

    FriendPerInfoDeletePostContinuation(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        // A faulted task or an unsuccessful response throws, so the toast and the removal are
        // skipped and the resulting task is faulted.
        if (task.isFaulted() || !task.getResult().isSuccess()) {
            throw new ErrorCodeException();
        }
        Toaster.showShort("删除帖子成功");
        this.activity.removeDeletedBlog();
        return null;
    }
}
