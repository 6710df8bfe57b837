/*
 * Continuation run after a user's blog list loads. It reads the task's MBlogListResp, passes its
 * list field unchanged to FriendPerInfoActivity.onBlogsLoaded, and returns null because it
 * produces no value of its own.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.MBlogListResp;

class FriendPerInfoBlogListContinuation implements Continuation<MBlogListResp, Object> {
    final FriendPerInfoActivity activity;

    FriendPerInfoBlogListContinuation(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<MBlogListResp> task) throws Exception {
        MBlogListResp result = task.getResult();
        activity.onBlogsLoaded(result.list);
        return null;
    }
}
