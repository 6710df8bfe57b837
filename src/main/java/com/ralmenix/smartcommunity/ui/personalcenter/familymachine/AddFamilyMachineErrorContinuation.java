/*
 * A Bolts continuation that reports a failed add-family-machine task to the user. Tasks that
 * succeeded pass through with no effect, and it always returns null.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.familymachine;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;

class AddFamilyMachineErrorContinuation implements Continuation<Void, Object> {
    final AddFamilyMachineActivity activity;

    AddFamilyMachineErrorContinuation(AddFamilyMachineActivity addFamilyMachineActivity) {
        this.activity = addFamilyMachineActivity;
    }

    public Object then(final Task<Void> task) {
        if (task.isFaulted()) {
            if (task.isFaulted()) {
                Exception error = task.getError();
                error.printStackTrace();
                String str;
                // A ResponseException's message is shown as it is. Any other error gets a fixed
                // connection-failure message instead, after the stack trace is printed.
                if (error instanceof ResponseException) {
                    str = error.getMessage();
                } else {
                    str = "连接服务器失败";
                }
                this.activity.showMsg(str);
            }
        }
        return null;
    }
}
