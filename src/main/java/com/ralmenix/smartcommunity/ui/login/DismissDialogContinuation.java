/*
 * Last step of the verify-code task chain; attached with continueWith, it runs whether the request
 * succeeded or failed and dismisses whichever dialog progressDialog holds when it runs.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissDialogContinuation implements Continuation<Object, Object> {

    final FindPasswordActivity activity;

    DismissDialogContinuation(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {

        BaseActivity.dismissCustomDialog(activity.progressDialog);
        return null;
    }
}
