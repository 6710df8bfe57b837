/*
 * After a topic delete request finishes, it checks the task, shows a success toast, removes the
 * selected blog from both caches, redraws the list and posts a sync event.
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

class TopicDetailDeleteContinuation implements Continuation<ResponseJson, Object> {

    final MTopicDetailActivity activity;

    TopicDetailDeleteContinuation(MTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        Toaster.showShort("删除帖子成功");
        // Both caches drop the blog before refreshListWithCache, so the redrawn list no longer
        // shows it.
        activity.topicCache.tryDelBlog(activity.selectedBlogId);
        activity.blogMemCache.tryDelBlog(activity.selectedBlogId);
        activity.refreshListWithCache();
        // The event is posted after the local update and carries the removed blog's id with type
        // 4.
        SyncState syncEntry = new ModelHolders.SyncEntry();
        syncEntry.id = activity.selectedBlogId;
        syncEntry.type = 4;
        EventBus.getDefault().post(syncEntry);
        return null;
    }
}
