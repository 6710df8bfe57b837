/*
 * Continuation for a like toggle on a blog. After validating the task it uses isCanZan to tell a
 * like from an unlike, then updates isUp and the count on the shared MBlog. It also logs a
 * statistics event and posts a type 3 sync event carrying the new state and count.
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

class MCircleLikeContinuation implements Continuation<ResponseJson, Object> {

    final MCircleDetailActivity activity;
    final MBlog blog;

    MCircleLikeContinuation(MCircleDetailActivity activity, MBlog blog) {
        this.activity = activity;
        this.blog = blog;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        // isCanZan is read before isUp changes. When it is true the blog becomes liked with isUp
        // "1", otherwise it becomes unliked with isUp "0".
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
        // The event carries the activity's blog id, the new isUp value and upNum as it stands
        // after addZan or delZan has run.
        SyncState state = new ModelHolders.SyncEntry();
        state.id = this.activity.blogId;
        state.state = this.blog.isUp;
        state.type = 3;
        state.info = this.blog.upNum;
        EventBus.getDefault().post(state);
        return null;
    }
}
