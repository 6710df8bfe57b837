/*
 * Continuation that runs once the share request for a subject finishes. It checks the task with
 * InputValidator.checkTask, then passes the activity's subject id and the response to
 * SpecialJumpHelper.shareSpecial.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ShareSubjectResponse;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class ShareSubjectContinuation implements Continuation<ShareSubjectResponse, Object> {
    final MCircleDetailActivity activity;

    ShareSubjectContinuation(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<ShareSubjectResponse> task) throws Exception {
        InputValidator.checkTask(task);
        SpecialJumpHelper.shareSpecial(this.activity, this.activity.subjectId, task.getResult());
        return null;
    }
}
