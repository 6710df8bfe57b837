package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

/**
 * @Description: 请求失败处理
 */
class FindCircleLoadFailContinuation implements Continuation<Object, Object> {
    
    final FindCircleFragment fragment;

    FindCircleLoadFailContinuation(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // Only a faulted task shows the failure text; success or cancellation passes silently.
        if (task.isFaulted()) {
            fragment.showMessage("加载失败...");
        }
        return null;
    }
}
