/*
 * Resets the bill list's loading state after a query. It hides progress, stops the load-more and
 * refresh effects, notifies billAdapter of billList changes and re-enables refresh. It ignores the
 * task's result and fault.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import bolts.Continuation;
import bolts.Task;

class RefreshBillListContinuation implements Continuation<Object, Object> {
    final QueryRepairBillsActivity activity;

    RefreshBillListContinuation(QueryRepairBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();//停止旋转
        activity.detailList.stopLoadMore();//停止加载多页效果
        activity.detailList.stopRefresh();
        activity.billAdapter.notifyDataSetChanged();
        activity.detailList.setRefreshEnabled(true);
        return null;
    }
}
