/*
 * Continuation that closes PhoneOwnerBindTalkbackActivity's progressDialog through
 * BaseActivity.dismissCustomDialog once the preceding task ends. The field is read when the
 * continuation runs, not when it is built, so a dialog assigned in between is the one dismissed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class PhoneOwnerDismissDialogContinuation implements Continuation<Object, Object> {
    final PhoneOwnerBindTalkbackActivity activity;

    PhoneOwnerDismissDialogContinuation(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity) {
        this.activity = phoneOwnerBindTalkbackActivity;
    }

    @Override // bolts.Continuation
    public Object then(Task<Object> task) throws Exception {
        BaseActivity.dismissCustomDialog(this.activity.progressDialog);
        return null;
    }
}
