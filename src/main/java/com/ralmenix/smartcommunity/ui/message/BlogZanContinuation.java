/*
 * Bolts continuation that finishes a like or unlike of one blog post once the server replies. It
 * checks the response, flips the blog's like flag and count, logs a stat event, and posts a
 * SyncState on the default EventBus so other subscribers can mirror the change. Then it writes the
 * blog back into the activity's list at its position and refreshes the adapter.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.SyncState;
import com.ralmenix.smartcommunity.util.ErrorCodeException;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class BlogZanContinuation implements Continuation<ResponseJson, Object> {
    final FriendPerInfoActivity activity;
    final MBlog blog;
    final int position;

    /**
     * position is the blog's index in activity.blogs. That entry is overwritten with the updated
     * blog at the end of then.
     */
    BlogZanContinuation(FriendPerInfoActivity activity, MBlog mBlog, int i) {
        this.activity = activity;
        this.blog = mBlog;
        this.position = i;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        // A null task, a missing result or an unsuccessful response throws, which faults the
        // continuation's task and skips every local change.
        if (task == null || task.getResult() == null || !task.getResult().isSuccess()) {
            throw new ErrorCodeException();
        }
        if (this.blog.isCanZan()) {
            Toaster.showShort("已点赞");
            this.blog.isUp = "1";
            this.blog.addZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click63", "【帖子】帖子点赞次数");
        } else {
            Toaster.showShort("已取消点赞");
            this.blog.isUp = "0";
            this.blog.delZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click64", "【帖子】帖子取消点赞次数");
        }
        SyncState state = new ModelHolders.SyncEntry();
        state.id = this.activity.blogTopicId;
        state.state = this.blog.isUp;
        state.type = 3;
        state.info = this.blog.upNum;
        EventBus.getDefault().post(state);
        this.activity.blogs.set(this.position, this.blog);
        this.activity.refreshAdapter();
        return null;
    }
}
