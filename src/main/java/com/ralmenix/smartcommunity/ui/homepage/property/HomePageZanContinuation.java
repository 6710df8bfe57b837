/*
 * Applies a like or unlike to a blog after checkTask accepts the response. blog.isCanZan() chooses
 * the direction: true marks the blog "1" and raises its count, false marks it "0" and lowers it.
 * Each direction shows its own toast and reports its own stat event. A SyncEntry of type 3 with
 * the fragment's current blog id, the new state and the count is then posted on the default
 * EventBus.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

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

class HomePageZanContinuation implements Continuation<ResponseJson, Object> {

    final HomePageHFragment fragment;
    final MBlog blog;

    HomePageZanContinuation (HomePageHFragment fragment, MBlog blog) {
        this.fragment = fragment;
        this.blog = blog;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        // isCanZan is read before isUp is changed, so it reflects the state from before this
        // toggle.
        if (blog.isCanZan()) {
            Toaster.showShort("已点赞");
            blog.isUp = "1";
            blog.addZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click63", "【帖子】帖子点赞次数");
        } else {
            Toaster.showShort("已取消点赞");
            blog.isUp = "0";
            blog.delZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click64", "【帖子】帖子取消点赞次数");
        }
        SyncState entry = new ModelHolders.SyncEntry();
        // The id comes from the fragment, not from blog, so both must refer to the same post when
        // the response arrives.
        entry.id = fragment.currentBlogId;
        entry.state = blog.isUp;
        entry.type = 3;
        entry.info = blog.upNum;
        EventBus.getDefault().post(entry);
        return null;
    }
}
