package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

/**
 * Error tail of the registration chain. On a faulted task it re-enables the submit button and
 * passes a reason to EventBus.
 */
class RegisterErrorContinuation implements Continuation<Void, Object> {
    final RegisterUserActivity activity;

    RegisterErrorContinuation(RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (task.isFaulted()) {
            Exception error = task.getError();
            error.printStackTrace();
            String reason;
            // ResponseException messages are passed through unchanged. Any other exception becomes
            // the generic connection-failure text.
            if (error instanceof ResponseException) {
                reason = error.getMessage();
            } else {
                reason = "连接服务器失败";
            }
            activity.submitBtn.setEnabled(true);
            EventBus.getDefault().post(new ModelHolders.MessageException(reason));
        }
        return null;
    }
}
