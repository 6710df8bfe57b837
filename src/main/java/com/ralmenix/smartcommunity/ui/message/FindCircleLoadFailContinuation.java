package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

/**
 * @Description: 请求失败处理
 */
class FindCircleLoadFailContinuation implements Continuation<Void, Object> {
    
    final FindCircleFragment fragment;

    FindCircleLoadFailContinuation(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        // Only a faulted task shows the failure text; success or cancellation passes silently.
        // The failed page is asked for again by the next load-more.
        if (task.isFaulted()) {
            fragment.showMessage("加载失败...");
            fragment.pageIndex--;
            fragment.listView.stopLoadMore();
        }
        return null;
    }
}
