/*
 * Continuation run after a topic delete request. It validates the task, confirms with a toast,
 * drops the blog from both caches, redraws the list from the cache and broadcasts a sync event of
 * type 4 for the blog id.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.model.bean.SyncState;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class MCircleDeleteTopicContinuation implements Continuation<ResponseJson, Object> {

    final MCircleDetailActivity activity;

    MCircleDeleteTopicContinuation(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        Toaster.showShort("删除帖子成功");
        // Both caches are cleared before refreshListFromCache, so the redrawn list no longer shows
        // the deleted blog.
        this.activity.circleDetailCache.tryDelBlog(this.activity.blogId);
        this.activity.blogCache.tryDelBlog(this.activity.blogId);
        this.activity.refreshListFromCache();
        // Posts the blog id with type 4 so that subscribers on the default EventBus can react to
        // the deletion.
        SyncState state = new ModelHolders.SyncEntry();
        state.id = this.activity.blogId;
        state.type = 4;
        EventBus.getDefault().post(state);
        return null;
    }
}
