/*
 * Bolts continuation run after a like or unlike request for a topic post. It checks the task, then
 * flips the post's local like state, shows a toast and records an analytics event. Last, it posts
 * a SyncEntry on EventBus carrying the new state.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.SyncState;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class TopicLikeCallback implements bolts.Continuation<ResponseJson, Object> {
    final MTopicDetailActivity topicActivity;
    final MBlog blog;

    TopicLikeCallback(MTopicDetailActivity a, MBlog b) {
        this.topicActivity = a;
        this.blog = b;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        // If checkTask throws for a failed task, the continuation ends before any local like state
        // changes.
        InputValidator.checkTask(task);
        // isCanZan picks the direction: true marks the post liked ("1") and raises the count;
        // false marks it unliked ("0") and lowers it.
        if (blog.isCanZan()) {
            Toaster.showShort( "已点赞");
            blog.isUp = "1";
            blog.addZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click63", "【帖子】帖子点赞次数");
        } else {
            Toaster.showShort("已取消点赞");
            blog.isUp = "0";
            blog.delZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click64", "【帖子】帖子取消点赞次数");
        }
        // Type 3 and the activity's selectedBlogId identify the entry; state and info carry the
        // updated flag and count to EventBus subscribers.
        SyncState entry = new ModelHolders.SyncEntry();
        entry.id = topicActivity.selectedBlogId;
        entry.state = blog.isUp;
        entry.type = 3;
        entry.info = blog.upNum;
        EventBus.getDefault().post(entry);
        return null;
    }
}
