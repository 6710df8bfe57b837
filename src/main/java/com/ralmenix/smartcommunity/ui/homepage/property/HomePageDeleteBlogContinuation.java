/*
 * Finishes a blog delete once InputValidator.checkTask returns normally. It shows a toast, removes
 * fragment.currentBlogId from both the page cache and the blog cache, and rebuilds the home list.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class HomePageDeleteBlogContinuation implements Continuation<ResponseJson, Object> {

    final HomePageHFragment fragment;

    HomePageDeleteBlogContinuation (HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        Toaster.showShort("删除帖子成功");
        // currentBlogId is read when the response arrives, so it must still hold the id of the
        // blog whose delete was requested.
        fragment.pageCache.deleteBlogById(fragment.currentBlogId);
        fragment.blogCache.tryDelBlog(fragment.currentBlogId);
        fragment.buildHomeList();
        return null;
    }
}
