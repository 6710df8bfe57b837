/*
 * Continuation that takes the blog list from a finished MBlogListResp task and passes it to the
 * activity's onBlogsLoaded. It returns null, so later steps receive no value.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.MBlogListResp;

class FriendPerInfoListContinuation implements Continuation<MBlogListResp, Object> {
    final FriendPerInfoActivity activity;

    FriendPerInfoListContinuation(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<MBlogListResp> task) throws Exception {
        this.activity.onBlogsLoaded(task.getResult().list);
        return null;
    }
}
