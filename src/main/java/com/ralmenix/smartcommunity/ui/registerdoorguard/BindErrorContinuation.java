/*
 * Handles a failed send-code request: it reports the error and puts the get-code button back so
 * the user can retry.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class BindErrorContinuation
        implements Continuation<Void, Object> {
    final BindTalkbackActivity activity;

    BindErrorContinuation(BindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        // A task that did not fault passes through untouched. Returning null either way leaves the
        // chain unfaulted, so the next step still runs.
        if (task.isFaulted()) {
            Exception e = task.getError();
            e.printStackTrace();
            String msg = "连接服务器失败";
            if (e instanceof ResponseException) {
                msg = e.getMessage();
            }
            EventBus.getDefault().post(new ModelHolders.MessageException(msg));
            activity.showWarning(msg);

            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }
            activity.getCodeButton.setText(activity.getString(R.string.get_verify_code));
            activity.getCodeButton.setEnabled(true);
            // Zero marks no code as pending, so onStop stores it and afterViews restores no
            // countdown next time.
            activity.codeSentTime = 0L;
        }
        return null;
    }
}
