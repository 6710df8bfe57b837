/*
 * Bolts continuation that replaces the fragment's recommendCircles with the hot-community list,
 * refreshes recommendAdapter, and shows the search area only when the new list is non-empty. A
 * null response hides the search area. A response whose list is null leaves both the list and the
 * search area as they were.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.GetHotCommonitysRsp;

/**
 * @Description: 显示推荐
 */
class FindCircleHotListContinuation implements Continuation<GetHotCommonitysRsp,
        Void> {

    final FindCircleFragment fragment;

    FindCircleHotListContinuation(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<GetHotCommonitysRsp> task) throws Exception {
        GetHotCommonitysRsp rsp = task.getResult();
        if (rsp != null) {
            if (rsp.getList() != null) {
                fragment.recommendCircles.clear();
                fragment.recommendCircles.addAll(rsp.getList());
                fragment.recommendAdapter.notifyDataSetChanged();
                if (fragment.recommendCircles.size() == 0) {
                    fragment.hideSearchArea();
                } else {
                    fragment.showSearchArea();
                }
            }
        } else {
            fragment.hideSearchArea();
        }
        return null;
    }
}
