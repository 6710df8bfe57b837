/*
 * Bolts continuation that turns a faulted task into a call to a PlatformExceptionListener, tagged
 * with the caller's action code. It returns null for every outcome, so the chain's result is null.
 */
package com.ralmenix.smartcommunity.uums;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseException;

public class FailContinuation<T, R> implements Continuation<T, R> {
    private int action;
    private PlatformExceptionListener failListener;

    public FailContinuation(int action, PlatformExceptionListener failListener) {
        this.action = action;
        this.failListener = failListener;
    }

    @Override
    public R then(Task<T> task) throws Exception {
        R ret = null;
        // Successful and cancelled tasks produce no callback.
        if (task.isFaulted()) {
            Exception error = task.getError();
            error.printStackTrace();
            String msg = "连接服务器失败";
            // Only a ResponseException's message reaches the listener; any other error, such as a
            // network failure, is reported with the fixed connection-failure text.
            if (error instanceof ResponseException) {
                msg = error.getMessage();
            }
            // failListener is not null-checked, so it must be set whenever the task can fault.
            failListener.onPlatformException(action, msg);
        }
        return ret;
    }

    public interface PlatformExceptionListener {
        void onPlatformException(int action, String message);
    }
}
