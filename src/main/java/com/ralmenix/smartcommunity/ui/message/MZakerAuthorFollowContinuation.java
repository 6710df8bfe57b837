/*
 * Continuation for a follow or unfollow request on an author. After validating the task it posts
 * an active or inactive FlaggedValue for the author id on EventBus, shows a toast and reloads the
 * activity's data.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class MZakerAuthorFollowContinuation implements Continuation<ResponseJson, Object> {

    final MZakerAuthorDetailActivity activity;
    final boolean follow;

    MZakerAuthorFollowContinuation(MZakerAuthorDetailActivity activity, boolean z) {
        this.activity = activity;
        this.follow = z;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        // The follow flag picks ofActive for a follow and ofInactive for an unfollow. Both
        // branches then reach the same loadData(false, true) call.
        if (this.follow) {
            EventBus.getDefault().post(ModelHolders.FlaggedValue.ofActive(this.activity.authorId));
            Toaster.showShort("关注成功");
        } else {
            EventBus.getDefault().post(ModelHolders.FlaggedValue.ofInactive(this.activity.authorId));
            Toaster.showShort("取消关注成功");
        }
        this.activity.loadData(false, true);
        return null;
    }
}
