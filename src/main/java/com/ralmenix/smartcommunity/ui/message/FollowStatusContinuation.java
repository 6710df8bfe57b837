/*
 * Handles the reply to a follow request for one circle search result. On failure or an
 * unsuccessful response it shows a short toast. On success it reruns the activity's search with
 * the circle's name, sets that row's follow flag and redraws the list.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.SearchNewCircleModel;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class FollowStatusContinuation
    implements Continuation<ResponseJson, Object>
{

    final SearchNewCircleModel model;
    final FindMessageActivity activity;
    final int position;

    FollowStatusContinuation(FindMessageActivity activity, SearchNewCircleModel model, int position) {
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public Object then(Task<ResponseJson> task)
        throws Exception
    {

        // isFaulted() is tested first so that getResult() is not dereferenced when the task ended
        // with an error.
        if ((task.isFaulted() || (!(task.getResult().isSuccess())))) {
            Toaster.showShort("提交失败");
        } else {
            activity.onKeywordChanged(model.getName());
            // position must still index the same row in circleResults after onKeywordChanged runs,
            // or the flag lands on another entry or goes out of range.
            activity.circleResults.get(position).setFollowFlag("0");
            activity.resultAdapter.notifyDataSetChanged();
        }
        return null;
    }

}
