/*
 * Continuation for a join or leave request on a circle. It throws ErrorCodeException when the task
 * faulted or the response is unsuccessful. Otherwise it shows a toast, swaps the visibility of
 * joinView and writeView, reloads the data and posts CircleUpdated.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.ErrorCodeException;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class MCircleJoinContinuation implements Continuation<ResponseJson, Object> {

    final MCircleDetailActivity activity;
    // 0 means the circle was joined, any other value that it was left
    final int resultCode;

    MCircleJoinContinuation(MCircleDetailActivity activity, int i) {
        this.activity = activity;
        this.resultCode = i;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        // isFaulted is checked first so getResult is read only for a task that completed. Throwing
        // here faults the task this continuation returns, so whatever is chained after it sees the
        // failure.
        if (task.isFaulted() || !task.getResult().isSuccess()) {
            throw new ErrorCodeException();
        }
        if (this.resultCode == 0) {
            Toaster.showShort("加入圈子成功");
            // Joining hides joinView and shows writeView, leaving does the reverse.
            this.activity.joinView.setVisibility(View.GONE);
            this.activity.writeView.setVisibility(View.VISIBLE);
        } else {
            Toaster.showShort("退出圈子成功");
            this.activity.joinView.setVisibility(View.VISIBLE);
            this.activity.writeView.setVisibility(View.GONE);
        }
        // loadData(true, true) runs for both outcomes, before the shared CircleUpdated instance is
        // posted on the default EventBus.
        this.activity.loadData(true, true);
        EventBus.getDefault().post(ModelHolders.CircleUpdated.instance);
        return null;
    }
}
