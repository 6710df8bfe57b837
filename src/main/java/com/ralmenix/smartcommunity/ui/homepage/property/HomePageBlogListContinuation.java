/*
 * Bolts continuation that runs after a set of tasks completes and treats the first entry of
 * results as the blog-list request. After InputValidator.checkTask, a result that is an
 * MBlogListResp is appended to the fragment's adapter, passed with the requested page position and
 * page count to updateLoadState, and pushed into blogCache. Any other result leaves the list, load
 * state and cache unchanged, and the continuation always returns null.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.response.MBlogListResp;

import java.util.ArrayList;

class HomePageBlogListContinuation implements Continuation<Void, Object> {

    final HomePageHFragment fragment;
    final ArrayList results;
    final int position;

    HomePageBlogListContinuation(HomePageHFragment fragment, ArrayList results, int position) {
        this.fragment = fragment;
        this.results = results;
        this.position = position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object then(Task<Void> voidTask) throws Exception {
        Task<MBlogListResp> task = (Task<MBlogListResp>) results.get(0);
        InputValidator.checkTask(task);
        Object result = task.getResult();
        if (result instanceof MBlogListResp) {
            MBlogListResp resp = (MBlogListResp) result;
            fragment.adapter.addItems(resp.list);
            fragment.updateLoadState(position, resp.pageCount);
            fragment.blogCache.push(resp.list, position, resp.pageCount);
        }
        return null;
    }
}
