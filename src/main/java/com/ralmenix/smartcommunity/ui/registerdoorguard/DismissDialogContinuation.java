/*
 * Closes the bind screen's loading dialog as the last step of the submit chain, whatever the
 * earlier steps returned or threw.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class DismissDialogContinuation implements Continuation<Object, Object> {
    final BindTalkbackActivity activity;

    DismissDialogContinuation(BindTalkbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        BaseActivity.dismissCustomDialog(activity.loadingDialog);
        return null;
    }
}
