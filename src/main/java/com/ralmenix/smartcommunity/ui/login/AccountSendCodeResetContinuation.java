/*
 * Restores the fragment's get-code button to its default text, enabled state and orange color when
 * the preceding send-code task faulted, so a new code can be requested. A successful or cancelled
 * task leaves the button as it is.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;

class AccountSendCodeResetContinuation implements Continuation<Object, Object> {
    final AccountLoginFragment fragment;

    AccountSendCodeResetContinuation(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            fragment.getVerifyCodeButton.setText(fragment.getString(R.string.text_send_code));
            fragment.getVerifyCodeButton.setEnabled(true);
            fragment.getVerifyCodeButton.setTextColor(fragment.getResources().getColor(R.color.textColor_fc9153));
        }
        return null;
    }
}
