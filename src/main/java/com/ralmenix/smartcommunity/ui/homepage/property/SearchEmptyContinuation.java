/*
 * Continuation that, whatever the task's outcome, hides the progress indicator, ends the result
 * list's load-more state and shows a fixed empty tip on the list.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import bolts.Continuation;
import bolts.Task;

class SearchEmptyContinuation implements Continuation<Object, Object> {

    final SearchActivity activity;

    SearchEmptyContinuation(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();
        activity.resultList.stopLoadMore();
        activity.resultList.showEmptyTip("暂无商品");
        return null;
    }
}
