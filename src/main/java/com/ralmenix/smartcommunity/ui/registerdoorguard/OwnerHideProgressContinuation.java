/*
 * Continuation that calls hidProgress on the held PhoneOwnerBindTalkbackActivity after the
 * preceding task ends and returns null. The task itself is never inspected, so the call does not
 * depend on how that task ended.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

class OwnerHideProgressContinuation implements Continuation<Object, Object> {
    final PhoneOwnerBindTalkbackActivity activity;

    OwnerHideProgressContinuation(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity) {
        this.activity = phoneOwnerBindTalkbackActivity;
    }

    @Override // bolts.Continuation
    public Object then(Task<Object> task) throws Exception {
        this.activity.hidProgress();
        return null;
    }
}
