/*
 * Final continueWith step of getRandomCode's chain; it hides the activity's progress whatever the
 * request outcome and returns null.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

class HideProgressContinuation implements Continuation<Object, Object> {

    final FindPasswordActivity activity;

    HideProgressContinuation(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override()
    public Object then(Task<Object> task) throws Exception {
        activity.hidProgress();

        return null;
    }
}
