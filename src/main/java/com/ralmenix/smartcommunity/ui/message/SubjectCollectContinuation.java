/*
 * Continuation that completes a collect or uncollect of a subject. After the task passes
 * InputValidator.checkTask, it flips the subject's isCollect flag, shows a toast, logs a stat
 * event and posts a SyncState on the default EventBus.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.model.bean.SyncState;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.vdoor.util.Toaster;

class SubjectCollectContinuation implements Continuation<ResponseJson, Object> {
    final MCircleDetailActivity activity;
    final MSubject subject;

    SubjectCollectContinuation(MCircleDetailActivity activity, MSubject mSubject) {
        this.activity = activity;
        this.subject = mSubject;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        // The branch follows the state from before the request: a collected subject becomes "0",
        // and any other subject becomes "1".
        if (this.subject.isCollect()) {
            Toaster.showShort("已取消收藏");
            this.subject.isCollect = "0";
            BaiduStatManager.getInstance().onEventTriggered("2.0-click62", "【专题】专题取消收藏次数");
        } else {
            Toaster.showShort("已收藏");
            this.subject.isCollect = "1";
            BaiduStatManager.getInstance().onEventTriggered("2.0-click61", "【专题】专题收藏次数");
        }
        // The event carries type 1, the subject id and the new flag, but no info value, unlike the
        // two like continuations.
        SyncState state = new ModelHolders.SyncEntry();
        state.id = this.activity.subjectId;
        state.state = this.subject.isCollect;
        state.type = 1;
        EventBus.getDefault().post(state);
        return null;
    }
}
