/*
 * Acts as the last step of the password-setting task chain and turns any failure into a message
 * for the user.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

/**
 * Error tail of the password-setting chain. On a faulted task it re-enables the confirm button and
 * passes a reason to EventBus.
 */
class PassSettingErrorContinuation implements Continuation<Void, Object> {
    final PassSettingActivity activity;

    PassSettingErrorContinuation(PassSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        if (task.isFaulted()) {
            Exception error = task.getError();
            error.printStackTrace();
            String reason;
            // A ResponseException already carries text meant for the user, such as a server reason
            // or a message thrown by an earlier step, so it is shown as is. Any other exception
            // gets the generic connection-failed text.
            if (error instanceof ResponseException) {
                reason = error.getMessage();
            } else {
                reason = "连接服务器失败";
            }
            // The button is re-enabled only on failure, so a successful chain leaves it as the
            // earlier steps set it.
            activity.confirmButton.setEnabled(true);
            EventBus.getDefault().post(new ModelHolders.MessageException(reason));
        }
        return null;
    }
}
