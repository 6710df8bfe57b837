/*
 * Continuation that runs after a request to join a searched circle. On a failed response it shows
 * a failure message and stops. On success it sets the unit's follow flag to "0", redraws the
 * result list, shows a tip naming the circle and posts a UserSession event on the default
 * EventBus.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.ModelHolders;

import de.greenrobot.event.EventBus;

/**
 * Marks the searched circle as joined (follow flag 0 reads "进入圈子") once the server accepts.
 */
class FindMessageJoinCallback implements Continuation<ResponseJson, Object> {
    final FindMessageActivity activity;
    final SearchNewCircleModel unit;
    final int position;

    FindMessageJoinCallback(FindMessageActivity activity, SearchNewCircleModel unit, int position) {
        this.activity = activity;
        this.unit = unit;
        this.position = position;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        if (!task.getResult().isSuccess()) {
            activity.showMsg("加入失败");
            return null;
        }
        unit.setFollowFlag("0");
        // The flag is set before notifyDataSetChanged so the redrawn row shows the joined state.
        activity.resultAdapter.notifyDataSetChanged();
        activity.showTips("已加入" + unit.getName());
        EventBus.getDefault().post(new ModelHolders.UserSession());
        return null;
    }
}
