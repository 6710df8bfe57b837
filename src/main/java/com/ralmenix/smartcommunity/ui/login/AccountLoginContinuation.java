/*
 * Bolts continuation that opens the find-password screen through the fragment only when the
 * preceding task did not fault. A faulted task is neither reported nor rethrown, and the result is
 * always null.
 */
package com.ralmenix.smartcommunity.ui.login;

import bolts.Continuation;
import bolts.Task;

class AccountLoginContinuation implements Continuation<Void, Void> {
    final AccountLoginFragment fragment;

    AccountLoginContinuation(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        if (!task.isFaulted()) {
            fragment.goToFindPassword();
        }

        return null;
    }

}
