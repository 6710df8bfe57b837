/*
 * Continuation that finishes a like or unlike of a subject after InputValidator.checkTask. It
 * flips isUp, adjusts the like count, shows a toast, logs a stat event and posts a SyncState on
 * the default EventBus.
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

class SubjectZanContinuation implements Continuation<ResponseJson, Object> {
    final MCircleDetailActivity activity;
    final MSubject subject;

    SubjectZanContinuation(MCircleDetailActivity activity, MSubject mSubject) {
        this.activity = activity;
        this.subject = mSubject;
    }

    @Override
    public Object then(Task<ResponseJson> task) throws Exception {
        InputValidator.checkTask(task);
        // When isZan is true, the subject is treated as already liked, so it becomes "0" with one
        // delZan. Otherwise it becomes "1" with one addZan.
        if (this.subject.isZan()) {
            Toaster.showShort("已取消点赞");
            this.subject.isUp = "0";
            this.subject.delZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click60", "【专题】专题点赞次数");
        } else {
            Toaster.showShort("已点赞");
            this.subject.isUp = "1";
            this.subject.addZan();
            BaiduStatManager.getInstance().onEventTriggered("2.0-click59", "【专题】专题取消点赞次数");
        }
        SyncState state = new ModelHolders.SyncEntry();
        state.id = this.activity.subjectId;
        state.state = this.subject.isUp;
        state.type = 2;
        // info is read after addZan or delZan, so it carries the updated count alongside type 2.
        state.info = this.subject.upNum;
        EventBus.getDefault().post(state);
        return null;
    }
}
